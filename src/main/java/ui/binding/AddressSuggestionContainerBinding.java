/*
 * Wraps the address suggestion container layout, whose root is one LinearLayout that serves as
 * both root and suggestionContainer. inflate builds the view and hands it to bind. bind throws
 * NullPointerException for a null view and ClassCastException if the root is not a LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kz.prividex.mobile.R;

public final class AddressSuggestionContainerBinding {
    private final LinearLayout root;

    public final LinearLayout suggestionContainer;

    private AddressSuggestionContainerBinding(LinearLayout root, LinearLayout suggestionContainer) {
        this.root = root;
        this.suggestionContainer = suggestionContainer;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AddressSuggestionContainerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_address_suggestion_container, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null, as it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressSuggestionContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout suggestionContainer = (LinearLayout) rootView;
        return new AddressSuggestionContainerBinding((LinearLayout) rootView, suggestionContainer);
    }
}
