/*
 * Binds the splash screen, a ConstraintLayout root with a logo, a content image, a skip banner
 * text and a RecyclerView for a scrolling list. There is no inflate method, so the caller must
 * supply an already inflated view to bind, which finds the four children by id and throws with the
 * name of the first absent one.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class SplashScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skipBannerText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final RecyclerView infiniteScrollList;

  @NonNull
  public final ImageView logoImage;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skipBannerText, @NonNull ImageView contentImage,
      @NonNull RecyclerView infiniteScrollList, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.skipBannerText = skipBannerText;
    this.contentImage = contentImage;
    this.infiniteScrollList = infiniteScrollList;
    this.logoImage = logoImage;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; with splash_infinite_scroll missing, the skip text
    // and content image are found and the message names splash_infinite_scroll, while splash_logo
    // is not looked up.
    missingId: {
      id = R.id.skip_banner_tv;
      TextView skipBannerText = ViewBindings.findChildViewById(rootView, id);
      if (skipBannerText == null) {
        break missingId;
      }

      id = R.id.splash_content;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.splash_infinite_scroll;
      RecyclerView infiniteScrollList = ViewBindings.findChildViewById(rootView, id);
      if (infiniteScrollList == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast last and must be a ConstraintLayout, or ClassCastException is thrown
      // after all four lookups have succeeded.
      return new SplashScreenBinding((ConstraintLayout) rootView, skipBannerText, contentImage,
          infiniteScrollList, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
