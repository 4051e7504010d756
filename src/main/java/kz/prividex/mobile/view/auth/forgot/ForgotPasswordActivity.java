/*
 * Runs password recovery as a sequence of steps. InputFragment takes the login, ConfirmCodeDialog
 * takes a verification code, and NewPasswordFragment takes the new password. Each user action goes
 * to ForgotPasswordViewModel, and the server's validation errors decide what comes next: opening
 * the code dialog or replacing the input step with the password step. Started with the extras
 * "value" and "key", the input step submits them at once as an email code; otherwise "input_value"
 * only prefills the field. When the view model publishes a session, the session, profile and cart
 * count are stored and the main screen opens.
 */
package kz.prividex.mobile.view.auth.forgot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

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

import ui.binding.ForgotPasswordBinding;

import util.CommonUtils;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.main.MainActivity;

public class ForgotPasswordActivity extends BaseMVVMActivity<ForgotPasswordViewModel>
        implements InputFragment.InputListener, NewPasswordFragment.PasswordListener, ConfirmCodeDialog.ConfirmCodeListener {

    /**
     * The tags let onCreate find fragments that the FragmentManager restored after recreation
     * instead of creating duplicates.
     */
    private final String inputFragmentTag = InputFragment.class.getSimpleName();
    private final String passwordFragmentTag = NewPasswordFragment.class.getSimpleName();
    private final String codeFragmentTag = ConfirmCodeDialog.class.getSimpleName();

    private ForgotPasswordBinding binding;
    private ForgotPasswordViewModel viewModel;
    private FragmentManager fragmentManager;
    private String loginValue;
    /**
     * Non-null only when started with both extras; it is cleared after the first code error, so
     * the fallback in showFieldError runs once.
     */
    private String loginKey = null;

    private InputFragment inputFragment;
    private NewPasswordFragment passwordFragment;
    private ConfirmCodeDialog codeFragment;

    /**
     * A null session only ends the loading state.
     */
    private void onSessionReceived(Session session) {
        hideLoading();
        if (session != null) {
            SessionStore.getInstance(this).saveSession(session.getSession(), session.getIdSessions());
            UserProfileStore.getInstance(this).setProfile(session.getUser());
            if (session.getCart() != null) {
                BadgeCounter.getInstance().setCount(session.getCart().getTotalCount());
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("key_open_drawer", "key_open_drawer");
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void showCodeFragment(ConfirmCodeResponse response) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Removing a previous dialog in the same transaction keeps a single code dialog on screen.
        Fragment prevFragment = fragmentManager.findFragmentByTag(codeFragmentTag);
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }

        // The back stack entry lets Back dismiss the dialog.
        fragmentTransaction.addToBackStack(null);
        codeFragment = ConfirmCodeDialog.newInstance(viewModel.getPhone(), response.getCodeLength(), response.getWaitTime());
        codeFragment.show(fragmentTransaction, codeFragmentTag);
    }

    @Override
    public void hideLoading() {
        // false re-enables the input whenever loading ends.
        if (inputFragment.getView() != null) {
            // The view is null once the input step has been replaced by the password step, and
            // setInputDisabled touches its views.
            inputFragment.setInputDisabled(false);
        }
        super.hideLoading();
    }

    @Override
    public void showFieldError(String fieldName, String message) {
        // Field errors are routed by the server's field name to the step that owns that field;
        // unknown names become a toast.
        switch (fieldName) {
            case "value":
                inputFragment.showError(message);
                break;
            case "phone_code":
            case "email_code":
                // In the prefilled flow, the first code error does not reach the dialog: the key
                // is dropped and an ordinary code request is sent for the same login.
                if (loginKey != null) {
                    loginKey = null;
                    viewModel.requestPhoneCode(loginValue);
                } else {
                    codeFragment.showError(message);
                }
                break;
            case "password":
                passwordFragment.showError(message);
                break;
            default:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void handleValidationErrors(ValidationError[] validationErrors) {
        // Each non-null error is handled on its own, so one response can trigger several steps in
        // order.
        if (CommonUtils.isNotEmptyArray(validationErrors)) {
            for (ValidationError error : validationErrors) {
                if (error != null) {
                    switch (error.getError()) {
                        case "CONFIRMATION_CODE_IS_REQUIRED":
                            // false re-enables the input, so the value can be corrected once the
                            // code dialog is closed.
                            inputFragment.setInputDisabled(false);
                            registerSmsReceiver();
                            // If codeFragment exists and isAdded() holds, the error goes to the default
                            // handler. Otherwise a code is requested, and its response opens the
                            // dialog through showCodeFragment.
                            if (codeFragment != null && codeFragment.isAdded()) {
                                handleValidationError(error);
                            } else {
                                viewModel.resendCode();
                            }
                            break;

                        case "PASSWORD_IS_REQUIRED":
                            // Past the code step, the SMS receiver is no longer needed.
                            unregisterSmsReceiver();
                            // If passwordFragment.isAdded() holds, the error takes the default path;
                            // otherwise the flow moves on to the password step.
                            if (passwordFragment.isAdded()) {
                                handleValidationError(error);
                            } else {
                                if (codeFragment != null) {
                                    codeFragment.dismiss();
                                }
                                // replace without a back stack entry removes the input step, so
                                // Back does not return to it.
                                fragmentManager.beginTransaction()
                                        .replace(R.id.forgot_pass_container, passwordFragment, passwordFragmentTag)
                                        .commit();
                            }
                            break;

                        default:
                            handleValidationError(error);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onSmsCodeReceived(String code) {
        // A code arriving while the dialog is not shown is dropped.
        if (codeFragment != null && codeFragment.isAdded()) {
            codeFragment.fillCode(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActionBar();
        setTitle(R.string.forgot_password_title);
        fragmentManager = getSupportFragmentManager();
        loginValue = getIntent().getStringExtra("value");
        // A "value" extra selects the prefilled flow, and its "key" becomes the code to submit;
        // without it, "input_value" only prefills the field.
        if (loginValue != null) {
            loginKey = getIntent().getStringExtra("key");
        } else {
            loginValue = getIntent().getStringExtra("input_value");
        }

        inputFragment = (InputFragment) fragmentManager.findFragmentByTag(inputFragmentTag);
        if (inputFragment == null) {
            // The login and key become the fragment's initial phone and value, so a non-null key
            // makes it submit as soon as its view is created.
            inputFragment = new InputFragment(loginValue, loginKey);
        }
        passwordFragment = (NewPasswordFragment) fragmentManager.findFragmentByTag(passwordFragmentTag);
        if (passwordFragment == null) {
            passwordFragment = new NewPasswordFragment();
        }
        codeFragment = (ConfirmCodeDialog) fragmentManager.findFragmentByTag(codeFragmentTag);

        viewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        observeViewModel(viewModel);
        // Every code response opens the dialog, including one from a resend.
        viewModel.getCodeResponse().observe(this, this::showCodeFragment);
        // After recreation the FragmentManager restores the input fragment itself, so it is added
        // only on first creation.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.forgot_pass_container, inputFragment, inputFragmentTag)
                    .commit();
        }

        viewModel.getSession().observe(this, this::onSessionReceived);
        // A null sender lets the consent prompt match an SMS from any number.
        SmsRetriever.getClient(this).startSmsUserConsent(null);
    }

    @Override
    public void onResendCode(String login) {
        // The login argument is not used; the view model resends to its stored phone.
        viewModel.resendCode();
    }

    @Override
    public void onCloseDialog() {

    }

    @Override
    public void showNoInternet() {
        // Shown as a snackbar, which leaves the current step on screen.
        Snackbar.make(binding.scrollView, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCodeEntered(String code) {
        viewModel.submitCode(code);
    }

    @Override
    public void onPrefilledSubmit(String value, String emailCode) {
        viewModel.requestEmailVerification(value, emailCode);
    }

    @Override
    public void onContinue(String value) {
        viewModel.requestPhoneCode(value);
    }

    @Override
    public void onPasswordSubmitted(String password) {
        // The password goes out with the code stored earlier by submitCode or
        // requestEmailVerification.
        viewModel.confirmCode(password);
    }
}
