/*
 * Gives typed access to the activity_review_details screen. inflate builds the view tree and
 * passes its root to bind, which looks up fifteen descendants by id in a fixed order and hands
 * them, with the root, to the private constructor. The lookup stops at the first absent id and
 * throws a NullPointerException naming it, and the root must be a CoordinatorLayout. All exposed
 * views are final fields, so an instance does not change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ReviewDetailsBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final TextView commentsTitle;

  public final Button dislikeBtn;

  public final Button likeBtn;

  public final LinearLayout likeOrderView;

  public final RatingBar markView;

  public final GridView photosGrid;

  public final Button postCommentBtn;

  public final RecyclerView recyclerView;

  public final TextView reviewDate;

  public final TextView reviewText;

  public final TextView reviewerName;

  /**
   * Not found by id: bind sets it to the root itself, so this field and getRoot return the same
   * CoordinatorLayout.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final SwipeRefreshLayout swipeContainer;

  public final MaterialToolbar toolbar;

  public final CircleImageView userImage;

  /**
   * The parameter order must match bind's return statement. Many parameters share a type, such as
   * likeBtn and dislikeBtn, so a swapped argument would compile but wire the wrong button.
   */
  private ReviewDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
                               @NonNull TextView commentsTitle, @NonNull Button dislikeBtn,
                               @NonNull Button likeBtn, @NonNull LinearLayout likeOrderView,
                               @NonNull RatingBar markView, @NonNull GridView photosGrid,
                               @NonNull Button postCommentBtn, @NonNull RecyclerView recyclerView,
                               @NonNull TextView reviewDate, @NonNull TextView reviewText,
                               @NonNull TextView reviewerName,
                               @NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull SwipeRefreshLayout swipeContainer,
                               @NonNull MaterialToolbar toolbar, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.commentsTitle = commentsTitle;
    this.dislikeBtn = dislikeBtn;
    this.likeBtn = likeBtn;
    this.likeOrderView = likeOrderView;
    this.markView = markView;
    this.photosGrid = photosGrid;
    this.postCommentBtn = postCommentBtn;
    this.recyclerView = recyclerView;
    this.reviewDate = reviewDate;
    this.reviewText = reviewText;
    this.reviewerName = reviewerName;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container,
   * as for an activity's content view.
   */
  @NonNull
  public static ReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // attachToRoot is always false so that bind receives the inflated CoordinatorLayout; with true
    // the inflater would return the parent, and the root cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_review_details, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and reports only the first missing one. findChildViewById
   * searches below the root only, and a view found with an unexpected class throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static ReviewDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.dislike_btn;
      Button dislikeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dislikeBtn == null) {
        break missingId;
      }

      id = R.id.like_btn;
      Button likeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_order_view;
      LinearLayout likeOrderView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (likeOrderView == null) {
        break missingId;
      }

      id = R.id.mark_view;
      RatingBar markView = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.photos_grid;
      GridView photosGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      id = R.id.post_comment_btn;
      Button postCommentBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (postCommentBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviewer_name;
      TextView reviewerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      // The cast happens after twelve lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here before swipe_container, toolbar and user_image are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as coordinatorLayout.
      return new ReviewDetailsBinding((CoordinatorLayout) rootView, appbar, commentsTitle,
          dislikeBtn, likeBtn, likeOrderView, markView, photosGrid, postCommentBtn, recyclerView,
          reviewDate, reviewText, reviewerName, coordinatorLayout, swipeContainer, toolbar,
          userImage);
    }
    // For example, if toolbar is absent, the thirteen lookups before it have succeeded, id still
    // holds R.id.toolbar, and the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
