/*
 * Binds the gallery layout: a back ImageView, a page number TextView and a PhotoViewPager under a
 * FrameLayout root. Either inflate overload creates the layout and hands it to bind, which finds
 * the three ids in order and throws NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.PhotoViewPager;

public final class GalleryBinding {
    private final FrameLayout root;

    public final ImageView backButton;

    public final TextView pageNumberText;

    public final PhotoViewPager viewPager;

    private GalleryBinding(FrameLayout root, ImageView backButton, TextView pageNumberText,
            PhotoViewPager viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.pageNumberText = pageNumberText;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        // Convenience overload for callers without a parent; the attach branch is never taken.
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleryBinding bind(View rootView) {
        // Set before each lookup so the throw after the block reports the id that failed.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.page_number_tv;
            TextView pageNumberText = ViewBindings.findChildViewById(rootView, id);
            if (pageNumberText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The lookup result is cast to PhotoViewPager; a view of another class under
            // view_pager throws ClassCastException instead of the missing-id error.
            PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only with all three views found; the root is cast to FrameLayout here.
            return new GalleryBinding((FrameLayout) rootView, backButton, pageNumberText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
