/*
 * Wraps the search suggestion item, whose root is a lone TextView exposed both through getRoot and
 * as suggestionText. inflate creates it unattached, adds it to parent on request, and hands it to
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kz.prividex.mobile.R;

public final class SearchSuggestionItemBinding {
    private final TextView root;

    public final TextView suggestionText;

    private SearchSuggestionItemBinding(TextView root, TextView suggestionText) {
        this.root = root;
        this.suggestionText = suggestionText;
    }

    public TextView getRoot() {
        return root;
    }

    public static SearchSuggestionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_search_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchSuggestionItemBinding bind(View rootView) {
        // Null is rejected explicitly; any non-null view that is not a TextView instead fails at
        // the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView suggestionText = (TextView) rootView;
        return new SearchSuggestionItemBinding((TextView) rootView, suggestionText);
    }
}
