/*
 * Feeds a ViewPager from a fixed Banner array, inflating one rounded image page per position. With
 * more than one banner it reports a large virtual page count and maps each position back into the
 * array by modulo, so the pager can be swiped or auto-advanced far in either direction. Taps go
 * through onBannerClick to the supplied listener with the banner shown at that position.
 * instantiateItem adds each page to the container and destroyItem removes it, and the page's root
 * view itself serves as the key that isViewFromObject compares.
 */
package app.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ui.binding.BannerItemBinding;

import image.ImageLoader;

import kz.prividex.mobile.model.entities.Banner;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Kept as the caller's array reference; may be null, which getCount reports as zero pages.
     */
    private final Banner[] banners;
    private final LayoutInflater inflater;
    /**
     * May be null, in which case taps are ignored.
     */
    private final BannerClickListener listener;


    public BannerPagerAdapter(Banner[] banners, Context context, BannerClickListener listener) {
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Receives the virtual position and wraps it again, e.g. position 1003 with 4 banners selects
     * banners[3].
     */
    private void onBannerClick(int i, View view) {
        if (this.listener != null) {
            listener.onBannerSelected(banners[i % banners.length]);
        }
    }

    @Override
    public int getCount() {
        if (banners == null) return 0;
        // Many virtual pages so that several banners can be paged endlessly
        return banners.length > 1 ? 2000 : banners.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerItemBinding binding = BannerItemBinding.inflate(inflater, container, false);
        // Positions below the array length are used as is and larger ones wrap, e.g. position 1000
        // with 3 banners gives index 1.
        int index = position < banners.length ? position : position % banners.length;
        String image = banners[index].getImage();
        // Disk caching is off, so each newly instantiated page requests the image again; corners
        // are rounded with a 16-pixel radius.
        ImageLoader.with(binding.getRoot()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16))).into(binding.bannerImage);
        // Captures the raw virtual position, which is why onBannerClick applies the modulo itself.
        binding.getRoot().setOnClickListener(v -> onBannerClick(position, v));
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, hence the cast.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface BannerClickListener {
        void onBannerSelected(Banner b);
    }
}
