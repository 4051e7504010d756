/*
 * Binds the children of a bottom sheet whose root is a ConstraintLayout: ten required views, among
 * them a search field and its TextInputLayout, a list, and select and back buttons. Only bind is
 * offered, so the caller must supply a view tree that has already been inflated. bind resolves the
 * ids in a fixed order and throws a NullPointerException naming the first missing one; the root
 * cast to ConstraintLayout comes last.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

public final class MapBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attributesContainer;

  @NonNull
  public final Button backBtn;

  /**
   * A ConstraintLayout found by id under the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout deliveryDetailsView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final View dragIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * searchField and searchView are separate views found under separate ids, so both must be
   * present for binding to succeed.
   */
  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextInputLayout searchView;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final TextView titleTv;

  private MapBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attributesContainer, @NonNull Button backBtn,
      @NonNull ConstraintLayout deliveryDetailsView, @NonNull TextView descriptionTv,
      @NonNull View dragIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchField, @NonNull TextInputLayout searchView,
      @NonNull Button selectBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.attributesContainer = attributesContainer;
    this.backBtn = backBtn;
    this.deliveryDetailsView = deliveryDetailsView;
    this.descriptionTv = descriptionTv;
    this.dragIcon = dragIcon;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.searchView = searchView;
    this.selectBtn = selectBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup assigns id first; a null result breaks out of this block, so control reaches
    // the return only if all ten children were found.
    missingId: {
      id = R.id.attributes_container;
      LinearLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delivery_details_view;
      ConstraintLayout deliveryDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsView == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      View dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches only beneath this sheet's root, so a recycler_view id elsewhere
      // in the window is not picked up.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      // The generic lookup result is cast to TextInputEditText on assignment, so a plain EditText
      // under search_field throws ClassCastException rather than reporting a missing id.
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextInputLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select_btn;
      Button selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new MapBottomSheetBinding((ConstraintLayout) rootView, attributesContainer, backBtn,
          deliveryDetailsView, descriptionTv, dragIcon, recyclerView, searchField, searchView,
          selectBtn, titleTv);
    }
    // id is the first id whose lookup failed; for example, a missing select_btn yields a message
    // ending in a name of the form package:id/select_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
