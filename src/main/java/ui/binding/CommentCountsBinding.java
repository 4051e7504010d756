/*
 * Gives typed access to three counters inside a linear layout: comments, negative marks and
 * positive marks. Only bind is offered, so the caller must already hold the inflated view. bind
 * throws unless all three ids are found below it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class CommentCountsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView negativeMarkCount;

  @NonNull
  public final TextView positiveMarkCount;

  private CommentCountsBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCount,
      @NonNull TextView negativeMarkCount, @NonNull TextView positiveMarkCount) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.negativeMarkCount = negativeMarkCount;
    this.positiveMarkCount = positiveMarkCount;
  }

  @NonNull
  public static CommentCountsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup. On success, the return inside skips the
    // throw below.
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.negative_mark_count;
      TextView negativeMarkCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeMarkCount == null) {
        break missingId;
      }

      id = R.id.positive_mark_count;
      TextView positiveMarkCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveMarkCount == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout fails here with a
      // ClassCastException even when all three counters were found.
      return new CommentCountsBinding((LinearLayout) rootView, commentCount, negativeMarkCount,
          positiveMarkCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
