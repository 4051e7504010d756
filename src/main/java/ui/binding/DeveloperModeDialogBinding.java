/*
 * Wraps the view_developer_mode_dialog layout. inflate builds the tree and passes its root to
 * bind, which finds the single EditText with id input and returns a binding holding it and the
 * root. If that view is absent, bind throws a NullPointerException naming the id, and a root that
 * is not a FrameLayout fails its cast with ClassCastException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class DeveloperModeDialogBinding {
    private final FrameLayout root;

    public final EditText input;

    private DeveloperModeDialogBinding(FrameLayout root, EditText input) {
        this.root = root;
        this.input = input;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeveloperModeDialogBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.input;
            EditText input = (EditText) ViewBindings.findChildViewById(view, id);
            if (input == null) {
                break missingId;
            }

            return new DeveloperModeDialogBinding((FrameLayout) view, input);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeveloperModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_developer_mode_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
