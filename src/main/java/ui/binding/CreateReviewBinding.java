/*
 * Gives typed access to six views of the activity_create_review layout: a rating bar, a
 * TextInputLayout with its edit text, a photo grid, and two buttons. Either inflate overload
 * creates the tree and then calls bind, and bind can also wrap a tree created elsewhere. Lookups
 * run in a fixed order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException. The binding only holds references; it sets no listeners or content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

/**
 * Holds the views of activity_create_review, each looked up once in bind. Every field is non-null
 * after construction because bind throws before building a partly filled binding.
 */
public final class CreateReviewBinding {
    /**
     * Private, so callers reach the root through getRoot, typed as the layout's LinearLayout root.
     */
    private final LinearLayout rootView;

    public final RatingBar ratingBar;

    /**
     * The TextInputLayout wrapper and the editable field inside it are separate fields, each found
     * by its own id.
     */
    public final TextInputLayout textIl;

    public final TextInputEditText textEt;

    public final GridView photosGrid;

    public final ImageButton addPhotoBtn;

    public final Button sendBtn;

    private CreateReviewBinding(LinearLayout rootView, RatingBar ratingBar, TextInputLayout textIl,
            TextInputEditText textEt, GridView photosGrid, ImageButton addPhotoBtn, Button sendBtn) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.textIl = textIl;
        this.textEt = textEt;
        this.photosGrid = photosGrid;
        this.addPhotoBtn = addPhotoBtn;
        this.sendBtn = sendBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreateReviewBinding inflate(LayoutInflater inflater) {
        // Shortcut for a binding whose root is not yet part of any container; the caller attaches
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static CreateReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false here matters: inflating with true would return the parent instead of the layout
        // root, and bind would then search the wrong view. addView below attaches the root
        // instead, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateReviewBinding bind(View rootView) {
        // id names the view being looked up, so the throw below reports the first missing one.
        int id;
        missingId: {
            // Views are checked in this order, so with both rating_bar and send_btn absent the
            // exception names rating_bar.
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.text_il;
            TextInputLayout textIl = ViewBindings.findChildViewById(rootView, id);
            if (textIl == null) {
                break missingId;
            }
            id = R.id.text_et;
            TextInputEditText textEt = ViewBindings.findChildViewById(rootView, id);
            if (textEt == null) {
                break missingId;
            }
            id = R.id.photos_grid;
            GridView photosGrid = ViewBindings.findChildViewById(rootView, id);
            if (photosGrid == null) {
                break missingId;
            }
            id = R.id.add_photo_btn;
            ImageButton addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoBtn == null) {
                break missingId;
            }
            id = R.id.send_btn;
            Button sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }
            // Each local is non-null here, since every lookup above breaks out on null. The cast
            // requires the layout root to be a LinearLayout.
            return new CreateReviewBinding((LinearLayout) rootView, ratingBar, textIl, textEt,
                    photosGrid, addPhotoBtn, sendBtn);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
