/*
 * Binds the location suggestion list item: title and subtitle TextViews under a LinearLayout root
 * that is also exposed as container. inflate creates the item and passes it to bind, which
 * requires both text views and throws NullPointerException naming the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class LocationSuggestionItemBinding {
    private final LinearLayout root;

    public final TextView locationSubtitle;

    public final TextView locationTitle;

    public final LinearLayout container;

    private LocationSuggestionItemBinding(LinearLayout root, TextView locationSubtitle,
            TextView locationTitle, LinearLayout container) {
        this.root = root;
        this.locationSubtitle = locationSubtitle;
        this.locationTitle = locationTitle;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LocationSuggestionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the item root, which bind needs.
        View root = inflater.inflate(R.layout.list_item_location_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationSuggestionItemBinding bind(View rootView) {
        // Subtitle is looked up before title, so with both missing the message names
        // location_subtitle.
        int id;
        missingId: {
            id = R.id.location_subtitle;
            TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (locationSubtitle == null) {
                break missingId;
            }

            id = R.id.location_title;
            TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            // container is the root itself rather than a looked-up child, so it adds no missing-id
            // case; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout container2 = (LinearLayout) rootView;

            // Root and container receive the same object.
            return new LocationSuggestionItemBinding((LinearLayout) rootView, locationSubtitle, locationTitle, container2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
