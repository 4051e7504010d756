/*
 * Wraps a small layout whose FrameLayout root holds a single RecyclerView of publishers. The
 * inflate methods inflate the layout and pass the new root to bind. bind finds the RecyclerView by
 * id and throws NullPointerException naming that id when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class PublishersBlockBinding {
    private final FrameLayout rootView;

    public final RecyclerView publishersRecycler;

    private PublishersBlockBinding(FrameLayout rootView,
            RecyclerView publishersRecycler) {
        this.rootView = rootView;
        this.publishersRecycler = publishersRecycler;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PublishersBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and is attached only through addView, so a true flag with a
     * null parent throws NullPointerException.
     */
    public static PublishersBlockBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_publishers_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PublishersBlockBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be reported
        int id;
        // There is one lookup here, so a failure always reports publishers_rv.
        missingId: {
            id = R.id.publishers_rv;
            RecyclerView publishersRecycler = ViewBindings.findChildViewById(rootView, R.id.publishers_rv);
            if (publishersRecycler == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after the RecyclerView was found, so a root of
            // another type throws ClassCastException here rather than the missing-view exception.
            return new PublishersBlockBinding((FrameLayout) rootView, publishersRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
