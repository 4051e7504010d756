/*
 * Wraps the size chart screen: a CoordinatorLayout root with an app bar, toolbar, title texts, a
 * row of titles and a RecyclerView of sizes. The inflate methods inflate the layout and pass its
 * root to bind. bind looks up each required child in order and fills the private constructor. A
 * missing child stops the lookup with a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class SizeMapBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final TextView description;

    public final View divider;

    /**
     * Refers to the same object as rootView, since bind fills both from the root cast.
     */
    public final CoordinatorLayout contentLayout;

    public final RecyclerView sizesRecycler;

    public final TextView subtitle;

    public final LinearLayout titlesView;

    public final MaterialToolbar toolbar;

    private SizeMapBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            TextView description, View divider,
            CoordinatorLayout contentLayout, RecyclerView sizesRecycler,
            TextView subtitle, LinearLayout titlesView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.description = description;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.sizesRecycler = sizesRecycler;
        this.subtitle = subtitle;
        this.titlesView = titlesView;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SizeMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached during inflation; addView attaches it afterwards when asked. A
     * null parent with true throws NullPointerException there.
     */
    public static SizeMapBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_size_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SizeMapBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be reported
        int id;
        // Every failed lookup leaves this labeled block with id naming the view that failed. Only
        // success returns from inside the block.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }
            // This cast sits between lookups. A root that is not a CoordinatorLayout throws
            // ClassCastException here only when appbar, description and divider were all found;
            // otherwise the missing-view exception is thrown first.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            // The layout id is sizes_recycle while the field is sizesRecycler. Renaming the id in
            // the layout means changing both this line and the lookup below.
            id = R.id.sizes_recycle;
            RecyclerView sizesRecycler = ViewBindings.findChildViewById(rootView, R.id.sizes_recycle);
            if (sizesRecycler == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.titles_view;
            LinearLayout titlesView = ViewBindings.findChildViewById(rootView, R.id.titles_view);
            if (titlesView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast a second time here, and the result is the same object already held
            // in contentLayout.
            return new SizeMapBinding((CoordinatorLayout) rootView, appBar, description, divider,
                    contentLayout, sizesRecycler, subtitle, titlesView, toolbar);
        }
        // Example: if every lookup succeeds up to titles_view and that one fails, id is
        // R.id.titles_view and its full resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
