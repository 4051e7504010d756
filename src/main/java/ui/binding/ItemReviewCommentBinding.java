/*
 * Binds a review comment row whose LinearLayout root holds three TextViews for author, date and
 * text. inflate builds the row and passes it to bind, which looks up the three ids in order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ItemReviewCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView text;

  private ItemReviewCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView date, @NonNull TextView text) {
    this.rootView = rootView;
    this.author = author;
    this.date = date;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row's own root is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_review_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run author, date, text; a null at any step breaks out and the later ids are never
    // searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type surfaces as ClassCastException here.
      return new ItemReviewCommentBinding((LinearLayout) rootView, author, date, text);
    }
    // For example, if only text is missing, id still holds R.id.text and the message ends with a
    // name of the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
