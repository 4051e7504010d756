/*
 * Wraps the short scroll categories view, whose root is a RecyclerView exposed as both getRoot and
 * categoriesList. inflate creates it unattached, adds it to parent when attachToParent is true,
 * and passes it to bind, which null-checks and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kz.prividex.mobile.R;

public final class ShortScrollCategoriesBinding {
    private final RecyclerView root;

    public final RecyclerView categoriesList;

    private ShortScrollCategoriesBinding(RecyclerView root, RecyclerView categoriesList) {
        this.root = root;
        this.categoriesList = categoriesList;
    }

    public RecyclerView getRoot() {
        return root;
    }

    public static ShortScrollCategoriesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_short_scroll_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShortScrollCategoriesBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The list is the root itself, so there is no id lookup and no missing-view error, only
        // ClassCastException for another root type.
        RecyclerView categoriesList = (RecyclerView) rootView;
        return new ShortScrollCategoriesBinding((RecyclerView) rootView, categoriesList);
    }
}
