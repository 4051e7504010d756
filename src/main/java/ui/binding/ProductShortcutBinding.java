/*
 * Wraps a product_shortcut view whose root is a MaterialCardView holding two ImageViews and title
 * and subtitle TextViews. inflate builds the card, attaching it only when asked, and then calls
 * bind. bind resolves image1, image2, subtitle_text and title_text in that order. A missing id
 * stops the lookups and throws a NullPointerException naming it. Otherwise the binding is built
 * with all four views and the card root.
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

/**
 * One category shortcut card on the product page. Both images start hidden and are shown only
 * when the shortcut has that many images.
 */
public final class ProductShortcutBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * There are two fixed image slots and no list, so a third image would need its own id and field.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ProductShortcutBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the card, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.product_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // title_text is checked last, so a card lacking both subtitle_text and title_text reports
      // subtitle_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ProductShortcutBinding((MaterialCardView) rootView, image1, image2, subtitleText,
          titleText);
    }
    // id holds the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
