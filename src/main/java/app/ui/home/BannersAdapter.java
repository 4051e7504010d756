/*
 * Backs a grid of small banner tiles from a list of Banner entities. Each tile's image view is
 * cached in a holder stored as the view's tag, and each call loads the banner's image with rounded
 * corners. The adapter sets no click listener of its own.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ui.binding.MiniBannerItemBinding;

import image.ImageLoader;

import java.util.List;

import kz.prividex.mobile.model.entities.Banner;

public class BannersAdapter extends BaseAdapter {

    private final List<Banner> banners;

    /**
     * Stores the list reference as given; a null list is treated as empty by getCount and getItem.
     */
    BannersAdapter(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        BannerViewHolder viewHolder;
        // A fresh slot inflates a tile and stores its holder as the tag; a recycled view reuses
        // that holder, so the child lookup happens once per view.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            var binding = MiniBannerItemBinding.inflate(inflater, parent, false);

            viewHolder = new BannerViewHolder();
            viewHolder.root = binding.getRootView();
            viewHolder.image = binding.imageView;
            binding.getRootView().setTag(viewHolder);
        } else {
            viewHolder = (BannerViewHolder) convertView.getTag();
        }

        Banner c = banners.get(i);

        // Disk caching is off and corners use a 16-pixel radius, matching the large carousel
        // pages.
        ImageLoader.with(viewHolder.image).load(c.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16))).into(viewHolder.image);

        return viewHolder.root;
    }

    @Override
    public int getCount() {
        return (banners != null) ? banners.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (banners != null) ? banners.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Keeps the tile root and its image view so rebinding only swaps the image.
     */
    static class BannerViewHolder {
        View root;
        ImageView image;
    }
}
