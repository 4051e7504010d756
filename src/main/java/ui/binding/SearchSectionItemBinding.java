/*
 * Binds one search-section card holding an image, a title and a subtitle. inflate builds the card
 * from the search section list item layout and passes its root to bind. bind resolves the three
 * children by id and returns a binding only if all are present, throwing otherwise.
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

public final class SearchSectionItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  private SearchSectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView sectionImage, @NonNull TextView sectionSubtitle,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionImage = sectionImage;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself comes back. parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is image, subtitle, title, and the error names the earliest absent one. A
      // card with neither subtitle nor title reports section_subtitle.
      id = R.id.section_image;
      ImageView sectionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.section_subtitle;
      TextView sectionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Only reached with all three children found. The root is cast to MaterialCardView, which
      // throws ClassCastException for any other root class.
      return new SearchSectionItemBinding((MaterialCardView) rootView, sectionImage,
          sectionSubtitle, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
