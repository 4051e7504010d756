/*
 * Wraps the change-password screen layout so callers reach its views through typed fields instead
 * of separate id lookups. A caller either inflates the layout with one of the inflate methods or
 * hands an already inflated view to bind. Both paths end in bind, which finds each required child
 * by id and builds the instance through the private constructor. If any child is absent, bind
 * throws NullPointerException naming that id, so a returned binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class ChangePasswordBinding {
    private final CoordinatorLayout rootView;

    public final TextInputEditText oldPasswordEt;

    public final TextInputLayout oldPasswordIl;

    public final TextInputEditText passwordEt;

    public final TextInputLayout passwordIl;

    /**
     * Holds the same CoordinatorLayout object as rootView, because bind fills both from one cast
     * of the root.
     */
    public final CoordinatorLayout coordinator;

    public final Button saveBtn;

    public final MaterialToolbar toolbar;

    private ChangePasswordBinding(CoordinatorLayout rootView,
            TextInputEditText oldPasswordEt, TextInputLayout oldPasswordIl,
            TextInputEditText passwordEt, TextInputLayout passwordIl,
            CoordinatorLayout coordinator, Button saveBtn,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.oldPasswordEt = oldPasswordEt;
        this.oldPasswordIl = oldPasswordIl;
        this.passwordEt = passwordEt;
        this.passwordIl = passwordIl;
        this.coordinator = coordinator;
        this.saveBtn = saveBtn;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is inflated detached and the caller must add
     * getRoot() to a container itself.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a non-null parent still supplies layout params for root.
        // Attaching is left to addView below, so bind always receives the inflated root. Passing
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangePasswordBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be reported
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and id still
        // names the view that failed; only a complete set of views returns from inside.
        missingId: {
            id = R.id.old_password_et;
            TextInputEditText oldPasswordEt = ViewBindings.findChildViewById(rootView, R.id.old_password_et);
            if (oldPasswordEt == null) {
                break missingId;
            }
            id = R.id.old_password_il;
            TextInputLayout oldPasswordIl = ViewBindings.findChildViewById(rootView, R.id.old_password_il);
            if (oldPasswordIl == null) {
                break missingId;
            }
            id = R.id.password_et;
            TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, R.id.password_et);
            if (passwordEt == null) {
                break missingId;
            }
            id = R.id.password_il;
            TextInputLayout passwordIl = ViewBindings.findChildViewById(rootView, R.id.password_il);
            if (passwordIl == null) {
                break missingId;
            }
            // The cast runs after the first four lookups, so a root that is not a
            // CoordinatorLayout throws ClassCastException here only when those four views were
            // found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.save_btn;
            Button saveBtn = ViewBindings.findChildViewById(rootView, R.id.save_btn);
            if (saveBtn == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            return new ChangePasswordBinding((CoordinatorLayout) rootView, oldPasswordEt, oldPasswordIl, passwordEt, passwordIl, coordinator, saveBtn, toolbar);
        }
        // Example: if old_password_et and old_password_il are found but password_et is not, id was
        // last set to R.id.password_et, so its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
