/*
 * Wraps the section publisher list item, whose root is a single ShapeableImageView held both as
 * root and as publisherImage. inflate builds the view detached from parent, optionally adds it,
 * and calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;

public final class SectionPublisherItemBinding {
    private final ShapeableImageView root;

    public final ShapeableImageView publisherImage;

    private SectionPublisherItemBinding(ShapeableImageView root,
            ShapeableImageView publisherImage) {
        this.root = root;
        this.publisherImage = publisherImage;
    }

    public ShapeableImageView getRoot() {
        return root;
    }

    public static SectionPublisherItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_section_publisher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionPublisherItemBinding bind(View rootView) {
        // bind accepts any view but only succeeds for a non-null ShapeableImageView: null throws
        // NullPointerException here and another type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ShapeableImageView publisherImage = (ShapeableImageView) rootView;
        return new SectionPublisherItemBinding((ShapeableImageView) rootView, publisherImage);
    }
}
