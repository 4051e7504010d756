/*
 * Supplies one zoomable page per image to a ViewPager. Each page is inflated on demand, and its
 * PhotoView loads the image URL while a spinner shows until the load ends. The page view itself
 * serves as the pager's key object, so it is added to the container on creation and removed again
 * on destruction.
 */
package kz.prividex.mobile.view.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import image.ImageLoader;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ImageWrap;

public class GalleryPagerAdapter extends PagerAdapter {
    private final List<ImageWrap> images;
    private final LayoutInflater inflater;

    GalleryPagerAdapter(List<ImageWrap> images, Context context) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.list_item_gallery_image, container, false);
        PhotoView imageView = layout.findViewById(R.id.image_view);
        // Pinch zoom ranges from the fitted size up to ten times that size.
        imageView.setMinimumScale(1);
        imageView.setMaximumScale(10);
        View loadingView = layout.findViewById(R.id.loading_view);

        // skipMemoryCache keeps the decoded image out of the memory cache, so a page that is
        // created again requests its image anew.
        ImageLoader.with(imageView)
                .load(images.get(position).getUrl())
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false in both callbacks leaves the loader's normal handling in
                        // place, so it still sets the image or the error on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The spinner hides once an image has arrived, or in onLoadFailed.
                        loadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        container.addView(layout);
        // The same layout is added to the container and returned as the key object, which is what
        // isViewFromObject's identity check and destroyItem's cast rely on.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
