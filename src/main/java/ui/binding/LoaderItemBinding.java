/*
 * Binds the loader list item: a FrameLayout root holding one required ProgressBar. inflate builds
 * the item detached, adds it to parent when asked, and passes it to bind, which finds progress_bar
 * or throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class LoaderItemBinding {
    private final FrameLayout root;

    public final ProgressBar progressBar;

    private LoaderItemBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LoaderItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoaderItemBinding bind(View rootView) {
        int id;
        missingId: {
            // With a single lookup, a break here always reports R.id.progress_bar in the exception
            // message.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The ProgressBar is a child found by id, unlike the root, which is cast directly and
            // fails with ClassCastException if it is not a FrameLayout.
            return new LoaderItemBinding((FrameLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
