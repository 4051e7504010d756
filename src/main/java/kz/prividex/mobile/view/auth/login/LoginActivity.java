/*
 * Login screen that checks the login and password for blanks, passes them to LoginViewModel and
 * reacts to what the view model posts back. A server demand for a confirmation code arrives
 * through handleValidationErrors, which asks the view model for a code. The resulting
 * ConfirmCodeResponse opens ConfirmCodeDialog, whose callbacks submit or resend the code. When a
 * Session is posted, handleSession stores it, then navigateAfterLogin routes to checkout, back to
 * the caller or to the profile. showLoading and hideLoading disable and re-enable the inputs and
 * buttons while a request is pending.
 */
package kz.prividex.mobile.view.auth.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.snackbar.Snackbar;

import app.confirmcode.ConfirmCodeDialog;
import app.storage.BadgeCounter;
import app.storage.SessionStore;
import app.storage.UserProfileStore;

import watcher.PhoneTextWatcher;

import ui.binding.LoginBinding;

import util.AnalyticsTracker;
import util.CommonUtils;
import util.TextHelper;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.auth.forgot.ForgotPasswordActivity;
import kz.prividex.mobile.view.auth.registration.RegistrationActivity;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.checkout.CheckoutActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;

public class LoginActivity extends BaseMVVMActivity<LoginViewModel> implements View.OnClickListener, ConfirmCodeDialog.ConfirmCodeListener {

    private LoginBinding binding;

    private LoginViewModel viewModel;
    /**
     * Replaced by a new dialog on every confirm-code response and null until the first one, so
     * callers check it and isAdded before use.
     */
    private ConfirmCodeDialog confirmDialog;
    /**
     * Kept in a field so format can detach and reattach this same instance around its own setText.
     */
    private PhoneTextWatcher phoneWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupActionBar();
        setTitle(R.string.auth_login_title);
        // These flags let the layout extend under the system bars; applyWindowInsets then pads the
        // container so content stays clear of them.
        binding.container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        binding.container.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
        binding.loginButton.setOnClickListener(this);
        binding.registrationButton.setOnClickListener(this);
        binding.forgotPasswordButton.setOnClickListener(this);

        setupPhoneFormatting();

        // setupPhoneFormatting has already run, so the phone watcher is attached when the saved
        // login is put back. The keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            String loginState = savedInstanceState.getString("state_login");
            String passwordState = savedInstanceState.getString("state_password");
            binding.loginEditText.setText(loginState);
            binding.passwordEditText.setText(passwordState);
        }

        // ViewModelProvider returns the same LoginViewModel across configuration changes; both
        // observers are tied to this activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        observeViewModel(viewModel);
        viewModel.getSessionData().observe(this, this::handleSession);
        viewModel.getConfirmCodeData().observe(this, this::showConfirmDialog);
        // A null sender lets the SMS User Consent API consider a message from any sender.
        SmsRetriever.getClient(this).startSmsUserConsent(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state_login", TextHelper.getTrimmedTextView(binding.loginEditText));
        outState.putString("state_password", TextHelper.getTrimmedTextView(binding.passwordEditText));
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch because both the login branch and the forgot-password branch
        // use it.
        String login = TextHelper.getTrimmedTextView(binding.loginEditText);
        switch (v.getId()) {
            case R.id.login_btn:
                // Errors from an earlier attempt are cleared first so they do not remain once the
                // fields are valid.
                clearErrors();

                if (validateFields()) {
                    // Controls stay disabled until handleSession, showConfirmDialog,
                    // showNoInternet or the wrong-credentials branch calls hideLoading, so a
                    // second tap cannot start another login.
                    showLoading();
                    viewModel.login(login, TextHelper.getTrimmedTextView(binding.passwordEditText));
                }
                break;

            case R.id.registration_btn:
                Intent intent = new Intent(this, RegistrationActivity.class);
                // getCallingActivity is non-null only when this screen was started for a result;
                // the flag is set only when that caller is CheckoutActivity, and
                // RegistrationActivity reads it to return there.
                if (getCallingActivity() != null
                        && getCallingActivity().getClassName().equals(CheckoutActivity.class.getName())) {
                    intent.putExtra("key_go_checkout", true);
                }
                startActivity(intent);
                break;

            case R.id.forgot_password_btn:
                Intent forgotIntent = new Intent(this, ForgotPasswordActivity.class);
                // Passes the current trimmed login, which may be empty, under the key value.
                forgotIntent.putExtra("value", login);
                startActivity(forgotIntent);
                break;
        }
    }

    @Override
    public void onResendCode(String login) {
        // The login argument is ignored; the view model resends to the login stored by its last
        // login call.
        viewModel.resendCode();
    }

    @Override
    public void onCloseDialog() {
    }

    @Override
    public void onCodeEntered(String code) {
        viewModel.submitCode(code);
    }

    @Override
    public void onSmsCodeReceived(String otp) {
        // A code from the SMS consent flow is filled in only while the dialog is attached;
        // otherwise it is dropped.
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.fillCode(otp);
        }
    }

    /**
     * Checks login, then password, and stops at the first blank one, marking and focusing only
     * that field; with both empty, only the login field shows the error.
     */
    private boolean validateFields() {

        if (TextHelper.isBlank(TextHelper.getTrimmedTextView(binding.loginEditText))) {
            binding.loginLayout.setError(getString(R.string.error_required_field));
            binding.loginEditText.requestFocus();
            return false;
        }

        if (TextHelper.isBlank(TextHelper.getTrimmedTextView(binding.passwordEditText))) {
            binding.passwordLayout.setError(getString(R.string.error_required_field));
            binding.passwordEditText.requestFocus();
            return false;
        }

        return true;
    }

    private void setupPhoneFormatting() {
        // Rewrites the login field: '+7 (701) 123-45-6' with startWithPlus becomes '7701123456'. A
        // separator typed last survives, so '+7 ' becomes '7 '.
        phoneWatcher = new PhoneTextWatcher() {
            @Override
            public void format(boolean startWithPlus, Editable phoneNumber) {
                // Detaching first stops the setText below from re-entering format; the watcher is
                // attached again at the end.
                binding.loginEditText.removeTextChangedListener(phoneWatcher);
                String string = phoneNumber.toString();
                //сохраняем последний введенный символ
                char lastChar = phoneNumber.charAt(phoneNumber.length() - 1);
                //удаляем пробелы, скобки и дефисы
                string = string.replaceAll("[\\s()-]+", "");
                //убираем первый +
                if (startWithPlus) {
                    string = string.replaceFirst("[+]", "");
                }
                //возвращаем последний символ, если он был разделителем
                if (String.valueOf(lastChar).matches("[\\s()-]+")) {
                    string += lastChar;
                }
                binding.loginEditText.setText(string);
                // setText resets the cursor, so it is moved to the end of the rewritten text.
                binding.loginEditText.setSelection(string.length());
                binding.loginEditText.addTextChangedListener(phoneWatcher);
            }
        };
        binding.loginEditText.addTextChangedListener(phoneWatcher);
    }

    /**
     * Pads the container by the top and bottom system-bar insets and returns them consumed, so
     * they are not passed on to child views.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        binding.container.setPadding(0,
                windowInsets.getSystemWindowInsetTop(),
                0,
                windowInsets.getSystemWindowInsetBottom());
        return windowInsets.consumeSystemWindowInsets();
    }

    /**
     * A null session only re-enables the controls. Otherwise the session is saved first, the
     * profile and analytics event need a user, the badge count needs a cart, and navigation
     * happens last.
     */
    private void handleSession(Session session) {
        hideLoading();
        if (session != null) {
            SessionStore.getInstance(this).saveSession(session.getSession(), session.getIdSessions());
            if (session.getUser() != null) {
                UserProfileStore.getInstance(this).setProfile(session.getUser());
                AnalyticsTracker.getInstance().logLoginWithSession(String.valueOf(session.getUser().getIdClient()), session.getSession());
            }
            if (session.getCart() != null) {
                BadgeCounter.getInstance().setCount(session.getCart().getTotalCount());
            }
            navigateAfterLogin();
        }
    }

    /**
     * setErrorEnabled(false) also removes the space the error text took in each layout.
     */
    private void clearErrors() {
        binding.loginLayout.setError(null);
        binding.passwordLayout.setError(null);
        binding.passwordLayout.setErrorEnabled(false);
        binding.loginLayout.setErrorEnabled(false);
    }

    /**
     * Runs for every confirm-code response; the dialog gets the login from the last login call
     * plus the code length and wait time the server returned.
     */
    private void showConfirmDialog(ConfirmCodeResponse response) {
        hideLoading();
        confirmDialog = ConfirmCodeDialog.newInstance(viewModel.getLogin(), response.getCodeLength(),
                response.getWaitTime());
        confirmDialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void hideLoading() {
        binding.loginLayout.setEnabled(true);
        binding.passwordLayout.setEnabled(true);
        binding.loginButton.setEnabled(true);
        binding.registrationButton.setEnabled(true);
        binding.forgotPasswordButton.setEnabled(true);
    }

    @Override
    public void handleResponseError(ResponseError error) {
        // Matches by comparing the error message with the WRONG_CREDENTIALS string resource; on a
        // match both fields get the same error, and any other error goes to the base handling.
        if (error.getMessage().equals(getString(R.string.WRONG_CREDENTIALS))) {
            hideLoading();
            binding.loginLayout.setError(getString(R.string.error_wrong_credentials));
            binding.passwordLayout.setError(getString(R.string.error_wrong_credentials));
        } else {
            super.handleResponseError(error);
        }
    }

    @Override
    public void showFieldError(String field, String message) {
        // Code errors belong to the open confirmation dialog; other field names have no input
        // here, so they become a toast.
        switch (field) {
            case "phone_code":
            case "email_code":
                confirmDialog.showError(message);
                break;

            default:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showLoading() {
        binding.loginLayout.setEnabled(false);
        binding.passwordLayout.setEnabled(false);
        binding.loginButton.setEnabled(false);
        binding.registrationButton.setEnabled(false);
        binding.forgotPasswordButton.setEnabled(false);
    }

    @Override
    public void showNoInternet() {
        hideLoading();
        Snackbar.make(binding.container, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void handleValidationErrors(ValidationError[] errors) {
        if (CommonUtils.isNotEmptyArray(errors)) {
            for (ValidationError error : errors) {
                if (error != null) {
                    if (error.getError().equals("CONFIRMATION_CODE_IS_REQUIRED")) {
                        showLoading();
                        registerSmsReceiver();
                        if (confirmDialog != null && confirmDialog.isAdded()) {
                            handleValidationError(error);
                        } else {
                            viewModel.resendCode();
                        }
                    } else {
                        handleValidationError(error);
                    }
                }
            }
        }
    }

    /**
     * Unregisters the SMS receiver, then picks a route. If CheckoutActivity started it for a
     * result, checkout reopens with FLAG_ACTIVITY_CLEAR_TOP, closing activities above an existing
     * checkout. If another caller started it for a result, it returns RESULT_OK and finishes.
     * Otherwise ProfileActivity opens the same way.
     */
    public void navigateAfterLogin() {
        unregisterSmsReceiver();
        if (getCallingActivity() != null) {
            if (getCallingActivity().getClassName().equals(CheckoutActivity.class.getName())) {
                Intent intent = new Intent(this, CheckoutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
