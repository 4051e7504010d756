/*
 * Holds typed references to every view of the product details screen layout, so callers never look
 * views up by id themselves. Control runs from inflate to bind to the private constructor. Inflate
 * builds the view tree from the activity_product_details layout. Bind finds each required child by
 * id in a fixed order and passes them all to the constructor, and getRootView returns the
 * CoordinatorLayout at the top. If any lookup finds nothing, bind throws NullPointerException
 * naming the missing id instead of returning a partly filled object, so every public field of a
 * built instance is non-null. The loading view and the no-internet view are wrapped in their own
 * binding objects rather than stored as raw views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kz.prividex.mobile.common.ui.CustomScrollView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * All fields are final, so a binding is tied to the one view tree it was built from and has to be
 * rebuilt if that tree is inflated again.
 */
public final class ActivityProductDetailsBinding {
  /**
   * Top of the bound tree and the view to place on screen. It is private and exposed read-only
   * through getRootView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each of these buttons has a floating counterpart bound from its own id (add1MoreBtnFloating,
   * addToCartBtnFloating, goToCartBtnFloating). They are distinct view objects, so text,
   * visibility or enabled state set on one is not mirrored on the other.
   */
  @NonNull
  public final Button add1MoreBtn;

  @NonNull
  public final Button add1MoreBtnFloating;

  @NonNull
  public final Button addReviewBtn;

  @NonNull
  public final Button addToCartBtn;

  @NonNull
  public final Button addToCartBtnFloating;

  @NonNull
  public final ImageView addToFavoritesBtn;

  @NonNull
  public final MaterialCardView attributesCardView;

  @NonNull
  public final TableLayout attributesContainer;

  @NonNull
  public final ConstraintLayout attributesView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final LinearLayout cartItemFeaturesContainer;

  @NonNull
  public final MaterialCardView categoriesPathCardView;

  @NonNull
  public final RelativeLayout categoriesPathLayout;

  @NonNull
  public final TextView collapseAttributesBtn;

  @NonNull
  public final ImageView collapseAttributesIcon;

  @NonNull
  public final TextView collapseDescriptionButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView crossedPriceTv;

  @NonNull
  public final MaterialCardView descriptionCardView;

  @NonNull
  public final LinearLayout descriptionRootView;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView discountItemCount;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView dispatchDateTitle;

  @NonNull
  public final TextView dispatchDateValue;

  /**
   * expandAttributesBtn and expandAttributesButton are bound from two different ids and are
   * therefore two separate TextViews; changing one leaves the other as it was.
   */
  @NonNull
  public final TextView expandAttributesBtn;

  @NonNull
  public final TextView expandAttributesButton;

  @NonNull
  public final ImageView expandAttributesIcon;

  @NonNull
  public final TextView expandDescriptionButton;

  @NonNull
  public final FlexboxLayout flagsContainer;

  /**
   * A ConstraintLayout Barrier positions other children from the edges of the views it references
   * and draws nothing itself, so it has no content to set.
   */
  @NonNull
  public final Barrier floatingBarrier;

  @NonNull
  public final MaterialCardView floatingView;

  @NonNull
  public final FrameLayout floatingViewPocket;

  @NonNull
  public final Button goToCartBtn;

  @NonNull
  public final Button goToCartBtnFloating;

  /**
   * A ViewStub removes itself from its parent once inflated. This field then keeps pointing at the
   * detached stub, so the inflated content has to be taken from the return value of
   * ViewStub.inflate() or looked up by id.
   */
  @NonNull
  public final ViewStub imagePagerStub;

  @NonNull
  public final FrameLayout imagesContainer;

  @NonNull
  public final MaterialCardView infoCardView;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Nested binding, not a raw View. bind finds the loading_view container and passes it to
   * LoadingViewBinding.bind, so its children are reached through that object's own fields.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ViewStub markViewStub;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView noDiscountHint;

  /**
   * Also a nested binding, built from the no_internet_view container in the same way as
   * loadingView.
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final LinearLayout pathContainer;

  @NonNull
  public final TextView pathTitle;

  @NonNull
  public final MaterialCardView personsCardView;

  @NonNull
  public final LinearLayout personsContainer;

  @NonNull
  public final TextView personsTitle;

  @NonNull
  public final ConstraintLayout personsView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView primaryPriceFloating;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView readBookBtn;

  @NonNull
  public final MaterialCardView recommendationsCardView;

  /**
   * Despite the name, this is a ViewStub like imagePagerStub and markViewStub, and the same
   * inflation rules apply to it.
   */
  @NonNull
  public final ViewStub recommendationsView;

  @NonNull
  public final MaterialCardView reviewsCardView;

  @NonNull
  public final ConstraintLayout reviewsLayout;

  @NonNull
  public final TextView reviewsTitle;

  /**
   * Same object as rootView. bind fills it by casting rootView rather than by an id lookup, so it
   * needs no null check, and it exposes the root publicly under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as CustomScrollView. The assignment in bind means the view under scroll_view must be
   * that class or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TextView showAllReviewsBtn;

  @NonNull
  public final TextView sizeMapButton;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RatingBar totalRating;

  @NonNull
  public final TextView totalRatingCount;

  private ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button add1MoreBtn, @NonNull Button add1MoreBtnFloating,
      @NonNull Button addReviewBtn, @NonNull Button addToCartBtn,
      @NonNull Button addToCartBtnFloating, @NonNull ImageView addToFavoritesBtn,
      @NonNull MaterialCardView attributesCardView, @NonNull TableLayout attributesContainer,
      @NonNull ConstraintLayout attributesView, @NonNull TextView availability,
      @NonNull LinearLayout cartItemFeaturesContainer,
      @NonNull MaterialCardView categoriesPathCardView,
      @NonNull RelativeLayout categoriesPathLayout, @NonNull TextView collapseAttributesBtn,
      @NonNull ImageView collapseAttributesIcon, @NonNull TextView collapseDescriptionButton,
      @NonNull LinearLayout contentView, @NonNull TextView crossedPriceTv,
      @NonNull MaterialCardView descriptionCardView, @NonNull LinearLayout descriptionRootView,
      @NonNull TextView descriptionTitle, @NonNull WebView descriptionWebView,
      @NonNull TextView detailsTitle, @NonNull TextView discountItemCount,
      @NonNull TextView discountTitle, @NonNull TextView discountValue,
      @NonNull TextView dispatchDateTitle, @NonNull TextView dispatchDateValue,
      @NonNull TextView expandAttributesBtn, @NonNull TextView expandAttributesButton,
      @NonNull ImageView expandAttributesIcon, @NonNull TextView expandDescriptionButton,
      @NonNull FlexboxLayout flagsContainer, @NonNull Barrier floatingBarrier,
      @NonNull MaterialCardView floatingView, @NonNull FrameLayout floatingViewPocket,
      @NonNull Button goToCartBtn, @NonNull Button goToCartBtnFloating,
      @NonNull ViewStub imagePagerStub, @NonNull FrameLayout imagesContainer,
      @NonNull MaterialCardView infoCardView, @NonNull ConstraintLayout infoLayout,
      @NonNull LoadingViewBinding loadingView, @NonNull ViewStub markViewStub,
      @NonNull TextView nameTv, @NonNull TextView noDiscountHint,
      @NonNull NoInternetBinding noInternetView, @NonNull LinearLayout pathContainer,
      @NonNull TextView pathTitle, @NonNull MaterialCardView personsCardView,
      @NonNull LinearLayout personsContainer, @NonNull TextView personsTitle,
      @NonNull ConstraintLayout personsView, @NonNull TextView priceTv,
      @NonNull TextView primaryPriceFloating, @NonNull ImageView productImage,
      @NonNull ImageView readBookBtn, @NonNull MaterialCardView recommendationsCardView,
      @NonNull ViewStub recommendationsView, @NonNull MaterialCardView reviewsCardView,
      @NonNull ConstraintLayout reviewsLayout, @NonNull TextView reviewsTitle,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomScrollView scrollView,
      @NonNull TextView showAllReviewsBtn, @NonNull TextView sizeMapButton,
      @NonNull Button subscribeBtn, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull MaterialToolbar toolbar, @NonNull RatingBar totalRating,
      @NonNull TextView totalRatingCount) {
    // Plain field copies with no checks; all validation has already happened in bind.
    this.rootView = rootView;
    this.add1MoreBtn = add1MoreBtn;
    this.add1MoreBtnFloating = add1MoreBtnFloating;
    this.addReviewBtn = addReviewBtn;
    this.addToCartBtn = addToCartBtn;
    this.addToCartBtnFloating = addToCartBtnFloating;
    this.addToFavoritesBtn = addToFavoritesBtn;
    this.attributesCardView = attributesCardView;
    this.attributesContainer = attributesContainer;
    this.attributesView = attributesView;
    this.availability = availability;
    this.cartItemFeaturesContainer = cartItemFeaturesContainer;
    this.categoriesPathCardView = categoriesPathCardView;
    this.categoriesPathLayout = categoriesPathLayout;
    this.collapseAttributesBtn = collapseAttributesBtn;
    this.collapseAttributesIcon = collapseAttributesIcon;
    this.collapseDescriptionButton = collapseDescriptionButton;
    this.contentView = contentView;
    this.crossedPriceTv = crossedPriceTv;
    this.descriptionCardView = descriptionCardView;
    this.descriptionRootView = descriptionRootView;
    this.descriptionTitle = descriptionTitle;
    this.descriptionWebView = descriptionWebView;
    this.detailsTitle = detailsTitle;
    this.discountItemCount = discountItemCount;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
    this.dispatchDateTitle = dispatchDateTitle;
    this.dispatchDateValue = dispatchDateValue;
    this.expandAttributesBtn = expandAttributesBtn;
    this.expandAttributesButton = expandAttributesButton;
    this.expandAttributesIcon = expandAttributesIcon;
    this.expandDescriptionButton = expandDescriptionButton;
    this.flagsContainer = flagsContainer;
    this.floatingBarrier = floatingBarrier;
    this.floatingView = floatingView;
    this.floatingViewPocket = floatingViewPocket;
    this.goToCartBtn = goToCartBtn;
    this.goToCartBtnFloating = goToCartBtnFloating;
    this.imagePagerStub = imagePagerStub;
    this.imagesContainer = imagesContainer;
    this.infoCardView = infoCardView;
    this.infoLayout = infoLayout;
    this.loadingView = loadingView;
    this.markViewStub = markViewStub;
    this.nameTv = nameTv;
    this.noDiscountHint = noDiscountHint;
    this.noInternetView = noInternetView;
    this.pathContainer = pathContainer;
    this.pathTitle = pathTitle;
    this.personsCardView = personsCardView;
    this.personsContainer = personsContainer;
    this.personsTitle = personsTitle;
    this.personsView = personsView;
    this.priceTv = priceTv;
    this.primaryPriceFloating = primaryPriceFloating;
    this.productImage = productImage;
    this.readBookBtn = readBookBtn;
    this.recommendationsCardView = recommendationsCardView;
    this.recommendationsView = recommendationsView;
    this.reviewsCardView = reviewsCardView;
    this.reviewsLayout = reviewsLayout;
    this.reviewsTitle = reviewsTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.showAllReviewsBtn = showAllReviewsBtn;
    this.sizeMapButton = sizeMapButton;
    this.subscribeBtn = subscribeBtn;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.totalRating = totalRating;
    this.totalRatingCount = totalRatingCount;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, which is also reachable through the
   * public coordinatorLayout field.
   */
  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller has to place the returned root
   * itself. With a null parent, LayoutInflater cannot build parent-specific layout params for the
   * root.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, /* parent= */ null, /* attachToParent= */ false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is then called
   * directly; with a null parent that call throws NullPointerException.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. LayoutInflater
    // then returns the layout's own root instead of the parent, which bind needs because it casts
    // that view to CoordinatorLayout. Passing parent still lets the root's layout attributes be
    // read as that parent's LayoutParams.
    View root = inflater.inflate(kz.prividex.mobile.R.layout.activity_product_details, parent, false);
    // Adding the root here, after inflation, gives the same attachment as attachToRoot true while
    // keeping the returned view the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing this throws, and by then the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. rootView must be a
   * CoordinatorLayout and must contain every required id. Lookups run in a fixed order and stop at
   * the first failure, so when several views are missing only the first one in this order is
   * reported.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block avoids a flag or a try per lookup. break missingId jumps past the return
    // straight to the error code, with id still holding the failed lookup's resource id. The block
    // can only end by return or break, because its last statement is the return.
    missingId: {
      id = kz.prividex.mobile.R.id.add_1_more_btn;
      // findChildViewById returns null when no view with this id exists under rootView. Its result
      // is cast to the assignment's type, so a view of the wrong class under this id fails with
      // ClassCastException rather than reaching the null check.
      Button add1MoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (add1MoreBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.add_1_more_btn_floating;
      Button add1MoreBtnFloating = ViewBindings.findChildViewById(rootView, id);
      if (add1MoreBtnFloating == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.add_review_btn;
      Button addReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addReviewBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.add_to_cart_btn;
      Button addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.add_to_cart_btn_floating;
      Button addToCartBtnFloating = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtnFloating == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.add_to_favorites_btn;
      ImageView addToFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritesBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.attributes_card_view;
      MaterialCardView attributesCardView = ViewBindings.findChildViewById(rootView, id);
      if (attributesCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.attributes_container;
      TableLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.attributes_view;
      ConstraintLayout attributesView = ViewBindings.findChildViewById(rootView, id);
      if (attributesView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.availability;
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.cart_item_features_container;
      LinearLayout cartItemFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemFeaturesContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.categories_path_card_view;
      MaterialCardView categoriesPathCardView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesPathCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.categories_path_layout;
      RelativeLayout categoriesPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesPathLayout == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.collapse_attributes_btn;
      TextView collapseAttributesBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseAttributesBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.collapse_attributes_icon;
      ImageView collapseAttributesIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseAttributesIcon == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.collapse_description_button;
      TextView collapseDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseDescriptionButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.crossed_price_tv;
      TextView crossedPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (crossedPriceTv == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.description_card_view;
      MaterialCardView descriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.description_root_view;
      LinearLayout descriptionRootView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRootView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.description_web_view;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.discount_item_count;
      TextView discountItemCount = ViewBindings.findChildViewById(rootView, id);
      if (discountItemCount == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.dispatch_date_title;
      TextView dispatchDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.dispatch_date_value;
      TextView dispatchDateValue = ViewBindings.findChildViewById(rootView, id);
      if (dispatchDateValue == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.expand_attributes_btn;
      TextView expandAttributesBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandAttributesBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.expand_attributes_button;
      TextView expandAttributesButton = ViewBindings.findChildViewById(rootView, id);
      if (expandAttributesButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.expand_attributes_icon;
      ImageView expandAttributesIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandAttributesIcon == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.expand_description_button;
      TextView expandDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (expandDescriptionButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.flags_container;
      FlexboxLayout flagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagsContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.floating_barrier;
      Barrier floatingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (floatingBarrier == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.floating_view;
      MaterialCardView floatingView = ViewBindings.findChildViewById(rootView, id);
      if (floatingView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.floating_view_pocket;
      FrameLayout floatingViewPocket = ViewBindings.findChildViewById(rootView, id);
      if (floatingViewPocket == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.go_to_cart_btn;
      Button goToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToCartBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.go_to_cart_btn_floating;
      Button goToCartBtnFloating = ViewBindings.findChildViewById(rootView, id);
      if (goToCartBtnFloating == null) {
        break missingId;
      }

      // Stub lookups depend on the stubs still being in the tree. Once a ViewStub is inflated it
      // is replaced in its parent, so binding that tree again may not find a ViewStub under this
      // id.
      id = kz.prividex.mobile.R.id.image_pager_stub;
      ViewStub imagePagerStub = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerStub == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.images_container;
      FrameLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.info_card_view;
      MaterialCardView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.loading_view;
      // Looked up as a plain View because the field stores a nested binding; the container's own
      // class is not checked here.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs at once, so anything LoadingViewBinding.bind throws propagates out of
      // this method before the remaining lookups run.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = kz.prividex.mobile.R.id.mark_view_stub;
      ViewStub markViewStub = ViewBindings.findChildViewById(rootView, id);
      if (markViewStub == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.no_discount_hint;
      TextView noDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (noDiscountHint == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // Same pattern as the loading view: the container is wrapped in NoInternetBinding, and only
      // the wrapper goes to the constructor.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = kz.prividex.mobile.R.id.path_container;
      LinearLayout pathContainer = ViewBindings.findChildViewById(rootView, id);
      if (pathContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.persons_card_view;
      MaterialCardView personsCardView = ViewBindings.findChildViewById(rootView, id);
      if (personsCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.persons_container;
      LinearLayout personsContainer = ViewBindings.findChildViewById(rootView, id);
      if (personsContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.persons_title;
      TextView personsTitle = ViewBindings.findChildViewById(rootView, id);
      if (personsTitle == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.persons_view;
      ConstraintLayout personsView = ViewBindings.findChildViewById(rootView, id);
      if (personsView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.primary_price_floating;
      TextView primaryPriceFloating = ViewBindings.findChildViewById(rootView, id);
      if (primaryPriceFloating == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.read_book_btn;
      ImageView readBookBtn = ViewBindings.findChildViewById(rootView, id);
      if (readBookBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.recommendations_card_view;
      MaterialCardView recommendationsCardView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.recommendations_view;
      ViewStub recommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.reviews_card_view;
      MaterialCardView reviewsCardView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCardView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.reviews_layout;
      ConstraintLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLayout == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.reviews_title;
      TextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }

      // No id lookup here, because the root itself is used, so it cannot be missing. The cast
      // throws ClassCastException if rootView is another ViewGroup type, and that only happens
      // after every earlier lookup has passed. Its position matches the constructor's argument
      // order.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = kz.prividex.mobile.R.id.scroll_view;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.show_all_reviews_btn;
      TextView showAllReviewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllReviewsBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.size_map_button;
      TextView sizeMapButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeMapButton == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.subscribe_btn;
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = kz.prividex.mobile.R.id.total_rating;
      RatingBar totalRating = ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      // Last lookup. The order of lookups only decides which missing id is reported when several
      // are absent.
      id = kz.prividex.mobile.R.id.total_rating_count;
      TextView totalRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (totalRatingCount == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the first
      // argument, and the two nested bindings take the place of their raw views. Argument order
      // must match the constructor exactly.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, add1MoreBtn,
          add1MoreBtnFloating, addReviewBtn, addToCartBtn, addToCartBtnFloating, addToFavoritesBtn,
          attributesCardView, attributesContainer, attributesView, availability,
          cartItemFeaturesContainer, categoriesPathCardView, categoriesPathLayout,
          collapseAttributesBtn, collapseAttributesIcon, collapseDescriptionButton, contentView,
          crossedPriceTv, descriptionCardView, descriptionRootView, descriptionTitle,
          descriptionWebView, detailsTitle, discountItemCount, discountTitle, discountValue,
          dispatchDateTitle, dispatchDateValue, expandAttributesBtn, expandAttributesButton,
          expandAttributesIcon, expandDescriptionButton, flagsContainer, floatingBarrier,
          floatingView, floatingViewPocket, goToCartBtn, goToCartBtnFloating, imagePagerStub,
          imagesContainer, infoCardView, infoLayout, binding_loadingView, markViewStub, nameTv,
          noDiscountHint, binding_noInternetView, pathContainer, pathTitle, personsCardView,
          personsContainer, personsTitle, personsView, priceTv, primaryPriceFloating, productImage,
          readBookBtn, recommendationsCardView, recommendationsView, reviewsCardView, reviewsLayout,
          reviewsTitle, coordinatorLayout, scrollView, showAllReviewsBtn, sizeMapButton,
          subscribeBtn, swipeContainer, toolbar, totalRating, totalRatingCount);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing toolbar is reported by a name ending in id/toolbar
    // rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so callers never hold a binding with a null field; the
    // exception message carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
