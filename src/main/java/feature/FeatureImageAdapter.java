/*
 * Supplies an AdapterView with one ImageView per FeatureValue, styling each from its enabled,
 * selected and in-stock flags and loading its picture through ImageLoader. Every getView call
 * inflates a fresh view and ignores convertView, so no tint or overlay can carry over from a
 * previous item.
 */
package feature;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FeatureValue;
import image.ImageLoader;

public class FeatureImageAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller's later changes to this list show up in later getView
     * calls.
     */
    private final List<FeatureValue> items;

    public FeatureImageAdapter(List<FeatureValue> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_feature_image, parent, false);
        FeatureValue item = items.get(position);
        // Enabled items get the selected or normal background and the unavailable overlay only
        // when out of stock; disabled items get the multiply tint, disabled background and overlay
        // whatever their stock or selection.
        if (item.isEnabled()) {
            imageView.setEnabled(true);
            imageView.setBackground(
                    ContextCompat.getDrawable(
                            parent.getContext(),
                            item.isSelected() ? R.drawable.feature_image_item_selected : R.drawable.feature_image_item_normal
                    )
            );
            imageView.setForeground(item.isInStock() ? null : ContextCompat.getDrawable(parent.getContext(), R.drawable.feature_image_item_unavailable_foreground));
        } else {
            imageView.setEnabled(false);
            int color = ContextCompat.getColor(parent.getContext(), R.color.featureImageDisabled);
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

            imageView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.feature_image_item_disabled));
            imageView.setForeground(ContextCompat.getDrawable(parent.getContext(), R.drawable.feature_image_item_unavailable_foreground));
        }

        ImageLoader.with(imageView.getContext())
                .load(items.get(position).getImage())
                .skipMemoryCache(true)
                .into(imageView);
        return imageView;
    }


    /**
     * Maps a position back to its value id; position must be below getCount.
     */
    public String getValueId(int position) {
        return items.get(position).getValueId();
    }
}
