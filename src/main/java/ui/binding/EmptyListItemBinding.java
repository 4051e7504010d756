/*
 * Wraps a list item layout that has no child views the code needs, so the binding holds only the
 * FrameLayout root. The inflate methods inflate it and pass the result to bind, which checks for
 * null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kz.prividex.mobile.R;

public final class EmptyListItemBinding {
    private final FrameLayout rootView;

    private EmptyListItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyListItemBinding bind(View rootView) {
        // Casting null never throws in Java, so without this check a null root would produce a
        // binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyListItemBinding((FrameLayout) rootView);
    }
}
