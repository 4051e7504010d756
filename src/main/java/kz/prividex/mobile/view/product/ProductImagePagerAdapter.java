/*
 * Supplies a ViewPager with one ImageView per product image, loading each image from its URL and
 * passing taps to an optional listener by page index. Each page's view also serves as the key
 * returned from instantiateItem, so isViewFromObject is an identity check and destroyItem can cast
 * the key back to the view and remove it.
 */
package kz.prividex.mobile.view.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ImageWrap;
import image.ImageLoader;

public class ProductImagePagerAdapter extends PagerAdapter {

    private final List<ImageWrap> images;
    private final LayoutInflater inflater;
    private final ImageClickListener clickListener;

    ProductImagePagerAdapter(List<ImageWrap> images, Context context, ImageClickListener clickListener) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never reached with it.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container by hand below, because
        // instantiateItem is responsible for adding the page itself.
        ImageView view = (ImageView) inflater.inflate(R.layout.list_item_product_image, container, false);
        String url = images.get(position).getUrl();
        ImageLoader.with(view).load(url).skipMemoryCache(true).into(view);

        container.addView(view);
        // The lambda captures this page's position, so the listener receives the index of the
        // tapped image.
        view.setOnClickListener(v -> onImageClicked(position, v));
        return view;
    }

    private void onImageClicked(int position, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ImageClickListener {

        void onImageClick(Integer position);
    }
}
