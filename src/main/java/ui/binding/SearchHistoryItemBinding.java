/*
 * Wraps a search history row whose whole layout is a single TextView, so there are no child
 * lookups and getRoot returns that text view directly. inflate builds
 * R.layout.list_item_search_history, and bind only checks that the root is non-null before casting
 * it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

public final class SearchHistoryItemBinding {
    private final TextView root;

    private SearchHistoryItemBinding(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new SearchHistoryItemBinding((TextView) rootView);
    }
}
