/*
 * Binds the short size map layout under a ScrollView root: a back button, description and subtitle
 * text, a divider, a sizes RecyclerView and a titles container. inflate creates the layout and
 * passes it to bind, which finds six ids in order inside a labeled block. The first null lookup
 * breaks out to the throw, whose message names the id then held in id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class SizeMapShortBinding {
    private final ScrollView root;

    public final ImageView backButton;

    public final TextView description;

    /**
     * Typed as plain View, so any view class carrying this id is accepted.
     */
    public final View divider;

    public final RecyclerView sizesRecycle;

    public final TextView subtitle;

    public final LinearLayout titlesView;

    private SizeMapShortBinding(ScrollView root, ImageView backButton, TextView description,
            View divider, RecyclerView sizesRecycle, TextView subtitle, LinearLayout titlesView) {
        this.root = root;
        this.backButton = backButton;
        this.description = description;
        this.divider = divider;
        this.sizesRecycle = sizesRecycle;
        this.subtitle = subtitle;
        this.titlesView = titlesView;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static SizeMapShortBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_size_map_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SizeMapShortBinding bind(View rootView) {
        // Always set just before a lookup, so on break it holds the failed id.
        int id;
        missingId: {
            id = R.id.back_btn;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            // Because the declared type is View, this lookup cannot fail on type; only absence
            // breaks out.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.sizes_recycle;
            // Example: with back_btn, description and divider present but sizes_recycle absent, id
            // is R.id.sizes_recycle at the break, and subtitle and titles_view are never looked
            // up.
            RecyclerView sizesRecycle = ViewBindings.findChildViewById(rootView, id);
            if (sizesRecycle == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.titles_view;
            LinearLayout titlesView = ViewBindings.findChildViewById(rootView, id);
            if (titlesView == null) {
                break missingId;
            }

            // The ScrollView cast of the root happens only after all six children are found.
            return new SizeMapShortBinding((ScrollView) rootView, backButton, description, divider, sizesRecycle, subtitle, titlesView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
