/*
 * Binds the no-internet block that other screens include: a LinearLayout with a hint, a progress
 * bar and a reconnect control. It offers only bind, because it is attached to views already
 * inflated as part of an outer layout, and the outer bindings call it after finding the block's
 * root. A missing child throws a NullPointerException naming its ID. That exception surfaces from
 * the outer bind even though the outer lookup succeeded.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class NoInternetBinding {
    private final LinearLayout rootView;

    public final TextView noInternetHint;

    public final ProgressBar progressBar;

    /**
     * Declared as TextView, and since Button extends TextView the layout may use either type for
     * reconnect_btn without failing the cast.
     */
    public final TextView reconnectBtn;

    private NoInternetBinding(@NonNull LinearLayout rootView, @NonNull TextView noInternetHint,
            @NonNull ProgressBar progressBar, @NonNull TextView reconnectBtn) {
        this.rootView = rootView;
        this.noInternetHint = noInternetHint;
        this.progressBar = progressBar;
        this.reconnectBtn = reconnectBtn;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInternetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.no_internet_hint;
            TextView noInternetHint = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (noInternetHint == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.
        findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reconnect_btn;
            TextView reconnectBtn = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (reconnectBtn == null) {
                break missingId;
            }

            // Needs the block root to be a LinearLayout; an include whose root is another type
            // fails here with ClassCastException.
            return new NoInternetBinding((LinearLayout) rootView, noInternetHint, progressBar,
                    reconnectBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
