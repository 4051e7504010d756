/*
 * Holds typed references to the views of the activity_profile layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the tree and pass its root to bind, which looks
 * up 33 required children by ID in alphabetical order, casts the root along the way, and builds
 * the holder through the private constructor. The first missing ID stops the search and is
 * reported in a NullPointerException; a child or root of the wrong class fails with
 * ClassCastException instead. The root is reachable twice, through getRoot() and through the
 * public field root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

public final class ProfileBinding {
  private final CoordinatorLayout rootView;

  public final TextView accountTv;

  public final TextView addressListBtn;

  public final TextView changePasswordBtn;

  /**
   * A NestedScrollView found below the root, a separate object from it, unlike the blocks binding
   * where the scroll view is the root itself.
   */
  public final NestedScrollView contentRoot;

  public final TextView discountTv;

  /**
   * Seven divider fields, divider2 through divider8, are typed as plain View, so bind accepts any
   * view class under these IDs without a cast failure.
   */
  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  public final TextView editProfileButton;

  public final TextView emailTv;

  public final TextView giftCards;

  public final TextView logoutBtn;

  public final TextView myReviews;

  public final TextView nameTv;

  public final TextView notificationCenter;

  public final LinearLayout notificationCenterView;

  public final TextView notificationCountBadge;

  /**
   * The expanded and short order-list TextViews are both required; bind fails if either ID is
   * absent.
   */
  public final TextView orderListBtnExpanded;

  public final TextView orderListBtnShort;

  public final View orderListDivider;

  public final MaterialCardView orderListExpandedCard;

  public final TextView personalAccount;

  public final TextView personalDiscount;

  public final TextView phoneTv;

  public final CircleImageView profileImage;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind fills it from a cast of the root rather than from a lookup, so
   * it can never be missing, only of the wrong class.
   */
  public final CoordinatorLayout root;

  public final TextView subscriptionsManagement;

  /**
   * Required like the other children; bind finds it by ID under the root and does not check how it
   * nests with contentRoot or recyclerView.
   */
  public final SwipeRefreshLayout swipeContainer;

  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is its only caller, and it passes the same CoordinatorLayout for both
   * rootView and root.
   */
  private ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountTv,
      @NonNull TextView addressListBtn, @NonNull TextView changePasswordBtn,
      @NonNull NestedScrollView contentRoot, @NonNull TextView discountTv, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull TextView editProfileButton, @NonNull TextView emailTv, @NonNull TextView giftCards,
      @NonNull TextView logoutBtn, @NonNull TextView myReviews, @NonNull TextView nameTv,
      @NonNull TextView notificationCenter, @NonNull LinearLayout notificationCenterView,
      @NonNull TextView notificationCountBadge, @NonNull TextView orderListBtnExpanded,
      @NonNull TextView orderListBtnShort, @NonNull View orderListDivider,
      @NonNull MaterialCardView orderListExpandedCard, @NonNull TextView personalAccount,
      @NonNull TextView personalDiscount, @NonNull TextView phoneTv,
      @NonNull CircleImageView profileImage, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout root, @NonNull TextView subscriptionsManagement,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.addressListBtn = addressListBtn;
    this.changePasswordBtn = changePasswordBtn;
    this.contentRoot = contentRoot;
    this.discountTv = discountTv;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.editProfileButton = editProfileButton;
    this.emailTv = emailTv;
    this.giftCards = giftCards;
    this.logoutBtn = logoutBtn;
    this.myReviews = myReviews;
    this.nameTv = nameTv;
    this.notificationCenter = notificationCenter;
    this.notificationCenterView = notificationCenterView;
    this.notificationCountBadge = notificationCountBadge;
    this.orderListBtnExpanded = orderListBtnExpanded;
    this.orderListBtnShort = orderListBtnShort;
    this.orderListDivider = orderListDivider;
    this.orderListExpandedCard = orderListExpandedCard;
    this.personalAccount = personalAccount;
    this.personalDiscount = personalDiscount;
    this.phoneTv = phoneTv;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.root = root;
    this.subscriptionsManagement = subscriptionsManagement;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from it without
    // adding it; the addView below attaches only on request, and a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate and bind share this lookup path, so a required ID missing from the layout also makes
    // inflate fail.
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so the code after the labeled block, reachable only through a
      // break, reads the ID that was not found.
      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.address_list_btn;
      TextView addressListBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressListBtn == null) {
        break missingId;
      }

      id = R.id.change_password_btn;
      TextView changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.content_root;
      // The declared type drives the lookup's generic cast: if content_root were some other view
      // class, this line would throw ClassCastException instead of reaching the missing-ID path.
      NestedScrollView contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.divider_2;
      // The dividers run in ID order divider_2 through divider_8; with divider_4 absent, divider_2
      // and divider_3 are found, the break fires at divider_4, and the message names that ID.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      TextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.gift_cards;
      TextView giftCards = ViewBindings.findChildViewById(rootView, id);
      if (giftCards == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.my_reviews;
      TextView myReviews = ViewBindings.findChildViewById(rootView, id);
      if (myReviews == null) {
        break missingId;
      }

      // The product card binding also looks up name_tv, but each bind searches only under its own
      // root, so the two results never mix.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.notification_center;
      TextView notificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenter == null) {
        break missingId;
      }

      id = R.id.notification_center_view;
      LinearLayout notificationCenterView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterView == null) {
        break missingId;
      }

      id = R.id.notification_count_badge;
      TextView notificationCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountBadge == null) {
        break missingId;
      }

      id = R.id.order_list_btn_expanded;
      TextView orderListBtnExpanded = ViewBindings.findChildViewById(rootView, id);
      if (orderListBtnExpanded == null) {
        break missingId;
      }

      id = R.id.order_list_btn_short;
      TextView orderListBtnShort = ViewBindings.findChildViewById(rootView, id);
      if (orderListBtnShort == null) {
        break missingId;
      }

      id = R.id.order_list_divider;
      View orderListDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderListDivider == null) {
        break missingId;
      }

      id = R.id.order_list_expanded_card;
      MaterialCardView orderListExpandedCard = ViewBindings.findChildViewById(rootView, id);
      if (orderListExpandedCard == null) {
        break missingId;
      }

      id = R.id.personal_account;
      TextView personalAccount = ViewBindings.findChildViewById(rootView, id);
      if (personalAccount == null) {
        break missingId;
      }

      id = R.id.personal_discount;
      TextView personalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (personalDiscount == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // CircleImageView comes from a third-party library; the lookup only needs the view carrying
      // profile_image to be of that class.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits between recycler_view and subscriptions_management, where root falls
      // alphabetically; a root that is not a CoordinatorLayout therefore throws ClassCastException
      // here even if toolbar is also missing, and the three later IDs are never checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.subscriptions_management;
      TextView subscriptionsManagement = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsManagement == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // toolbar is the last lookup; getting past it means all 33 children were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; the earlier cast already proved it is a
      // CoordinatorLayout, so this one cannot fail.
      return new ProfileBinding((CoordinatorLayout) rootView, accountTv, addressListBtn,
          changePasswordBtn, contentRoot, discountTv, divider2, divider3, divider4, divider5,
          divider6, divider7, divider8, editProfileButton, emailTv, giftCards, logoutBtn, myReviews,
          nameTv, notificationCenter, notificationCenterView, notificationCountBadge,
          orderListBtnExpanded, orderListBtnShort, orderListDivider, orderListExpandedCard,
          personalAccount, personalDiscount, phoneTv, profileImage, recyclerView, root,
          subscriptionsManagement, swipeContainer, toolbar);
    }
    // The name has the form package:type/entry, for example kz.prividex.mobile:id/toolbar, which is
    // more useful in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; no partial binding is
    // returned on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
