/*
 * Binds the order card shown in a profile order list: order number and date, a products preview
 * list, a status block with image, titles and descriptions, a side decoration and extra item
 * containers. inflate builds the card from its layout and sends it to bind, or bind is given an
 * already inflated card. bind finds every child in alphabetical order of id and builds the object
 * only when all are present. The first child not found leads to an exception with that child's
 * resource name. getRoot returns the MaterialCardView itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

public final class OrderProfileItemBinding {
  /**
   * The card itself; bind casts the passed view to MaterialCardView to fill it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout additionalItems;

  /**
   * Typed only as View, so any view class can carry this id in the layout; it is found under the
   * id divider_1.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderDateTv;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final RecyclerView productsPreviewRv;

  /**
   * A child found under the id root_view, not the card: rootView is the card, and this is the
   * ConstraintLayout found inside it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout helper that is still a View, so it is found by id and null-checked like the
   * other children.
   */
  @NonNull
  public final Barrier statusBarrier;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final CircleImageView statusImage;

  @NonNull
  public final LinearLayout statusItemsContainer;

  @NonNull
  public final TextView statusShortDescription;

  @NonNull
  public final TextView statusShortTitle;

  @NonNull
  public final FrameLayout statusSideDecoration;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ConstraintLayout statusView;

  /**
   * Private; only bind calls it, after checking each argument for null.
   */
  private OrderProfileItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout additionalItems, @NonNull View divider, @NonNull TextView orderDateTv,
      @NonNull TextView orderNumTv, @NonNull RecyclerView productsPreviewRv,
      @NonNull ConstraintLayout rootLayout, @NonNull Barrier statusBarrier,
      @NonNull TextView statusDescription, @NonNull CircleImageView statusImage,
      @NonNull LinearLayout statusItemsContainer, @NonNull TextView statusShortDescription,
      @NonNull TextView statusShortTitle, @NonNull FrameLayout statusSideDecoration,
      @NonNull TextView statusTitle, @NonNull ConstraintLayout statusView) {
    this.rootView = rootView;
    this.additionalItems = additionalItems;
    this.divider = divider;
    this.orderDateTv = orderDateTv;
    this.orderNumTv = orderNumTv;
    this.productsPreviewRv = productsPreviewRv;
    this.rootLayout = rootLayout;
    this.statusBarrier = statusBarrier;
    this.statusDescription = statusDescription;
    this.statusImage = statusImage;
    this.statusItemsContainer = statusItemsContainer;
    this.statusShortDescription = statusShortDescription;
    this.statusShortTitle = statusShortTitle;
    this.statusSideDecoration = statusSideDecoration;
    this.statusTitle = statusTitle;
    this.statusView = statusView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProfileItemBinding bind(@NonNull View view) {

    // Set before every lookup and left unchanged by a break, so the throw below knows which id
    // failed.
    int id;
    // Fifteen lookups run alphabetically and the block is left at the first null. If order_num_tv
    // and status_title were both absent, the exception would name only order_num_tv.
    missingId: {
      id = R.id.additional_items;
      LinearLayout additionalItems = ViewBindings.findChildViewById(view, id);
      if (additionalItems == null) break missingId;

      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) break missingId;

      id = R.id.order_date_tv;
      TextView orderDateTv = ViewBindings.findChildViewById(view, id);
      if (orderDateTv == null) break missingId;

      id = R.id.order_num_tv;
      TextView orderNumTv = ViewBindings.findChildViewById(view, id);
      if (orderNumTv == null) break missingId;

      id = R.id.products_preview_rv;
      RecyclerView productsPreviewRv = ViewBindings.findChildViewById(view, id);
      if (productsPreviewRv == null) break missingId;

      // The search covers the card's children, so this id has to belong to a child; the card root
      // does not count as a match.
      id = R.id.root_view;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(view, id);
      if (rootLayout == null) break missingId;

      id = R.id.status_barrier;
      Barrier statusBarrier = ViewBindings.findChildViewById(view, id);
      if (statusBarrier == null) break missingId;

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(view, id);
      if (statusDescription == null) break missingId;

      id = R.id.status_image;
      CircleImageView statusImage = ViewBindings.findChildViewById(view, id);
      if (statusImage == null) break missingId;

      id = R.id.status_items_container;
      LinearLayout statusItemsContainer = ViewBindings.findChildViewById(view, id);
      if (statusItemsContainer == null) break missingId;

      id = R.id.status_short_description;
      TextView statusShortDescription = ViewBindings.findChildViewById(view, id);
      if (statusShortDescription == null) break missingId;

      id = R.id.status_short_title;
      TextView statusShortTitle = ViewBindings.findChildViewById(view, id);
      if (statusShortTitle == null) break missingId;

      id = R.id.status_side_decoration;
      FrameLayout statusSideDecoration = ViewBindings.findChildViewById(view, id);
      if (statusSideDecoration == null) break missingId;

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(view, id);
      if (statusTitle == null) break missingId;

      id = R.id.status_view;
      ConstraintLayout statusView = ViewBindings.findChildViewById(view, id);
      if (statusView == null) break missingId;

      // A root that is not a MaterialCardView throws ClassCastException here instead of the
      // missing-view exception.
      return new OrderProfileItemBinding((MaterialCardView) view, additionalItems, divider,
          orderDateTv, orderNumTv, productsPreviewRv, rootLayout, statusBarrier, statusDescription,
          statusImage, statusItemsContainer, statusShortDescription, statusShortTitle,
          statusSideDecoration, statusTitle, statusView);
    }
    // Reached only by a break; the id becomes the form package:id/entry in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the card, not parent, but parent still provides
    // layout params. Attaching by hand afterwards means bind always gets the card.
    View root = inflater.inflate(R.layout.list_item_order_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
