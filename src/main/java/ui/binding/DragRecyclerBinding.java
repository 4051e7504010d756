/*
 * Binds an already inflated layout whose root is a CoordinatorLayout holding a drag icon and a
 * RecyclerView. Only bind is offered, so the caller supplies the view and gets back typed
 * references to both children. If either child cannot be found, bind throws NullPointerException
 * naming the missing id.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class DragRecyclerBinding {
    private final CoordinatorLayout rootView;

    public final View dragIcon;

    public final RecyclerView recyclerView;

    private DragRecyclerBinding(CoordinatorLayout rootView, View dragIcon,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dragIcon = dragIcon;
        this.recyclerView = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order. If both children are absent, the message names drag_icon,
     * because the block is left at the first failure.
     */
    public static DragRecyclerBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be reported
        int id;
        missingId: {
            id = R.id.drag_icon;
            View dragIcon = ViewBindings.findChildViewById(rootView, R.id.drag_icon);
            if (dragIcon == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout throws ClassCastException here, after both
            // children were found.
            return new DragRecyclerBinding((CoordinatorLayout) rootView, dragIcon, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
