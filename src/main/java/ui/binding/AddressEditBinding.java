/*
 * Gives typed access to the views of the activity_address_edit layout. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up every required descendant by id
 * and passes them all to the private constructor. Text inputs come as pairs of a TextInputEditText
 * and a TextInputLayout. Two sub-layouts, the bottom sheet and the no-internet view, are wrapped
 * in their own binding objects instead of being exposed as raw views. All references are final and
 * set once, so an instance always describes one inflated tree, and a new inflation needs a new
 * binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class AddressEditBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to CoordinatorLayout
   * once every lookup has succeeded.
   */
  private final CoordinatorLayout rootView;

  /**
   * Each half of a pair is a separate field and a separate lookup in bind, so a layout that keeps
   * one half of a pair and drops the other still fails at the dropped id.
   */
  public final TextInputEditText addressEt;

  public final TextInputLayout addressIl;

  public final TextInputEditText areaEt;

  public final TextInputLayout areaIl;

  public final TextInputEditText binEt;

  public final TextInputLayout binIl;

  /**
   * Holds the nested binding built from the bottom_sheet view, so the sheet's own children are
   * reached through this object's fields rather than by searching this root again.
   */
  public final SuggestionsSearchBinding bottomSheet;

  public final TextInputEditText buildingEt;

  public final TextInputLayout buildingIl;

  public final TextInputEditText cityEt;

  public final TextInputLayout cityIl;

  public final TextInputEditText commentEt;

  public final TextInputLayout commentIl;

  public final TextInputEditText countryEt;

  public final TextInputLayout countryIl;

  public final TextInputEditText entranceEt;

  public final TextInputLayout entranceIl;

  public final TextInputEditText floorEt;

  public final TextInputLayout floorIl;

  public final TextInputEditText intercomEt;

  public final TextInputLayout intercomIl;

  public final TextInputEditText legalAddressEt;

  public final TextInputLayout legalAddressIl;

  public final TextInputEditText nameEt;

  public final TextInputLayout nameIl;

  /**
   * Like bottomSheet, this is a nested binding over the no_internet_view subtree rather than the
   * view itself.
   */
  public final NoInternetBinding noInternetView;

  public final TextInputEditText organizationEt;

  public final TextInputLayout organizationIl;

  public final TextInputEditText phoneEt;

  public final TextInputLayout phoneIl;

  public final TextInputEditText postCodeEt;

  public final TextInputLayout postCodeIl;

  public final TextInputEditText roomEt;

  public final TextInputLayout roomIl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the arguments in bind's return statement one to one, because
   * most parameters share a type and a swapped pair would still compile but fill the wrong fields.
   */
  private AddressEditBinding(@NonNull CoordinatorLayout rootView,
                             @NonNull TextInputEditText addressEt, @NonNull TextInputLayout addressIl,
                             @NonNull TextInputEditText areaEt, @NonNull TextInputLayout areaIl,
                             @NonNull TextInputEditText binEt, @NonNull TextInputLayout binIl,
                             @NonNull SuggestionsSearchBinding bottomSheet,
                             @NonNull TextInputEditText buildingEt, @NonNull TextInputLayout buildingIl,
                             @NonNull TextInputEditText cityEt, @NonNull TextInputLayout cityIl,
                             @NonNull TextInputEditText commentEt, @NonNull TextInputLayout commentIl,
                             @NonNull TextInputEditText countryEt, @NonNull TextInputLayout countryIl,
                             @NonNull TextInputEditText entranceEt, @NonNull TextInputLayout entranceIl,
                             @NonNull TextInputEditText floorEt, @NonNull TextInputLayout floorIl,
                             @NonNull TextInputEditText intercomEt, @NonNull TextInputLayout intercomIl,
                             @NonNull TextInputEditText legalAddressEt,
                             @NonNull TextInputLayout legalAddressIl, @NonNull TextInputEditText nameEt,
                             @NonNull TextInputLayout nameIl, @NonNull NoInternetBinding noInternetView,
                             @NonNull TextInputEditText organizationEt,
                             @NonNull TextInputLayout organizationIl, @NonNull TextInputEditText phoneEt,
                             @NonNull TextInputLayout phoneIl, @NonNull TextInputEditText postCodeEt,
                             @NonNull TextInputLayout postCodeIl, @NonNull TextInputEditText roomEt,
                             @NonNull TextInputLayout roomIl) {
    // Each argument goes straight to the field of the same name; there is no validation here
    // because bind has already done it.
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressIl = addressIl;
    this.areaEt = areaEt;
    this.areaIl = areaIl;
    this.binEt = binEt;
    this.binIl = binIl;
    this.bottomSheet = bottomSheet;
    this.buildingEt = buildingEt;
    this.buildingIl = buildingIl;
    this.cityEt = cityEt;
    this.cityIl = cityIl;
    this.commentEt = commentEt;
    this.commentIl = commentIl;
    this.countryEt = countryEt;
    this.countryIl = countryIl;
    this.entranceEt = entranceEt;
    this.entranceIl = entranceIl;
    this.floorEt = floorEt;
    this.floorIl = floorIl;
    this.intercomEt = intercomEt;
    this.intercomIl = intercomIl;
    this.legalAddressEt = legalAddressEt;
    this.legalAddressIl = legalAddressIl;
    this.nameEt = nameEt;
    this.nameIl = nameIl;
    this.noInternetView = noInternetView;
    this.organizationEt = organizationEt;
    this.organizationIl = organizationIl;
    this.phoneEt = phoneEt;
    this.phoneIl = phoneIl;
    this.postCodeEt = postCodeEt;
    this.postCodeIl = postCodeIl;
    this.roomEt = roomEt;
    this.roomIl = roomIl;
  }

  /**
   * Returns the view the layout was inflated into, for setContentView or a container; it is not a
   * copy.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this suits a root
   * that becomes an activity's content view.
   */
  @NonNull
  public static AddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // attachToRoot is always false, even when attaching is requested, so the inflater returns the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // layout params for the root from that parent. The explicit addView below then performs the
    // attach, and bind works on the inflated root.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view strictly in the order below and stops at the first one that is
   * absent, so only that id is reported even when others are missing too. This works on any view
   * whose subtree holds these ids, including a root inflated elsewhere, but the root itself must
   * be a CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static AddressEditBinding bind(@NonNull View rootView) {
    // Always holds the id tried last, so after a break it names the view that was not found. It is
    // declared outside the labelled block so that the error path after the block can read it.
    int id;
    // Every break missingId skips to the error path below. The block can only finish normally
    // through its return, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.address_et;
      // findChildViewById searches only the descendants of rootView, so a root that itself carries
      // this id does not count. A view found with another class makes the cast throw
      // ClassCastException instead of the missing-id error.
      TextInputEditText addressEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.address_il;
      TextInputLayout addressIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressIl == null) {
        break missingId;
      }

      id = R.id.area_et;
      TextInputEditText areaEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.area_il;
      TextInputLayout areaIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (areaIl == null) {
        break missingId;
      }

      id = R.id.bin_et;
      TextInputEditText binEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (binEt == null) {
        break missingId;
      }

      id = R.id.bin_il;
      TextInputLayout binIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (binIl == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Looked up as a plain View because only the nested binding needs its type; a null here is
      // reported as bottom_sheet before SuggestionsSearchBinding.bind is ever called.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Built as soon as the sheet view is found, before the lookups that follow it, so the
      // resulting binding object is what gets stored in the bottomSheet field.
      SuggestionsSearchBinding binding_bottomSheet = SuggestionsSearchBinding.bind(bottomSheet);

      id = R.id.building_et;
      TextInputEditText buildingEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (buildingEt == null) {
        break missingId;
      }

      id = R.id.building_il;
      TextInputLayout buildingIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (buildingIl == null) {
        break missingId;
      }

      id = R.id.city_et;
      TextInputEditText cityEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.city_il;
      TextInputLayout cityIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityIl == null) {
        break missingId;
      }

      id = R.id.comment_et;
      TextInputEditText commentEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_il;
      TextInputLayout commentIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentIl == null) {
        break missingId;
      }

      id = R.id.country_et;
      TextInputEditText countryEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.country_il;
      TextInputLayout countryIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryIl == null) {
        break missingId;
      }

      id = R.id.entrance_et;
      TextInputEditText entranceEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (entranceEt == null) {
        break missingId;
      }

      id = R.id.entrance_il;
      TextInputLayout entranceIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceIl == null) {
        break missingId;
      }

      id = R.id.floor_et;
      TextInputEditText floorEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (floorEt == null) {
        break missingId;
      }

      id = R.id.floor_il;
      TextInputLayout floorIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (floorIl == null) {
        break missingId;
      }

      id = R.id.intercom_et;
      TextInputEditText intercomEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (intercomEt == null) {
        break missingId;
      }

      id = R.id.intercom_il;
      TextInputLayout intercomIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (intercomIl == null) {
        break missingId;
      }

      id = R.id.legal_address_et;
      TextInputEditText legalAddressEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (legalAddressEt == null) {
        break missingId;
      }

      id = R.id.legal_address_il;
      TextInputLayout legalAddressIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (legalAddressIl == null) {
        break missingId;
      }

      id = R.id.name_et;
      TextInputEditText nameEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_il;
      TextInputLayout nameIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameIl == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      // Same pattern as the bottom sheet: the null check reports no_internet_view itself before
      // its nested binding is attempted.
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // As with the bottom sheet, NoInternetBinding.bind runs before the remaining lookups,
      // and anything it throws escapes directly instead of reaching the message after this block.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.organization_et;
      TextInputEditText organizationEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (organizationEt == null) {
        break missingId;
      }

      id = R.id.organization_il;
      TextInputLayout organizationIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (organizationIl == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputEditText phoneEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_il;
      TextInputLayout phoneIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneIl == null) {
        break missingId;
      }

      id = R.id.post_code_et;
      TextInputEditText postCodeEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (postCodeEt == null) {
        break missingId;
      }

      id = R.id.post_code_il;
      TextInputLayout postCodeIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (postCodeIl == null) {
        break missingId;
      }

      id = R.id.room_et;
      TextInputEditText roomEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (roomEt == null) {
        break missingId;
      }

      id = R.id.room_il;
      TextInputLayout roomIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomIl == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type fails with ClassCastException
      // only after all ids have been found.
      return new AddressEditBinding((CoordinatorLayout) rootView, addressEt, addressIl, areaEt,
          areaIl, binEt, binIl, binding_bottomSheet, buildingEt, buildingIl, cityEt, cityIl, commentEt,
          commentIl, countryEt, countryIl, entranceEt, entranceIl, floorEt, floorIl, intercomEt,
          intercomIl, legalAddressEt, legalAddressIl, nameEt, nameIl, binding_noInternetView, organizationEt,
          organizationIl, phoneEt, phoneIl, postCodeEt, postCodeIl, roomEt, roomIl);
    }
    // getResourceName turns the int id into its full resource name. For example, if address
    // through entrance are all found but floor_et is not, id still holds R.id.floor_et and the
    // message ends in id/floor_et. An id unknown to the root's resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding,
    // which keeps the @NonNull on bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
