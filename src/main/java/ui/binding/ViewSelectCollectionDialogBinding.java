/*
 * Binds the view_select_collection_dialog layout: a LinearLayout root with a create-collection
 * text, a no-items text and a RecyclerView. inflate creates the tree, and bind resolves the three
 * children in order, constructing the binding only if all exist and otherwise throwing a
 * NullPointerException with the missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ViewSelectCollectionDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite its button name; bind casts the view at create_collection_btn to
   * TextView, which a Button also satisfies.
   */
  @NonNull
  public final TextView createCollectionBtn;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewSelectCollectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createCollectionBtn, @NonNull TextView noItems,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.createCollectionBtn = createCollectionBtn;
    this.noItems = noItems;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_collection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectCollectionDialogBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early with id set for the error message.
    int id;
    missingId: {
      id = R.id.create_collection_btn;
      TextView createCollectionBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.create_collection_btn);
      if (createCollectionBtn == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_items);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Uses the same R.id.recycler_view as the compilation screen's binding; each binding
      // resolves it only under its own root.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewSelectCollectionDialogBinding((LinearLayout) rootView, createCollectionBtn,
          noItems, recyclerView);
    }
    // Reached when any of the three lookups returns null; id at that point names the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
