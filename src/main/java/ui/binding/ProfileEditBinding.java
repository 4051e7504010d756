/*
 * Gives the profile-editing screen typed access to its toolbar, image controls, text inputs, sex
 * radio buttons, save button and the loading and no-internet overlays. The one-argument inflate
 * defers to the three-argument form, which inflates the layout detached, optionally attaches it,
 * and passes the root to bind. bind resolves each child by id in declaration order, wraps the two
 * overlay views in their own bindings, and either returns a fully populated instance or throws
 * naming the first absent id. Every field is final, so the references are fixed once bind returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Typed as a plain EditText, unlike the other inputs, which are TextInputEditText; a cast to
     * the wider type accepts either.
     */
    @NonNull
    public final EditText birthdayEt;

    @NonNull
    public final Button editImageButton;

    @NonNull
    public final ScrollView contentView;

    @NonNull
    public final TextInputEditText emailEt;

    @NonNull
    public final TextInputLayout emailIl;

    /**
     * Nested binding built from the view at R.id.loading_view, so callers reach that view's
     * children through it rather than through a raw View.
     */
    @NonNull
    public final LoadingViewBinding loadingBinding;

    @NonNull
    public final TextInputEditText nameEt;

    @NonNull
    public final TextInputLayout nameIl;

    @NonNull
    public final NoInternetBinding noInternetBinding;

    @NonNull
    public final TextInputEditText organizationEt;

    @NonNull
    public final TextInputLayout organizationIl;

    @NonNull
    public final TextInputEditText phoneEt;

    @NonNull
    public final TextInputLayout phoneIl;

    @NonNull
    public final CircleImageView profileImage;

    /**
     * The root view itself, exposed a second time under this name; it is never looked up by id.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final RadioButton sexMenRadio;

    @NonNull
    public final TextView sexTitleText;

    @NonNull
    public final RadioButton sexWomenRadio;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every lookup
     * returned a view.
     */
    private ProfileEditBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText birthdayEt,
            @NonNull Button editImageButton, @NonNull ScrollView contentView,
            @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailIl,
            @NonNull LoadingViewBinding loadingBinding, @NonNull TextInputEditText nameEt,
            @NonNull TextInputLayout nameIl, @NonNull NoInternetBinding noInternetBinding,
            @NonNull TextInputEditText organizationEt, @NonNull TextInputLayout organizationIl,
            @NonNull TextInputEditText phoneEt, @NonNull TextInputLayout phoneIl,
            @NonNull CircleImageView profileImage, @NonNull CoordinatorLayout container,
            @NonNull Button saveButton, @NonNull RadioButton sexMenRadio,
            @NonNull TextView sexTitleText, @NonNull RadioButton sexWomenRadio,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.birthdayEt = birthdayEt;
        this.editImageButton = editImageButton;
        this.contentView = contentView;
        this.emailEt = emailEt;
        this.emailIl = emailIl;
        this.loadingBinding = loadingBinding;
        this.nameEt = nameEt;
        this.nameIl = nameIl;
        this.noInternetBinding = noInternetBinding;
        this.organizationEt = organizationEt;
        this.organizationIl = organizationIl;
        this.phoneEt = phoneEt;
        this.phoneIl = phoneIl;
        this.profileImage = profileImage;
        this.container = container;
        this.saveButton = saveButton;
        this.sexMenRadio = sexMenRadio;
        this.sexTitleText = sexTitleText;
        this.sexWomenRadio = sexWomenRadio;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; with a null parent the inflater has nothing to
        // build layout params from, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; a true value is handled by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is reassigned before every lookup, so when one returns null and the block is left, id
        // identifies exactly that view. For example, if birthday_et is found but button_edit_image
        // is not, the block exits with id equal to R.id.button_edit_image and all later lookups
        // are skipped, even if those views are also absent.
        missingId: {
            id = R.id.birthday_et;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, which is not turned into the missing-view message.
            EditText birthdayEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (birthdayEt == null) {
                break missingId;
            }

            id = R.id.button_edit_image;
            Button editImageButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (editImageButton == null) {
                break missingId;
            }

            id = R.id.content_view;
            ScrollView contentView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.email_et;
            TextInputEditText emailEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.email_il;
            TextInputLayout emailIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailIl == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // Kept as a plain View and then wrapped by LoadingViewBinding.bind, so the field
            // exposes that binding instead of the raw view.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding loadingBinding = LoadingViewBinding.bind(loadingView);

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
            // Same pattern as the loading view: the found view is wrapped in a NoInternetBinding
            // before the checks continue.
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);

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

            id = R.id.profile_image;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            // No lookup is needed for container: it is the root cast to CoordinatorLayout, so it
            // has no id and cannot trigger the missing-view path.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.save_btn;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.sex_men_rb;
            RadioButton sexMenRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (sexMenRadio == null) {
                break missingId;
            }

            id = R.id.sex_title_tv;
            TextView sexTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sexTitleText == null) {
                break missingId;
            }

            id = R.id.sex_women_rb;
            RadioButton sexWomenRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (sexWomenRadio == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast again here, so rootView and container refer to the same
            // CoordinatorLayout.
            return new ProfileEditBinding((CoordinatorLayout) rootView, birthdayEt, editImageButton,
                    contentView, emailEt, emailIl, loadingBinding, nameEt, nameIl,
                    noInternetBinding, organizationEt, organizationIl, phoneEt, phoneIl,
                    profileImage, container, saveButton, sexMenRadio, sexTitleText, sexWomenRadio,
                    toolbar);
        }
        // Only reached after a break. getResourceName maps the id to its package-qualified name,
        // so the message names the first required view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
