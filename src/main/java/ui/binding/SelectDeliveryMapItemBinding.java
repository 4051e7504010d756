/*
 * Binds list_item_select_delivery_map: a ConstraintLayout root with name and description texts and
 * an expand icon. bind resolves description_tv, icon_expand and name_tv in turn, throwing a
 * NullPointerException naming the first missing id. The root is stored both as rootView and as
 * rootLayout, two references to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class SelectDeliveryMapItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private SelectDeliveryMapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull ImageView iconExpand, @NonNull TextView nameTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.iconExpand = iconExpand;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeliveryMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the ConstraintLayout root for bind; parent only
    // contributes layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.list_item_select_delivery_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeliveryMapItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The same ids appear in the parent item layout; each binding searches only under its own
      // rootView, so lookups do not collide.
      id = R.id.description_tv;
      TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_tv);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_expand);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      // rootLayout takes no lookup and leaves id untouched, since it is rootView cast; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SelectDeliveryMapItemBinding((ConstraintLayout) rootView, descriptionTv,
          iconExpand, nameTv, rootLayout);
    }
    // For example, a layout lacking name_tv reaches here with id equal to R.id.name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
