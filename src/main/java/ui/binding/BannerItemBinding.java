/*
 * Wraps the banner list item, whose root is an ImageView exposed both through getRoot and as
 * bannerImage. inflate creates the view detached from parent, optionally adds it, then calls bind,
 * which checks for null and casts to ImageView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kz.prividex.mobile.R;

public final class BannerItemBinding {
    private final ImageView root;

    public final ImageView bannerImage;

    private BannerItemBinding(ImageView root, ImageView bannerImage) {
        this.root = root;
        this.bannerImage = bannerImage;
    }

    public ImageView getRoot() {
        return root;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens: the root itself is the banner image, so a root of another type
        // fails here with ClassCastException.
        ImageView bannerImage = (ImageView) rootView;
        return new BannerItemBinding((ImageView) rootView, bannerImage);
    }
}
