/*
 * Wraps the country list item layout, whose root is a single TextView, so root and countryName
 * hold the same object. inflate creates the view and passes it to bind, which rejects null and
 * casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kz.prividex.mobile.R;

public final class AddressCountryItemBinding {
    private final TextView root;

    public final TextView countryName;

    private AddressCountryItemBinding(TextView root, TextView countryName) {
        this.root = root;
        this.countryName = countryName;
    }

    public TextView getRoot() {
        return root;
    }

    public static AddressCountryItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the item itself instead of the parent, which
        // bind casts; attaching is done by addView below.
        View root = inflater.inflate(R.layout.list_item_address_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressCountryItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView countryName = (TextView) rootView;
        return new AddressCountryItemBinding((TextView) rootView, countryName);
    }
}
