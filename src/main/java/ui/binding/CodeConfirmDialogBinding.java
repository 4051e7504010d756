/*
 * Holds typed references to the six required child views of the code confirmation dialog layout,
 * under a ConstraintLayout root. inflate creates the layout and calls bind. bind looks each id up
 * in order inside a labeled block and returns the binding only when all are found. The first
 * lookup that yields null breaks out of the block, and the id left in id names the missing view in
 * the thrown NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import kz.prividex.mobile.R;

public final class CodeConfirmDialogBinding {
    private final ConstraintLayout root;

    public final FrameLayout clickableZone;

    public final FlexboxLayout codeInputContainer;

    public final TextView confirmPhoneHint;

    public final Button dialogCloseButton;

    public final Button resendCodeCountdown;

    public final TextView wrongCodeError;

    private CodeConfirmDialogBinding(ConstraintLayout root, FrameLayout clickableZone,
            FlexboxLayout codeInputContainer, TextView confirmPhoneHint, Button dialogCloseButton,
            Button resendCodeCountdown, TextView wrongCodeError) {
        this.root = root;
        this.clickableZone = clickableZone;
        this.codeInputContainer = codeInputContainer;
        this.confirmPhoneHint = confirmPhoneHint;
        this.dialogCloseButton = dialogCloseButton;
        this.resendCodeCountdown = resendCodeCountdown;
        this.wrongCodeError = wrongCodeError;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CodeConfirmDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_code_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CodeConfirmDialogBinding bind(View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.clickable_zone;
            // findChildViewById is generic, so the result is cast to the declared type; a view of
            // another type under this id throws ClassCastException rather than breaking out.
            FrameLayout clickableZone = ViewBindings.findChildViewById(rootView, id);
            if (clickableZone == null) {
                break missingId;
            }

            id = R.id.code_input_container;
            FlexboxLayout codeInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (codeInputContainer == null) {
                break missingId;
            }

            id = R.id.confirm_phone_hint;
            TextView confirmPhoneHint = ViewBindings.findChildViewById(rootView, id);
            // Example: if clickable_zone and code_input_container are found but confirm_phone_hint
            // is not, the break leaves id at R.id.confirm_phone_hint and the error names that
            // view.
            if (confirmPhoneHint == null) {
                break missingId;
            }

            id = R.id.dialog_close_button;
            Button dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseButton == null) {
                break missingId;
            }

            id = R.id.resend_code_countdown;
            Button resendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (resendCodeCountdown == null) {
                break missingId;
            }

            id = R.id.wrong_code_error;
            TextView wrongCodeError = ViewBindings.findChildViewById(rootView, id);
            if (wrongCodeError == null) {
                break missingId;
            }

            // The root is cast last, only after every child was found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CodeConfirmDialogBinding((ConstraintLayout) rootView, clickableZone, codeInputContainer, confirmPhoneHint, dialogCloseButton, resendCodeCountdown, wrongCodeError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
