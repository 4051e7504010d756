/*
 * Binds the list_item_address layout: a MaterialCardView root around a ConstraintLayout that holds
 * the address text, a barrier, and delete, edit and select buttons. inflate creates the card, and
 * bind resolves the six children in order, building the binding only when every lookup succeeds.
 * The first missing id is reported through a NullPointerException with its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.R;

public final class ListItemAddressBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button selectBtn;

  private ListItemAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView addressText, @NonNull Barrier buttonsBarrier, @NonNull Button deleteBtn,
      @NonNull Button editBtn, @NonNull ConstraintLayout rootLayout, @NonNull Button selectBtn) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.buttonsBarrier = buttonsBarrier;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.rootLayout = rootLayout;
    this.selectBtn = selectBtn;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.address_text);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.buttons_barrier);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.delete_btn);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      Button editBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.edit_btn);
      if (editBtn == null) {
        break missingId;
      }

      // The id root_view maps to the rootLayout field, not to rootView; the card passed in is
      // never looked up by id.
      id = R.id.root_view;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.select_btn;
      Button selectBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.select_btn);
      if (selectBtn == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here, so bind must receive the card itself; a root of
      // another type throws ClassCastException.
      return new ListItemAddressBinding((MaterialCardView) rootView, addressText, buttonsBarrier,
          deleteBtn, editBtn, rootLayout, selectBtn);
    }
    // For example, a layout lacking edit_btn but holding every id before it yields a message
    // naming edit_btn, and select_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
