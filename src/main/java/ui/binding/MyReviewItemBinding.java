/*
 * Binds a review list item: a LinearLayout root with a rating bar, product name, date, status with
 * its title, review text and a grid of photos. inflate builds the tree and passes the root to
 * bind, which resolves eight children by id in order and either returns a binding holding all of
 * them or throws naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class MyReviewItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the mark_view id, which holds a RatingBar; markViewTitle is a separate TextView
   * under mark_view_title.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView markViewTitle;

  /**
   * A GridView, so its cells come from an adapter; nothing in this binding sets one.
   */
  @NonNull
  public final GridView photosGrid;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewStatus;

  @NonNull
  public final TextView reviewStatusTitle;

  @NonNull
  public final TextView reviewText;

  private MyReviewItemBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull TextView markViewTitle, @NonNull GridView photosGrid,
      @NonNull TextView productName, @NonNull TextView reviewDate,
      @NonNull TextView reviewStatus, @NonNull TextView reviewStatusTitle,
      @NonNull TextView reviewText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.markViewTitle = markViewTitle;
    this.photosGrid = photosGrid;
    this.productName = productName;
    this.reviewDate = reviewDate;
    this.reviewStatus = reviewStatus;
    this.reviewStatusTitle = reviewStatusTitle;
    this.reviewText = reviewText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MyReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView attaches the root when
    // attachToParent is true, before bind checks its children.
    View root = inflater.inflate(R.layout.list_item_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the failed lookup; if review_status is missing, the first five
    // lookups succeed and the message names review_status, while review_status_title and
    // review_text are not checked.
    missingId: {
      id = R.id.mark_view;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.mark_view_title;
      TextView markViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (markViewTitle == null) {
        break missingId;
      }

      id = R.id.photos_grid;
      GridView photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_status;
      TextView reviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatus == null) {
        break missingId;
      }

      id = R.id.review_status_title;
      TextView reviewStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusTitle == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed and fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new MyReviewItemBinding((LinearLayout) rootView, ratingBar, markViewTitle, photosGrid,
          productName, reviewDate, reviewStatus, reviewStatusTitle, reviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
