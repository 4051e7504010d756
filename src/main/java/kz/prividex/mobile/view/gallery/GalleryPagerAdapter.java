package kz.prividex.mobile.view.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;

import g2.e_2;

import h2.i_2;

import image.ImageLoader;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ImageWrap;

/**
 * Each page is keyed by its inflated layout, which isViewFromObject and destroyItem rely on.
 */
public class GalleryPagerAdapter extends PagerAdapter {
    private final List<ImageWrap> images;
    private final LayoutInflater inflater;

    GalleryPagerAdapter(List<ImageWrap> images, Context context) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields no pages instead of failing.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.list_item_gallery_image, container, false);
        PhotoView imageView = layout.findViewById(R.id.image_view);
        // Zoom runs from fit size (1) up to 10 times.
        imageView.setMinimumScale(1);
        imageView.setMaximumScale(10);
        View loadingView = layout.findViewById(R.id.loading_view);

        ImageLoader.with(imageView)
                .u(images.get(position).getUrl())
                .j0(true)
                .F0(new e_2<Drawable>() {
                    @Override
                    public boolean b(GlideException e, Object model, i_2<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, i_2<Drawable> target, p1.a_2 dataSource, boolean isFirstResource) {
                        // The spinner hides only once an image has arrived. If loading fails, it
                        // stays visible.
                        loadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .C0(imageView);

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the page View as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
