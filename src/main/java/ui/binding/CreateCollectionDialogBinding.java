/*
 * Holds typed references to the create-collection dialog's name input, its input layout, the
 * suggestions list and the save button. inflate builds the dialog layout detached, optionally adds
 * it to a parent, then passes it to bind, which looks up each child by id and casts it. The
 * lookups run in a fixed order and stop at the first missing view, whose resource name goes into
 * the thrown exception. A successful bind yields all four references plus the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class CreateCollectionDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText collectionNameEt;

    @NonNull
    public final TextInputLayout collectionNameIl;

    @NonNull
    public final RecyclerView suggestionsList;

    @NonNull
    public final Button saveButton;

    private CreateCollectionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText collectionNameEt,
            @NonNull TextInputLayout collectionNameIl, @NonNull RecyclerView suggestionsList,
            @NonNull Button saveButton) {
        this.rootView = rootView;
        this.collectionNameEt = collectionNameEt;
        this.collectionNameIl = collectionNameIl;
        this.suggestionsList = suggestionsList;
        this.saveButton = saveButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; a true attachToParent is
        // handled by addView below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_create_collection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateCollectionDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Each step sets id before searching, so after a break the variable names the view that
        // was not found. For example, if the edit text exists but the input layout does not, the
        // block is left with id equal to R.id.collection_name_il and the last two lookups never
        // run.
        missingId: {
            id = R.id.collection_name_et;
            TextInputEditText collectionNameEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (collectionNameEt == null) {
                break missingId;
            }

            id = R.id.collection_name_il;
            TextInputLayout collectionNameIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectionNameIl == null) {
                break missingId;
            }

            id = R.id.name_suggestions;
            RecyclerView suggestionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (suggestionsList == null) {
                break missingId;
            }

            id = R.id.save_btn;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Only reached when all four lookups succeeded; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new CreateCollectionDialogBinding((ConstraintLayout) rootView, collectionNameEt,
                    collectionNameIl, suggestionsList, saveButton);
        }
        // getResourceName turns the numeric id into its package-qualified name, so the message
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
