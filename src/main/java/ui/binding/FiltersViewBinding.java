/*
 * Binds the views of the filters panel, whose layout is inflated straight into a caller-supplied
 * parent instead of producing its own root. inflate adds the layout's children to parent and then
 * binds against parent, so every lookup searches the parent's whole subtree. bind can also be
 * called on any view that already contains these children. Each required view is checked in a
 * fixed order, and the first one found absent raises a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class FiltersViewBinding {
  /**
   * For a merged layout this is the parent given to inflate, not a view from the filters layout
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final LinearLayout filtersContainer;

  /**
   * A container separate from filtersContainer, found by its own id, filters_container_2.
   */
  @NonNull
  public final LinearLayout filtersContainer2;

  @NonNull
  public final LinearLayout filtersLoadingView;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final TextView noFiltersView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final ScrollView scrollView;

  private FiltersViewBinding(@NonNull View rootView, @NonNull ImageView backBtn,
      @NonNull TextView clearBtn, @NonNull LinearLayout filtersContainer,
      @NonNull LinearLayout filtersContainer2, @NonNull LinearLayout filtersLoadingView,
      @NonNull TextView filtersTitle, @NonNull TextView noFiltersView, @NonNull TextView resetBtn,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.filtersContainer = filtersContainer;
    this.filtersContainer2 = filtersContainer2;
    this.filtersLoadingView = filtersLoadingView;
    this.filtersTitle = filtersTitle;
    this.noFiltersView = noFiltersView;
    this.resetBtn = resetBtn;
    this.scrollView = scrollView;
  }

  // The layout is merged into parent, which then serves as the root.
  @NonNull
  public static FiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop Java callers from passing null. It
    // fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children land in parent and the call
    // returns parent itself. Its result is therefore not kept, and bind is given parent directly.
    inflater.inflate(R.layout.view_filters, parent);
    return bind(parent);
  }

  @NonNull
  public static FiltersViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break the error message can name it.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.filters_container_2;
      LinearLayout filtersContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer2 == null) {
        break missingId;
      }

      id = R.id.filters_loading_view;
      LinearLayout filtersLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (filtersLoadingView == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.no_filters_view;
      TextView noFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (noFiltersView == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        // Example: if only scroll_view is absent, the eight earlier lookups succeed, id is
        // R.id.scroll_view at the break, and the message ends in id/scroll_view.
        break missingId;
      }

      // rootView is passed without a cast, so any view type can serve as the root here.
      return new FiltersViewBinding(rootView, backBtn, clearBtn, filtersContainer, filtersContainer2,
          filtersLoadingView, filtersTitle, noFiltersView, resetBtn, scrollView);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
