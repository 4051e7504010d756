/*
 * Binds one delivery-comment list row: a ConstraintLayout holding a clear ImageView and an
 * EditText. inflate builds R.layout.list_item_delivery_comment, and bind resolves both children or
 * throws a NullPointerException naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class DeliveryCommentItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView clearBtn;

    /**
     * Bound from the view with ID currier_comment_edit. The field name differs from the layout ID,
     * so search the layout by that ID, not by commentEdit.
     */
    public final EditText commentEdit;

    private DeliveryCommentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView clearBtn, @NonNull EditText commentEdit) {
        this.rootView = rootView;
        this.clearBtn = clearBtn;
        this.commentEdit = commentEdit;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent so the row gets matching layout params. With attachToParent
        // true the row is then added by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_delivery_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryCommentItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id is set before each lookup and is read after the block only when a break left it
        // there. If both children are missing, the error therefore names clear_btn.
        missingId: {
            id = R.id.clear_btn;
            ImageView clearBtn = (ImageView) ViewBindings.
        findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.currier_comment_edit;
            EditText commentEdit = (EditText) ViewBindings.
        findChildViewById(rootView, id);
            if (commentEdit == null) {
                break missingId;
            }

            return new DeliveryCommentItemBinding((ConstraintLayout) rootView, clearBtn, commentEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
