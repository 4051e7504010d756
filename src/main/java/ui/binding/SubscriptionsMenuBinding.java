/*
 * Binds the subscriptions settings screen. It holds two switch rows, for news and recommendations,
 * each with a title and description, and several preference rows with summary texts. It also holds
 * a notifications-disabled block with a warning and a button, and two included layouts bound
 * through LoadingViewBinding and NoInternetBinding. inflate creates the layout detached from the
 * given parent, adds it when asked, and hands the inflated root to bind. bind looks up every
 * required child in alphabetical order of id name and builds each nested binding as soon as its
 * view is found. It throws a NullPointerException naming the first id it could not find. The root
 * must be a FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.prividex.mobile.R;

public final class SubscriptionsMenuBinding {
  /**
   * The layout root, which bind casts to FrameLayout and getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a TextView, so any click handling for this button is set on a TextView.
   */
  @NonNull
  public final TextView goToNotificationSettingsBtn;

  /**
   * Nested binding built from the view with id loading_view; the included layout's children are
   * reached through it.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Each summary text below sits with one preference row and is bound separately from that row's
   * container.
   */
  @NonNull
  public final TextView newAuthorSummary;

  @NonNull
  public final TextView newProductReviewsSummary;

  @NonNull
  public final TextView newPublisherSummary;

  @NonNull
  public final TextView newSectionsSummary;

  @NonNull
  public final TextView newSeriesSummary;

  @NonNull
  public final TextView newsDescription;

  /**
   * A Material switch; its title and description texts are separate fields.
   */
  @NonNull
  public final SwitchMaterial newsSwitch;

  @NonNull
  public final TextView newsTitle;

  /**
   * Nested binding built from the view with id no_internet_view.
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  /**
   * Container for the notifications-disabled block; its warning text is bound on its own field.
   */
  @NonNull
  public final LinearLayout notificationsDisabledView;

  @NonNull
  public final TextView notificationsDisabledWarning;

  @NonNull
  public final TextView preOrderedSummary;

  @NonNull
  public final LinearLayout prefAuthorsNews;

  @NonNull
  public final LinearLayout prefNewProductReviews;

  /**
   * prefNews and prefRecommendations are ConstraintLayout, while the other pref rows are
   * LinearLayout. Code that handles all rows alike must use their common ViewGroup type.
   */
  @NonNull
  public final ConstraintLayout prefNews;

  @NonNull
  public final LinearLayout prefPreOrdered;

  @NonNull
  public final LinearLayout prefPublisherNews;

  @NonNull
  public final ConstraintLayout prefRecommendations;

  @NonNull
  public final LinearLayout prefSectionsNews;

  @NonNull
  public final LinearLayout prefSeriesNews;

  @NonNull
  public final TextView recommendationsDescription;

  @NonNull
  public final SwitchMaterial recommendationsSwitch;

  @NonNull
  public final TextView recommendationsTitle;

  /**
   * Found by the id scroll_view under the root, not the root itself, which is a FrameLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so only bind creates instances, and only after every view lookup has succeeded.
   */
  private SubscriptionsMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView goToNotificationSettingsBtn, @NonNull LoadingViewBinding loadingView,
      @NonNull TextView newAuthorSummary, @NonNull TextView newProductReviewsSummary,
      @NonNull TextView newPublisherSummary, @NonNull TextView newSectionsSummary,
      @NonNull TextView newSeriesSummary, @NonNull TextView newsDescription,
      @NonNull SwitchMaterial newsSwitch, @NonNull TextView newsTitle,
      @NonNull NoInternetBinding noInternetView, @NonNull LinearLayout notificationsDisabledView,
      @NonNull TextView notificationsDisabledWarning, @NonNull TextView preOrderedSummary,
      @NonNull LinearLayout prefAuthorsNews, @NonNull LinearLayout prefNewProductReviews,
      @NonNull ConstraintLayout prefNews, @NonNull LinearLayout prefPreOrdered,
      @NonNull LinearLayout prefPublisherNews, @NonNull ConstraintLayout prefRecommendations,
      @NonNull LinearLayout prefSectionsNews, @NonNull LinearLayout prefSeriesNews,
      @NonNull TextView recommendationsDescription, @NonNull SwitchMaterial recommendationsSwitch,
      @NonNull TextView recommendationsTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.goToNotificationSettingsBtn = goToNotificationSettingsBtn;
    this.loadingView = loadingView;
    this.newAuthorSummary = newAuthorSummary;
    this.newProductReviewsSummary = newProductReviewsSummary;
    this.newPublisherSummary = newPublisherSummary;
    this.newSectionsSummary = newSectionsSummary;
    this.newSeriesSummary = newSeriesSummary;
    this.newsDescription = newsDescription;
    this.newsSwitch = newsSwitch;
    this.newsTitle = newsTitle;
    this.noInternetView = noInternetView;
    this.notificationsDisabledView = notificationsDisabledView;
    this.notificationsDisabledWarning = notificationsDisabledWarning;
    this.preOrderedSummary = preOrderedSummary;
    this.prefAuthorsNews = prefAuthorsNews;
    this.prefNewProductReviews = prefNewProductReviews;
    this.prefNews = prefNews;
    this.prefPreOrdered = prefPreOrdered;
    this.prefPublisherNews = prefPublisherNews;
    this.prefRecommendations = prefRecommendations;
    this.prefSectionsNews = prefSectionsNews;
    this.prefSeriesNews = prefSeriesNews;
    this.recommendationsDescription = recommendationsDescription;
    this.recommendationsSwitch = recommendationsSwitch;
    this.recommendationsTitle = recommendationsTitle;
    this.scrollView = scrollView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. Passing true would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_subscriptions_menu, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at a break it holds the id that was not found.
    int id;
    // Each missing view leaves the block with its id for the error message.
    missingId: {
      // Because lookups run alphabetically by id name, the reported id is the first missing one in
      // that order. For example, if both news_switch and pref_news are absent, the message names
      // news_switch.
      id = R.id.go_to_notification_settings_btn;
      TextView goToNotificationSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToNotificationSettingsBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Taken as a plain View and passed to LoadingViewBinding.bind only after the null check
      // succeeds.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Built immediately, so an exception from this nested bind propagates before any later view
      // is checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.new_author_summary;
      TextView newAuthorSummary = ViewBindings.findChildViewById(rootView, id);
      if (newAuthorSummary == null) {
        break missingId;
      }

      id = R.id.new_product_reviews_summary;
      TextView newProductReviewsSummary = ViewBindings.findChildViewById(rootView, id);
      if (newProductReviewsSummary == null) {
        break missingId;
      }

      id = R.id.new_publisher_summary;
      TextView newPublisherSummary = ViewBindings.findChildViewById(rootView, id);
      if (newPublisherSummary == null) {
        break missingId;
      }

      id = R.id.new_sections_summary;
      TextView newSectionsSummary = ViewBindings.findChildViewById(rootView, id);
      if (newSectionsSummary == null) {
        break missingId;
      }

      id = R.id.new_series_summary;
      TextView newSeriesSummary = ViewBindings.findChildViewById(rootView, id);
      if (newSeriesSummary == null) {
        break missingId;
      }

      id = R.id.news_description;
      TextView newsDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsDescription == null) {
        break missingId;
      }

      id = R.id.news_switch;
      // findChildViewById takes its type from the variable, so a view of another class under this
      // id fails with ClassCastException here rather than with the missing-view error.
      SwitchMaterial newsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsSwitch == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // Like the loading binding, this nested bind runs in the middle of the lookups, so its
      // exceptions surface before the later checks.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.notifications_disabled_view;
      // The warning block's container; the warning text and the settings button are separate
      // lookups.
      LinearLayout notificationsDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledView == null) {
        break missingId;
      }

      id = R.id.notifications_disabled_warning;
      TextView notificationsDisabledWarning = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledWarning == null) {
        break missingId;
      }

      id = R.id.pre_ordered_summary;
      TextView preOrderedSummary = ViewBindings.findChildViewById(rootView, id);
      if (preOrderedSummary == null) {
        break missingId;
      }

      id = R.id.pref_authors_news;
      LinearLayout prefAuthorsNews = ViewBindings.findChildViewById(rootView, id);
      if (prefAuthorsNews == null) {
        break missingId;
      }

      id = R.id.pref_new_product_reviews;
      LinearLayout prefNewProductReviews = ViewBindings.findChildViewById(rootView, id);
      if (prefNewProductReviews == null) {
        break missingId;
      }

      id = R.id.pref_news;
      // Declared as ConstraintLayout, so the view under pref_news must be of that class or the
      // assignment fails with ClassCastException.
      ConstraintLayout prefNews = ViewBindings.findChildViewById(rootView, id);
      if (prefNews == null) {
        break missingId;
      }

      id = R.id.pref_pre_ordered;
      LinearLayout prefPreOrdered = ViewBindings.findChildViewById(rootView, id);
      if (prefPreOrdered == null) {
        break missingId;
      }

      id = R.id.pref_publisher_news;
      LinearLayout prefPublisherNews = ViewBindings.findChildViewById(rootView, id);
      if (prefPublisherNews == null) {
        break missingId;
      }

      id = R.id.pref_recommendations;
      // The same class rule holds here, as for pref_news.
      ConstraintLayout prefRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (prefRecommendations == null) {
        break missingId;
      }

      id = R.id.pref_sections_news;
      LinearLayout prefSectionsNews = ViewBindings.findChildViewById(rootView, id);
      if (prefSectionsNews == null) {
        break missingId;
      }

      id = R.id.pref_series_news;
      LinearLayout prefSeriesNews = ViewBindings.findChildViewById(rootView, id);
      if (prefSeriesNews == null) {
        break missingId;
      }

      id = R.id.recommendations_description;
      TextView recommendationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsDescription == null) {
        break missingId;
      }

      id = R.id.recommendations_switch;
      // The second switch, checked after recommendations_description and before
      // recommendations_title, in alphabetical order.
      SwitchMaterial recommendationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsSwitch == null) {
        break missingId;
      }

      id = R.id.recommendations_title;
      TextView recommendationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Last lookup. Reaching the return means every required view and both nested bindings were
      // obtained.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new SubscriptionsMenuBinding((FrameLayout) rootView, goToNotificationSettingsBtn,
          binding_loadingView, newAuthorSummary, newProductReviewsSummary, newPublisherSummary,
          newSectionsSummary, newSeriesSummary, newsDescription, newsSwitch, newsTitle,
          binding_noInternetView, notificationsDisabledView, notificationsDisabledWarning,
          preOrderedSummary, prefAuthorsNews, prefNewProductReviews, prefNews, prefPreOrdered,
          prefPublisherNews, prefRecommendations, prefSectionsNews, prefSeriesNews,
          recommendationsDescription, recommendationsSwitch, recommendationsTitle, scrollView);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in id/ followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
