/*
 * Binds the registration form: five input-layout and edit-text pairs for email, name,
 * organization, password and phone, two sex radio buttons, a tab layout and the registration
 * button. inflate creates the layout detached, optionally attaches it, and passes it to bind. bind
 * looks up each required child in order and either returns a complete binding or throws naming the
 * first id it could not find. There are no nested bindings here, so every field is a direct view
 * reference.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class RegistrationFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText emailEt;

    @NonNull
    public final TextInputLayout emailIl;

    @NonNull
    public final TextInputEditText nameEt;

    @NonNull
    public final TextInputLayout nameIl;

    @NonNull
    public final TextInputEditText organizationEt;

    @NonNull
    public final TextInputLayout organizationIl;

    @NonNull
    public final TextInputEditText passwordEt;

    @NonNull
    public final TextInputLayout passwordIl;

    @NonNull
    public final TextInputEditText phoneEt;

    @NonNull
    public final TextInputLayout phoneIl;

    @NonNull
    public final Button registrationButton;

    /**
     * Same object as rootView; it comes from casting the root, not from an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RadioButton sexMenRadio;

    @NonNull
    public final RadioButton sexWomenRadio;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private, so the only way to obtain an instance is through bind, after every required view
     * has been found.
     */
    private RegistrationFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailIl,
            @NonNull TextInputEditText nameEt, @NonNull TextInputLayout nameIl,
            @NonNull TextInputEditText organizationEt, @NonNull TextInputLayout organizationIl,
            @NonNull TextInputEditText passwordEt, @NonNull TextInputLayout passwordIl,
            @NonNull TextInputEditText phoneEt, @NonNull TextInputLayout phoneIl,
            @NonNull Button registrationButton, @NonNull ConstraintLayout container,
            @NonNull RadioButton sexMenRadio, @NonNull RadioButton sexWomenRadio,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.emailEt = emailEt;
        this.emailIl = emailIl;
        this.nameEt = nameEt;
        this.nameIl = nameIl;
        this.organizationEt = organizationEt;
        this.organizationIl = organizationIl;
        this.passwordEt = passwordEt;
        this.passwordIl = passwordIl;
        this.phoneEt = phoneEt;
        this.phoneIl = phoneIl;
        this.registrationButton = registrationButton;
        this.container = container;
        this.sexMenRadio = sexMenRadio;
        this.sexWomenRadio = sexWomenRadio;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; a true attachToParent is applied by addView below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is set before each lookup, so a break leaves it pointing at the view that was not
        // found. For example, if password_et is found but password_il is not, the block ends with
        // id equal to R.id.password_il and the phone, button, radio and tab lookups never run.
        missingId: {
            id = R.id.email_et;
            // A view with this id but of a different class throws ClassCastException here instead
            // of the missing-view error.
            TextInputEditText emailEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.email_il;
            TextInputLayout emailIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailIl == null) {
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

            id = R.id.password_et;
            // The edit text and its TextInputLayout are resolved separately, and both must be
            // present for bind to succeed.
            TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.password_il;
            TextInputLayout passwordIl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordIl == null) {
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

            id = R.id.registration_btn;
            Button registrationButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (registrationButton == null) {
                break missingId;
            }

            // container needs no lookup: it is the root cast to ConstraintLayout, so it cannot
            // trigger the missing-view path.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.sex_men_rb;
            RadioButton sexMenRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (sexMenRadio == null) {
                break missingId;
            }

            id = R.id.sex_women_rb;
            RadioButton sexWomenRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (sexWomenRadio == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when every id lookup returned a view; rootView and container are the
            // same ConstraintLayout.
            return new RegistrationFragmentBinding((ConstraintLayout) rootView, emailEt, emailIl,
                    nameEt, nameIl, organizationEt, organizationIl, passwordEt, passwordIl, phoneEt,
                    phoneIl, registrationButton, container, sexMenRadio, sexWomenRadio, tabLayout);
        }
        // After a break, getResourceName turns the failing id into its package-qualified name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
