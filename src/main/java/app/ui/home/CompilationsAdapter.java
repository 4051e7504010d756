/*
 * Backs a grid of compilation tiles, one per Compilation in the list. Each tile shows the title,
 * an optional discount badge and an image over a rounded diagonal gradient built from the
 * compilation's two hex colours. A "medium" block size shrinks the title text. Views are recycled
 * through a holder stored in the view's tag, so getView finds the four children once per inflated
 * view and then only rebinds data.
 */
package app.ui.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Compilation;

public class CompilationsAdapter extends BaseAdapter {

    private final List<Compilation> compilations;
    /**
     * Only compared with "medium"; any other value, null included, keeps the layout's own text
     * size.
     */
    private final String  blockSize;

    CompilationsAdapter(List<Compilation> compilations, String blockSize) {
        this.compilations = compilations;
        this.blockSize = blockSize;
    }

    @Override
    public int getCount() {
        return (compilations != null) ? compilations.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not guard against a null list.
        return compilations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the compilation's own id as the adapter item id.
        return compilations.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CompilationViewHolder viewHolder;
        // A fresh slot inflates the layout and looks up the four children once; recycled views
        // reuse the holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_compilation, parent, false);

            viewHolder = new CompilationViewHolder();
            viewHolder.root = convertView.findViewById(R.id.root_view);
            viewHolder.discount = convertView.findViewById(R.id.discount);
            viewHolder.image = convertView.findViewById(R.id.image_view);
            viewHolder.name = convertView.findViewById(R.id.compilation_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CompilationViewHolder) convertView.getTag();
        }

        Compilation c = compilations.get(i);

        // The badge is hidden with GONE when there is no discount, so a recycled tile cannot keep
        // a previous item's badge; a discount of 15 reads "-15%".
        if (c.getDiscount() != null) {
            viewHolder.discount.setVisibility(View.VISIBLE);
            viewHolder.discount.setText(MessageFormat.format("-{0}%", c.getDiscount()));
        } else {
            viewHolder.discount.setVisibility(View.GONE);
        }
        viewHolder.name.setText(c.getTitle());
        // The block size is fixed for the whole adapter, so every tile gets the same size and
        // recycled tiles never need resetting.
        if (Objects.equals(blockSize, "medium")) {
            viewHolder.name.setTextSize(10);
        }
        ImageLoader.with(viewHolder.image).load(c.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.image);
        // The colours come without a leading '#', e.g. "FF8800" becomes "#FF8800";
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        int[] colors = { Color.parseColor("#" + c.getGradientFrom()), Color.parseColor("#" + c.getGradientTo())};

        // The gradient runs from the top-left corner to the bottom-right.
        GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                colors);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        // Converts 4 dp to pixels, e.g. 8 px at density 2.0.
        mDrawable.setCornerRadius(4 * convertView.getResources().getDisplayMetrics().density);

        viewHolder.root.setBackground(mDrawable);
        return viewHolder.root;
    }

    static class CompilationViewHolder {
        View root;
        TextView discount;
        ImageView image;
        TextView  name;
    }
}
