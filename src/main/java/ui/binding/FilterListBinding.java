/*
 * Binds the filter list layout: an EditText for suggestion input and two LinearLayout containers,
 * under a LinearLayout root. inflate creates the layout and calls bind. bind looks the three ids
 * up in order and builds the binding only when all three are present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class FilterListBinding {
    private final LinearLayout root;

    public final EditText filterSuggestionInput;

    public final LinearLayout selectedValuesContainer;

    public final LinearLayout valuesContainer;

    private FilterListBinding(LinearLayout root, EditText filterSuggestionInput,
            LinearLayout selectedValuesContainer, LinearLayout valuesContainer) {
        this.root = root;
        this.filterSuggestionInput = filterSuggestionInput;
        this.selectedValuesContainer = selectedValuesContainer;
        this.valuesContainer = valuesContainer;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FilterListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterListBinding bind(View rootView) {
        // Holds whichever id was being looked up when a break occurs.
        int id;
        missingId: {
            id = R.id.filter_suggestion_input;
            EditText filterSuggestionInput = ViewBindings.findChildViewById(rootView, id);
            if (filterSuggestionInput == null) {
                break missingId;
            }

            id = R.id.selected_values_container;
            LinearLayout selectedValuesContainer = ViewBindings.findChildViewById(rootView, id);
            // Example: a layout with filter_suggestion_input but without selected_values_container
            // breaks here with id set to R.id.selected_values_container, so values_container is
            // never checked.
            if (selectedValuesContainer == null) {
                break missingId;
            }

            id = R.id.values_container;
            LinearLayout valuesContainer = ViewBindings.findChildViewById(rootView, id);
            if (valuesContainer == null) {
                break missingId;
            }

            // The root is cast only now; a root that is not a LinearLayout throws
            // ClassCastException.
            return new FilterListBinding((LinearLayout) rootView, filterSuggestionInput, selectedValuesContainer, valuesContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
