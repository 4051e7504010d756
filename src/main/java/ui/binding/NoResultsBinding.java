/*
 * Binds the no-results block: a LinearLayout holding one hint TextView. Only bind is offered, so
 * it is applied to a view that already exists in an inflated layout. bind throws a
 * NullPointerException naming no_results_hint if that child is missing. It throws a
 * ClassCastException if the root is not a LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class NoResultsBinding {
    private final LinearLayout rootView;

    public final TextView noResultsHint;

    private NoResultsBinding(@NonNull LinearLayout rootView, @NonNull TextView noResultsHint) {
        this.rootView = rootView;
        this.noResultsHint = noResultsHint;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoResultsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.no_results_hint;
            TextView noResultsHint = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (noResultsHint == null) {
                break missingId;
            }

            return new NoResultsBinding((LinearLayout) rootView, noResultsHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
