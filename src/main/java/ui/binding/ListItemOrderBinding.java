/*
 * Binds an order list row rooted at a MaterialCardView, giving typed access to its order number
 * and date texts, a product-preview RecyclerView and a group of status views. inflate builds the
 * row and hands its root to bind. bind resolves fifteen children by id in a fixed order and
 * aliases the root as cardView; the first absent id aborts with an exception naming it. Fields are
 * final and set only by the private constructor, so a returned binding is always complete.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

public final class ListItemOrderBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout additionalItemsContainer;

  /**
   * Typed as plain View, so any view class under divider_1 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderNumText;

  @NonNull
  public final RecyclerView productsPreviewRecycler;

  /**
   * The same object as the private rootView returned by getRoot, obtained by casting rather than
   * by id.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Distinct from rootView: this is the ConstraintLayout with id root_view found beneath the card,
   * not the card itself; the trailing underscore keeps it apart from the private root field.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Barrier statusBarrier;

  @NonNull
  public final TextView statusDescriptionText;

  /**
   * Typed as the circleimageview library's class, so a plain ImageView under status_image would
   * fail the typed assignment in bind.
   */
  @NonNull
  public final CircleImageView statusImage;

  @NonNull
  public final LinearLayout statusItemsContainer;

  @NonNull
  public final TextView statusShortDescriptionText;

  @NonNull
  public final TextView statusShortTitleText;

  @NonNull
  public final FrameLayout statusSideDecoration;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final ConstraintLayout statusView;

  /**
   * Argument order must match the order used by bind; several parameters share a type, so a swap
   * would compile silently.
   */
  private ListItemOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout additionalItemsContainer, @NonNull View divider,
      @NonNull TextView orderDateText, @NonNull TextView orderNumText,
      @NonNull RecyclerView productsPreviewRecycler, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout rootView_, @NonNull Barrier statusBarrier,
      @NonNull TextView statusDescriptionText, @NonNull CircleImageView statusImage,
      @NonNull LinearLayout statusItemsContainer, @NonNull TextView statusShortDescriptionText,
      @NonNull TextView statusShortTitleText, @NonNull FrameLayout statusSideDecoration,
      @NonNull TextView statusTitleText, @NonNull ConstraintLayout statusView) {
    this.rootView = rootView;
    this.additionalItemsContainer = additionalItemsContainer;
    this.divider = divider;
    this.orderDateText = orderDateText;
    this.orderNumText = orderNumText;
    this.productsPreviewRecycler = productsPreviewRecycler;
    this.cardView = cardView;
    this.rootView_ = rootView_;
    this.statusBarrier = statusBarrier;
    this.statusDescriptionText = statusDescriptionText;
    this.statusImage = statusImage;
    this.statusItemsContainer = statusItemsContainer;
    this.statusShortDescriptionText = statusShortDescriptionText;
    this.statusShortTitleText = statusShortTitleText;
    this.statusSideDecoration = statusSideDecoration;
    this.statusTitleText = statusTitleText;
    this.statusView = statusView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned view is the card with
    // parent-derived layout params; attaching by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each id assignment comes before its search, so leaving the block leaves id pointing at the
    // first absent view; if status_view alone is missing, all fourteen earlier lookups run before
    // the break.
    missingId: {
      id = R.id.additional_items;
      LinearLayout additionalItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalItemsContainer == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.order_date_tv;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.order_num_tv;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.products_preview_rv;
      RecyclerView productsPreviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsPreviewRecycler == null) {
        break missingId;
      }

      // The cast happens mid-sequence, after five successful lookups; a root of another class
      // throws ClassCastException here instead of the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.root_view;
      // Looks among the card's descendants for a separate view with id root_view; it is not the
      // root that was passed in.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.status_barrier;
      Barrier statusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusBarrier == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (statusDescriptionText == null) {
        break missingId;
      }

      id = R.id.status_image;
      CircleImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_items_container;
      LinearLayout statusItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusItemsContainer == null) {
        break missingId;
      }

      id = R.id.status_short_description;
      TextView statusShortDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (statusShortDescriptionText == null) {
        break missingId;
      }

      id = R.id.status_short_title;
      TextView statusShortTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusShortTitleText == null) {
        break missingId;
      }

      id = R.id.status_side_decoration;
      FrameLayout statusSideDecoration = ViewBindings.findChildViewById(rootView, id);
      if (statusSideDecoration == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // cardView and the first argument are the same object, cast twice.
      return new ListItemOrderBinding((MaterialCardView) rootView, additionalItemsContainer,
          divider, orderDateText, orderNumText, productsPreviewRecycler, cardView, rootView_,
          statusBarrier, statusDescriptionText, statusImage, statusItemsContainer,
          statusShortDescriptionText, statusShortTitleText, statusSideDecoration, statusTitleText,
          statusView);
    }
    // Only reachable through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
