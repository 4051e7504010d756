/*
 * Wraps the delivery method list layout, whose root is a RecyclerView used both as getRoot and as
 * deliveryMethodList. inflate builds the view without attaching it, optionally adds it to parent,
 * and hands it to bind, which null-checks and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kz.prividex.mobile.R;

public final class DeliveryMethodListBinding {
    private final RecyclerView root;

    public final RecyclerView deliveryMethodList;

    private DeliveryMethodListBinding(RecyclerView root, RecyclerView deliveryMethodList) {
        this.root = root;
        this.deliveryMethodList = deliveryMethodList;
    }

    public RecyclerView getRoot() {
        return root;
    }

    public static DeliveryMethodListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delivery_method_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeliveryMethodListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The list is the root itself, so no id lookup is made; a root of another type throws
        // ClassCastException.
        RecyclerView deliveryMethodList = (RecyclerView) rootView;
        return new DeliveryMethodListBinding((RecyclerView) rootView, deliveryMethodList);
    }
}
