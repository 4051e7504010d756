/*
 * Binds a delivery option row: a title, a value, a value hint and a decorative arrow inside a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up the four children in field
 * order. bind either builds the binding or throws a NullPointerException naming the first absent
 * ID. The overload without a parent gives the row no container layout params and leaves it
 * unattached.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class DeliveryItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView decorativeArrow;

    public final TextView title;

    public final TextView value;

    public final TextView valueHint;

    private DeliveryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView decorativeArrow, @NonNull TextView title, @NonNull TextView value,
            @NonNull TextView valueHint) {
        this.rootView = rootView;
        this.decorativeArrow = decorativeArrow;
        this.title = title;
        this.value = value;
        this.valueHint = valueHint;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching yields layout params for that parent and still
        // returns the row root, which is what bind must receive.
        View root = inflater.inflate(R.layout.list_item_delivery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in the order decorative_arrow, title, value, valueHint. If value and
        // valueHint are both absent, the message names value, because the break happens at the
        // first miss.
        missingId: {
            id = R.id.decorative_arrow;
            ImageView decorativeArrow = (ImageView) ViewBindings.
        findChildViewById(rootView, id);
            if (decorativeArrow == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Unlike decorative_arrow, this ID is camel case in R, so renaming it to value_hint in
            // the layout would require changing this line too.
            id = R.id.valueHint;
            TextView valueHint = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (valueHint == null) {
                break missingId;
            }

            return new DeliveryItemBinding((ConstraintLayout) rootView, decorativeArrow, title, value,
                    valueHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
