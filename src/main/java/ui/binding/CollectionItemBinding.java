/*
 * Wraps an inflated collection_item view tree and keeps direct references to its LinearLayout root
 * and its two TextViews. inflate builds the tree and hands its root to bind. bind finds each child
 * by id once, so callers read fields instead of repeating lookups. bind either returns a binding
 * with every field filled or throws a NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

/**
 * One collection chip in the favorites collections row. countTv stays hidden until a count is
 * set, as on the "+" chip.
 */
public final class CollectionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView titleTv;

  private CollectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes are resolved against it, and attaching
    // is left to addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new CollectionItemBinding((LinearLayout) rootView, countTv, titleTv);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // count_tv is found but title_tv is absent, the message names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
