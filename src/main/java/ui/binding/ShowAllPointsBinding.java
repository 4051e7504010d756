/*
 * Binds a block holding one show-all-points Button inside a ConstraintLayout. It offers only bind,
 * for a view already inflated elsewhere, and exposes the button but not the root. bind throws a
 * NullPointerException naming show_all_points_btn if the button is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ShowAllPointsBinding {
    private final ConstraintLayout rootView;

    public final Button showAllPointsBtn;

    private ShowAllPointsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button showAllPointsBtn) {
        this.rootView = rootView;
        this.showAllPointsBtn = showAllPointsBtn;
    }

    @NonNull
    public static ShowAllPointsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.show_all_points_btn;
            Button showAllPointsBtn = (Button) ViewBindings.
        findChildViewById(rootView, id);
            if (showAllPointsBtn == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another type fails here with
            // ClassCastException.
            return new ShowAllPointsBinding((ConstraintLayout) rootView, showAllPointsBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
