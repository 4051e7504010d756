/*
 * Binds the cancel-product list item: inflate builds the view tree from its layout and hands the
 * root to bind, which finds nine child views by id and stores them in final public fields. Lookup
 * stops at the first id that is absent and ends in an exception naming that id, so a returned
 * binding holds every view. The root must be a NestedScrollView, exposed through getRootView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.prividex.mobile.R;

public final class CancelProductItemBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView crossedPriceText;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final TextView itemCountTitleText;

  @NonNull
  public final TextView itemCountValueText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView normalPriceText;

  @NonNull
  public final ShapeableImageView productImage;

  /**
   * Filled from the root_view id; it is a ConstraintLayout found under the scroll root, not the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView summaTitleText;

  private CancelProductItemBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView crossedPriceText, @NonNull TextView featuresText,
      @NonNull TextView itemCountTitleText, @NonNull TextView itemCountValueText,
      @NonNull TextView nameText, @NonNull TextView normalPriceText,
      @NonNull ShapeableImageView productImage, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView summaTitleText) {
    this.rootView = rootView;
    this.crossedPriceText = crossedPriceText;
    this.featuresText = featuresText;
    this.itemCountTitleText = itemCountTitleText;
    this.itemCountValueText = itemCountValueText;
    this.nameText = nameText;
    this.normalPriceText = normalPriceText;
    this.productImage = productImage;
    this.rootLayout = rootLayout;
    this.summaTitleText = summaTitleText;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static CancelProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the flag decides
    // whether addView attaches the root, and this happens before bind checks the children, so a
    // failing bind leaves the view already attached.
    View root = inflater.inflate(R.layout.list_item_cancel_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block holds the success path; any break skips the constructor and falls through
    // to the error after the block, with id still set to the lookup that failed. For example, if
    // product_image is absent, the first six lookups succeed, id is left at product_image, and the
    // remaining two lookups never run.
    missingId: {
      id = R.id.crossed_price_tv;
      TextView crossedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (crossedPriceText == null) {
        break missingId;
      }

      id = R.id.features_container;
      TextView featuresText = ViewBindings.findChildViewById(rootView, id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.id.item_count_title;
      TextView itemCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTitleText == null) {
        break missingId;
      }

      id = R.id.item_count_value;
      TextView itemCountValueText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountValueText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.normal_price_tv;
      TextView normalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (normalPriceText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local from hiding the rootView parameter, which is
      // still needed for the last lookup and the cast.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.summa_title;
      TextView summaTitleText = ViewBindings.findChildViewById(rootView, id);
      if (summaTitleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a NestedScrollView.
      return new CancelProductItemBinding((NestedScrollView) rootView, crossedPriceText,
          featuresText, itemCountTitleText, itemCountValueText, nameText, normalPriceText,
          productImage, rootView_, summaTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
