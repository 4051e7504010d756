/*
 * Feeds a ViewPager with one zoomable page per image URL. Each page is inflated when the pager
 * asks for it, and its PhotoView gets a zoom range of 1x to 10x. The image is loaded through
 * ImageLoader with a Glide request listener that hides the page's loading view once the load ends,
 * whether it succeeded or failed. Pages are added to the container on creation and removed on
 * destroy, and the page view itself is the key object the pager tracks.
 */
package kz.prividex.mobile.view.reviews.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import kz.prividex.mobile.R;

import image.ImageLoader;

public class GalleryPagerAdapter extends PagerAdapter {

    /**
     * May be null; getCount then reports zero pages.
     */
    private final String[] imageUrls;

    private final LayoutInflater inflater;

    GalleryPagerAdapter(String[] imageUrls, Context context) {
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        View galleryItem = inflater.inflate(R.layout.list_item_gallery_image, viewGroup, false);
        PhotoView photoView = galleryItem.findViewById(R.id.image_view);
        View loadingView = galleryItem.findViewById(R.id.loading_view);
        // Minimum scale 1.0 stops zooming out below the fitted size; 10.0 caps zooming in at ten
        // times.
        photoView.setMinimumScale(1.0f);
        photoView.setMaximumScale(10.0f);
        // Disk caching is turned off for these images, so a page created again must come from
        // memory or be fetched again.
        ImageLoader.with(photoView.getContext())
                .load(imageUrls[position])
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide continue with its own handling, such as an
                        // error drawable if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the PhotoView
                        // itself.
                        return false;
                    }
                })
                .into(photoView);
        // The page is attached here, since it was inflated with attachToRoot false; destroyItem
        // detaches it again.
        viewGroup.addView(galleryItem);
        return galleryItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
