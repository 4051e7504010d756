/*
 * Wraps one list_item_product_publisher item, whose root is a MaterialCardView. inflate builds the
 * item and passes its root to bind, which looks up nine child views by id in a fixed order and
 * hands them, with the root, to the private constructor. The lookup stops at the first absent id
 * and throws a NullPointerException naming it. The root is exposed twice, through getRoot and
 * through cardView, and both refer to the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ProductPublisherItemBinding {
    private final MaterialCardView root;

    public final ImageView arrowRight;

    public final TextView collapseButton;

    public final TextView expandButton;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same instance
     * that getRoot returns.
     */
    public final MaterialCardView cardView;

    public final Barrier publisherBarrier;

    public final TextView publisherCountry;

    public final WebView publisherDescription;

    public final ShapeableImageView publisherImage;

    public final TextView publisherName;

    public final TextView publisherTitle;

    /**
     * The parameter order must match bind's return statement; several parameters are TextView, so
     * swapping two of them compiles but fills the wrong fields.
     */
    private ProductPublisherItemBinding(MaterialCardView root, ImageView arrowRight,
            TextView collapseButton, TextView expandButton, MaterialCardView cardView,
            Barrier publisherBarrier, TextView publisherCountry, WebView publisherDescription,
            ShapeableImageView publisherImage, TextView publisherName, TextView publisherTitle) {
        this.root = root;
        this.arrowRight = arrowRight;
        this.collapseButton = collapseButton;
        this.expandButton = expandButton;
        this.cardView = cardView;
        this.publisherBarrier = publisherBarrier;
        this.publisherCountry = publisherCountry;
        this.publisherDescription = publisherDescription;
        this.publisherImage = publisherImage;
        this.publisherName = publisherName;
        this.publisherTitle = publisherTitle;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Also usable on an item view inflated elsewhere, provided its root is a MaterialCardView and
     * all nine ids exist below it; findChildViewById never matches the root itself.
     */
    @NonNull
    public static ProductPublisherItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.arrow_right;
            ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(view, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.collapse_button;
            TextView collapseButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (collapseButton == null) {
                break missingId;
            }

            id = R.id.expand_button;
            TextView expandButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (expandButton == null) {
                break missingId;
            }

            // This cast runs after the first three lookups and before the rest, so a root of
            // another type fails here with ClassCastException even if later ids are also absent.
            MaterialCardView cardView = (MaterialCardView) view;

            id = R.id.publisher_barrier;
            Barrier publisherBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (publisherBarrier == null) {
                break missingId;
            }

            id = R.id.publisher_country;
            TextView publisherCountry = (TextView) ViewBindings.findChildViewById(view, id);
            if (publisherCountry == null) {
                break missingId;
            }

            id = R.id.publisher_description;
            WebView publisherDescription = (WebView) ViewBindings.findChildViewById(view, id);
            if (publisherDescription == null) {
                break missingId;
            }

            id = R.id.publisher_image;
            ShapeableImageView publisherImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (publisherImage == null) {
                break missingId;
            }

            id = R.id.publisher_name;
            TextView publisherName = (TextView) ViewBindings.findChildViewById(view, id);
            if (publisherName == null) {
                break missingId;
            }

            id = R.id.publisher_title;
            TextView publisherTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (publisherTitle == null) {
                break missingId;
            }

            // The same root reference is passed both as the private root and as cardView.
            return new ProductPublisherItemBinding((MaterialCardView) view, arrowRight,
                    collapseButton, expandButton, cardView, publisherBarrier, publisherCountry,
                    publisherDescription, publisherImage, publisherName, publisherTitle);
        }
        // For example, if publisher_image is missing, the lookups before it have succeeded, id
        // still holds R.id.publisher_image, and the message ends with id/publisher_image.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductPublisherItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card itself. Passing parent with
        // attachToParent false gives the card layout params from that parent without adding it;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_product_publisher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
