/*
 * Binds one item of the list_item_payment layout, whose root is a MaterialCardView. inflate loads
 * the item and hands it to bind, which requires four children: three TextViews and one ImageView.
 * The first one missing is reported by resource name in a NullPointerException, and getRoot
 * returns the card already typed, so callers need no cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class ListItemPaymentBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView errorExtra;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  private ListItemPaymentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView errorExtra, @NonNull ImageView iconExpand, @NonNull TextView infoTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.errorExtra = errorExtra;
    this.iconExpand = iconExpand;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ListItemPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order error_extra, icon_expand, info_tv, name_tv; only the first missing id
      // is reported.
      id = R.id.error_extra;
      TextView errorExtra = ViewBindings.findChildViewById(rootView, id);
      if (errorExtra == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Casting to MaterialCardView means bind accepts only a card root and throws
      // ClassCastException for any other root.
      return new ListItemPaymentBinding((MaterialCardView) rootView, errorExtra, iconExpand,
          infoTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
