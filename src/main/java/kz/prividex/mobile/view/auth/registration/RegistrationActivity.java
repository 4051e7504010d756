/*
 * Registration screen that hosts RegistrationFormFragment and shares an activity-scoped
 * RegistrationViewModel with it. The form's first submit goes to the server without a code. A
 * CONFIRMATION_CODE_IS_REQUIRED validation error makes this activity request a code, and the
 * response opens ConfirmCodeDialog, whose entered code resubmits the registration. A posted
 * Session is stored with the profile and cart count before navigating to checkout or the main
 * screen. Error, stub and dialog-close callbacks re-enable the form's register button, which the
 * fragment disables on submit.
 */
package kz.prividex.mobile.view.auth.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.snackbar.Snackbar;

import app.confirmcode.ConfirmCodeDialog;
import app.storage.BadgeCounter;
import app.storage.SessionStore;
import app.storage.UserProfileStore;

import ui.binding.ActivityRegistrationBinding;

import util.AnalyticsTracker;
import util.CommonUtils;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.checkout.CheckoutActivity;
import kz.prividex.mobile.view.main.MainActivity;

public class RegistrationActivity extends BaseMVVMActivity<RegistrationViewModel> implements ConfirmCodeDialog.ConfirmCodeListener {

    private ActivityRegistrationBinding binding;
    private RegistrationViewModel viewModel;

    private FragmentManager fragmentManager;
    private RegistrationFormFragment formFragment;
    private ConfirmCodeDialog confirmDialog;

    /**
     * Tags let the form fragment and the dialog be found again after the activity is recreated.
     */
    private final String formFragmentTag = RegistrationFormFragment.class.getSimpleName();
    private final String dialogTag = ConfirmCodeDialog.class.getSimpleName();

    /**
     * True only when LoginActivity passed key_go_checkout because it was opened from checkout.
     */
    private boolean fromCheckout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();

        fragmentManager = getSupportFragmentManager();

        fromCheckout = getIntent().getBooleanExtra("key_go_checkout", false);
        // Looked up by tag first so a fragment restored after recreation is reused rather than
        // added a second time.
        formFragment = (RegistrationFormFragment) fragmentManager.findFragmentByTag(formFragmentTag);
        // RegistrationFormFragment gets this same instance through
        // ViewModelProvider(requireActivity()).
        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        observeViewModel(viewModel);
        if (formFragment == null) {
            formFragment = new RegistrationFormFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.registration_container, formFragment, formFragmentTag)
                    .commit();
        }
        setTitle(R.string.reg_title);

        viewModel.getConfirmCodeData().observe(this, this::showConfirmDialog);
        viewModel.getSessionData().observe(this, this::handleSession);
        // A null sender lets the SMS User Consent API consider messages from any sender.
        SmsRetriever.getClient(this).startSmsUserConsent(null);
    }

    /**
     * Same storage steps as the login screen, but the analytics call logs only the client id; a
     * null session just hides loading.
     */
    private void handleSession(Session session) {
        hideLoading();
        if (session != null) {
            SessionStore.getInstance(this).saveSession(session.getSession(), session.getIdSessions());
            if (session.getUser() != null) {
                UserProfileStore.getInstance(this).setProfile(session.getUser());
                AnalyticsTracker.getInstance().logLogin(String.valueOf(session.getUser().getIdClient()));
            }
            if (session.getCart() != null) {
                BadgeCounter.getInstance().setCount(session.getCart().getTotalCount());
            }

            navigateAfterRegistration();
        }
    }

    /**
     * The SMS receiver is unregistered before leaving. Checkout reopens when the user came from
     * it; otherwise MainActivity opens with key_open_drawer. Both use FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void navigateAfterRegistration() {
        unregisterSmsReceiver();
        if (fromCheckout) {
            Intent intent = new Intent(this, CheckoutActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("key_open_drawer", "key_open_drawer");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Removes any dialog with the same tag inside one transaction and adds it to the back stack,
     * so repeated code responses leave one dialog and Back pops it; show commits the transaction.
     */
    private void showConfirmDialog(ConfirmCodeResponse response) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(dialogTag);
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        confirmDialog = ConfirmCodeDialog.newInstance(viewModel.getPhone(), response.getCodeLength(),
                response.getWaitTime());
        confirmDialog.show(transaction, dialogTag);
    }

    @Override
    public void onResendCode(String login) {
        // The login argument is ignored; the code goes to the phone stored by the last register
        // call.
        viewModel.requestConfirmCode();
    }

    @Override
    public void onCloseDialog() {
        // The fragment disabled the button on submit; the check avoids touching a fragment that is
        // not attached.
        if (formFragment != null && formFragment.isAdded()) {
            formFragment.binding.registrationButton.setEnabled(true);
        }
    }

    @Override
    public void onCodeEntered(String code) {
        viewModel.submitRegistration(code);
    }

    @Override
    public void onSmsCodeReceived(String otp) {
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.fillCode(otp);
        }
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        formFragment.binding.registrationButton.setEnabled(true);
    }

    @Override
    public void showNoInternet() {
        // Only shows the message on the root view.
        Snackbar.make(binding.getRoot(), getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void handleResponseError(ResponseError error) {
        super.handleResponseError(error);
        formFragment.binding.registrationButton.setEnabled(true);
    }

    @Override
    public void showFieldError(String field, String message) {
        // Re-enabled before routing; code errors go to the dialog and all other fields to the
        // form, which maps them to its inputs.
        formFragment.binding.registrationButton.setEnabled(true);
        switch (field) {
            case "phone_code":
            case "email_code":
                confirmDialog.showError(message);
                break;

            default:
                formFragment.showFieldError(field, message);
                break;
        }
    }

    @Override
    protected void handleValidationError(ValidationError error) {
        super.handleValidationError(error);
        formFragment.binding.registrationButton.setEnabled(true);
    }

    @Override
    protected void handleValidationErrors(ValidationError[] errors) {
        if (CommonUtils.isNotEmptyArray(errors)) {
            for (ValidationError error : errors) {
                if (error != null) {
                    if (error.getError().equals("CONFIRMATION_CODE_IS_REQUIRED")) {
                        registerSmsReceiver();
                        if (confirmDialog != null && confirmDialog.isAdded()) {
                            handleValidationError(error);
                        } else {
                            viewModel.requestConfirmCode();
                        }
                    } else {
                        handleValidationError(error);
                    }
                }
            }
        }
    }

}
