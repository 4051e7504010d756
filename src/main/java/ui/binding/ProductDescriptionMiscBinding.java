/*
 * Binds a product-description card whose root is a MaterialCardView holding a title and a WebView.
 * inflate creates the card detached, optionally attaches it, and delegates to bind, which resolves
 * the two children by id and fails on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ProductDescriptionMiscBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    private ProductDescriptionMiscBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardView, @NonNull TextView titleText,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.webView = webView;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDescriptionMiscBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_product_description_misc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDescriptionMiscBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            // The card is the root itself, cast before any lookup, so a root of another type
            // raises ClassCastException rather than the missing-view error; cardView and rootView
            // end up as the same object.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.misc_title;
            // findChildViewById searches the root's descendants, not the root itself, which is why
            // the card is taken from rootView directly.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.misc_webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ProductDescriptionMiscBinding((MaterialCardView) rootView, cardView,
                    titleText, webView);
        }
        // Reached only after a break; id then holds R.id.misc_title or R.id.misc_webview,
        // whichever lookup returned null, and its resource name goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
