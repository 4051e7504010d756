/*
 * Binds a review list item whose root is a MaterialCardView. It covers a rating bar, date, text,
 * reviewer name, round user image, photo grid, and an included comment-counts bar that has its own
 * binding. Only the three-argument inflate exists, so callers must pass a parent and an attach
 * flag. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

public final class ReviewItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by the id mark_view, not by an id matching the field name.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final GridView photosGrid;

  @NonNull
  public final TextView reviewDate;

  /**
   * Nested binding built from the view with id review_status_bar, so the bar's children are
   * reached through it.
   */
  @NonNull
  public final CommentCountsBinding reviewStatusBar;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewerName;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CircleImageView userImage;

  private ReviewItemBinding(@NonNull MaterialCardView rootView, @NonNull RatingBar ratingBar,
      @NonNull GridView photosGrid, @NonNull TextView reviewDate,
      @NonNull CommentCountsBinding reviewStatusBar, @NonNull TextView reviewText,
      @NonNull TextView reviewerName, @NonNull MaterialCardView cardView,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.photosGrid = photosGrid;
    this.reviewDate = reviewDate;
    this.reviewStatusBar = reviewStatusBar;
    this.reviewText = reviewText;
    this.reviewerName = reviewerName;
    this.cardView = cardView;
    this.userImage = userImage;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root rather than parent.
    // Attaching below then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error names when several are absent. mark_view is
      // checked first, so a layout lacking both it and user_image reports mark_view.
      id = R.id.mark_view;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.photos_grid;
      GridView photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_status_bar;
      View reviewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this nested bind surfaces even if
      // later views are also absent.
      CommentCountsBinding binding_reviewStatusBar = CommentCountsBinding.bind(reviewStatusBar);

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviewer_name;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new ReviewItemBinding((MaterialCardView) rootView, ratingBar, photosGrid, reviewDate,
          binding_reviewStatusBar, reviewText, reviewerName, cardView, userImage);
    }
    // getResourceName gives a package:type/entry string, so the message ends in id/ followed by
    // the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
