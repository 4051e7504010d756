/*
 * Base screen that follows a BaseViewModel's LiveData streams and turns them into UI work: screen
 * states, error toasts, validation messages, update dialogs and basket menu refreshes. A subclass
 * hands its views to setContainer and setStateView, calls observeViewModel once its model exists,
 * and overrides hooks such as onSmsCodeReceived, onErrorExtraShown and showFieldError. SMS codes
 * arrive in two steps: the receiver set up in registerSmsReceiver launches the consent intent, and
 * the launcher registered in onCreate returns its result to handleSmsResult. The alertDialog field
 * holds whichever update dialog is showing, so onPause can dismiss it.
 */
package kz.prividex.mobile.view.base;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.badge.BadgeUtils;
import app.storage.BadgeCounter;

import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.R;
import kz.prividex.mobile.model.exceptions.ErrorExtra;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.main.MainActivity;

import state.ScreenState;

import ui.binding.NoInternetBinding;

import util.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseMVVMActivity<V extends BaseViewModel> extends BaseActivityNew {
    /**
     * Kept from observeViewModel; the class only stores it here.
     */
    private V viewModel;
    private BroadcastReceiver smsReceiver;
    /**
     * Created in onCreate and used by the SMS receiver to launch the consent screen.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * The update dialog that is showing, if any; onPause dismisses it and clears the field.
     */
    private AlertDialog alertDialog;

    /**
     * A null state is ignored, and each state runs exactly one handler.
     */
    private void handleScreenState(ScreenState state) {
        if (state != null) {
            switch (state) {
                case FINISH_ACTIVITY:
                    finishScreen();
                    break;
                case AUTH_REQUIRED:
                    openLogin();
                    break;
                case SERVICE_ERROR:
                    showServiceError();
                    break;
                case UPDATE_REQUIRED:
                    showUpdateRequired();
                    break;
                case LOADING_COMPLETE:
                    hideLoading();
                    break;
                case LOADING_STARTED:
                    showLoading();
                    break;
                case NO_INTERNET:
                    showNoInternet();
                    break;
            }
        }
    }

    /**
     * Only an OK result that carries data is read. For example, "Your code 482913" yields
     * "482913", while "code:1234" has no whitespace before the digits and gives no match. When
     * there is no match, onSmsCodeReceived is not called.
     */
    private void handleSmsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String message = result.getData().getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // the code is a run of at least four digits preceded by whitespace
            Matcher matcher = Pattern.compile("\\s+(\\d{4,})").matcher(message);
            try {
                if (matcher.find()) {
                    onSmsCodeReceived(matcher.group(1));
                }
            } catch (IllegalStateException ignored) {

            }
        }
    }

    /**
     * Opens the store app through the market scheme; if no app handles that scheme, it falls back
     * to the web page for the same listing.
     */
    private void openStorePage(DialogInterface dialog, int id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kz.prividex.mobile"));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException exception) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=kz.prividex.mobile"));
            startActivity(intent);
        }
    }

    /**
     * Same fallback as openStorePage, then finishAffinity closes every activity in this task, so
     * the outdated app cannot be used further.
     */
    private void openStorePageAndExit(DialogInterface dialog, int id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kz.prividex.office.flipapplication.release"));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException exception) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=kz.prividex.office.flipapplication.release"));
            startActivity(intent);
        }
        finishAffinity();
    }

    /**
     * Set through setContainer; showLoading makes it visible and hideLoading hides it.
     */
    protected View contentView;
    /**
     * Binding for the shared no-internet and service-error panel; every method that uses it does
     * nothing when it is null.
     */
    private NoInternetBinding stateView;

    protected void setContainer(View container) {
        this.contentView = container;
    }

    protected void setStateView(NoInternetBinding stateView) {
        this.stateView = stateView;
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hides both the container and the state panel, so it also clears a no-internet or
     * service-error panel.
     */
    public void hideLoading() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (stateView != null) {
            stateView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Call once with the model. Each stream is observed with this activity as the lifecycle owner,
     * so callbacks run only while the screen is started and are removed when it is destroyed.
     */
    protected void observeViewModel(V model) {
        viewModel = model;
        model.getStateEvent().observe(this, this::handleScreenState);
        // A success event ignores its value and only rebuilds the options menu, which refreshes
        // the basket badge.
        viewModel.getSuccessEvent().observe(this, this::onBasketChanged);
        viewModel.getErrorExtraEvent().observe(this, this::onErrorExtra);
        viewModel.getValidationErrorsEvent().observe(this, this::handleValidationErrors);
        viewModel.getResponseErrorEvent().observe(this, this::handleResponseError);
        viewModel.getMessageText().observe(this, this::showMessage);
    }

    /**
     * Used as the retry action: it shows the progress bar and hides the retry button, but does not
     * reload anything itself.
     */
    public void showStubContent() {
        if (stateView != null) {
            stateView.progressBar.setVisibility(View.VISIBLE);
            stateView.reconnectBtn.setVisibility(View.GONE);
        }
    }

    protected void setActionBarTitle(int resourceId) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resourceId);
        }
    }

    /**
     * The menu must contain R.id.action_basket. The badge shows the shared BadgeCounter value, and
     * a null count is shown as 0.
     */
    protected void setupBasketMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_basket);
        BadgeUtils.showBadge(this, item, new BadgeUtils.BadgeStyle()
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_basket_white))
                .setBackgroundColor(Color.parseColor("#febd00"))
                .setTextColor(Color.BLACK));
        Integer basketCount = BadgeCounter.getInstance().getCount();
        if (basketCount != null) {
            BadgeUtils.getBadgeView(item).setBadgeCount(basketCount);
        } else {
            BadgeUtils.getBadgeView(item).setBadgeCount(0);
        }
    }

    @Override
    protected void onDeveloperMode() {

    }

    /**
     * The error counts as an authorization failure only when its message equals the
     * AUTHORIZATION_REQUIRED string resource. In that case user data is cleared and MainActivity
     * is opened with CLEAR_TOP, which removes activities above an existing MainActivity in the
     * task. For any other message, the display text is preferred over the raw message.
     */
    public void handleResponseError(ResponseError responseError) {
        if (responseError.getMessage().equals(getString(R.string.AUTHORIZATION_REQUIRED))) {
            FlipApplication.clearUserData(this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            hideLoading();
            if (responseError.getMessageText() != null) {
                showMessage(responseError.getMessageText());
            } else {
                showMessage(responseError.getMessage());
            }
        }
    }

    /**
     * Like hideKeyboard, this needs a focused view; SHOW_IMPLICIT lets the system decline if the
     * user has not asked for input.
     */
    public void showKeyboard() {
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void showLoading() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true works like showLoading; false works like hideLoading.
     */
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (stateView != null) {
                stateView.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * hideLoading runs first, so the content area is hidden before the panel shows the no-internet
     * text and a retry button.
     */
    public void showNoInternet() {
        hideLoading();
        if (stateView != null) {
            stateView.getRoot().setVisibility(View.VISIBLE);
            stateView.noInternetHint.setText(R.string.no_internet_connection);
            stateView.progressBar.setVisibility(View.GONE);
            stateView.reconnectBtn.setVisibility(View.VISIBLE);
            stateView.reconnectBtn.setOnClickListener(this::onStubRetryClick);
        }
    }

    /**
     * The panel is built by showNoInternet and only its hint text is changed afterwards. The order
     * matters: setting the hint before that call would let showNoInternet overwrite it.
     */
    public void showServiceError() {
        hideKeyboard();
        showNoInternet();
        if (stateView != null) {
            stateView.noInternetHint.setText(R.string.service_error_hint);
        }
        Log.w(this.getClass().getSimpleName(), "Сервис недоступен");
    }

    /**
     * Null messages are skipped; CommonUtils picks the toast duration from the message.
     */
    public void showMessage(String message) {
        if (message != null) {
            Toast toast = Toast.makeText(this, message, CommonUtils.calculateDisplayDuration(message));
            toast.show();
        }
    }

    /**
     * The user can dismiss this dialog with the negative button and keep using the app.
     */
    public void showUpdateRecommended() {
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Рекомендуем Вам обновить приложение")
                .setTitle("Доступна новая версия")
                .setPositiveButton("Обновить сейчас", this::openStorePage)
                .setNegativeButton("Напомнить позже", BaseMVVMActivity::dismissDialog);

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * There is no negative button, and the dismiss listener calls finishAffinity. So any dismissal
     * (back press, tap outside, or the dismissal done in onPause) closes the whole task.
     */
    public void showUpdateRequired() {
        alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Дальнейшее использование невозможно. Пожалуйста, обновите приложение")
                .setTitle("Приложение сильно устарело")
                .setPositiveButton("Обновить сейчас", this::openStorePageAndExit)
                .setOnDismissListener(this::exitOnDismiss);

        alertDialog = builder.create();
        alertDialog.show();
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void exitOnDismiss(DialogInterface dialog) {
        finishAffinity();
    }

    /**
     * USER_ALREADY_EXIST picks the phone text only when the field is "phone"; every other field
     * gets the email text. For other errors, the server's message is used first; if there is none,
     * the error code is looked up as a string resource and only a positive id is used. For
     * example, an unknown code with no message shows nothing.
     */
    protected void handleValidationError(ValidationError validationError) {
        if (validationError != null) {
            if (validationError.getError().equals("USER_ALREADY_EXIST")) {
                if (validationError.getField().equals("phone")) {
                    showFieldError(validationError.getField(), getString(R.string.USER_ALREADY_EXIST_PHONE));
                } else {
                    showFieldError(validationError.getField(), getString(R.string.USER_ALREADY_EXIST_EMAIL));
                }
            } else {
                String error = null;
                if (validationError.getErrorMessage() != null) {
                    error = validationError.getErrorMessage();
                } else {
                    int res = CommonUtils.getStringResourceId(validationError.getError(), this);
                    if (res > 0) {
                        error = getString(res);
                    }
                }
                if (error != null) {
                    showFieldError(validationError.getField(), error);
                }
            }
        }
    }

    /**
     * Loading is hidden even when the array is empty; each error is then handled in order, one
     * toast per error by default.
     */
    protected void handleValidationErrors(ValidationError[] validationErrors) {
        hideLoading();
        if (CommonUtils.isNotEmptyArray(validationErrors)) {
            for (ValidationError validationError : validationErrors) {
                handleValidationError(validationError);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED; registerSmsReceiver relies on this launcher.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSmsResult);
    }

    /**
     * Works only on API 26 and above. The sender permission limits which broadcasters can reach
     * the receiver, and the new Handler runs onReceive on the looper of the calling thread. Pair
     * each call with unregisterSmsReceiver or onDestroy.
     */
    public void registerSmsReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                        // On success the consent intent is launched, and its result arrives in
                        // handleSmsResult.
                        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                            try {
                                if (resultLauncher != null) {
                                    Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                                    resultLauncher.launch(consentIntent);
                                }
                            } catch (ActivityNotFoundException e) {

                            }
                        }
                    }
                }
            };
            IntentFilter smsFilter =
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(
                    smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", new Handler());
        }
    }

    /**
     * Hook for subclasses that receives the extracted digits; the default does nothing.
     */
    public void onSmsCodeReceived(String smsMessage) {

    }

    /**
     * An IllegalArgumentException from a receiver that is no longer registered is swallowed, so
     * this method and the cleanup in onDestroy can both run without failing.
     */
    public void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * Vibrates for 50 milliseconds as tactile feedback.
     */
    protected void vibrateDevice() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * Treats the action bar's home or up button as a back press and consumes it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FINISH_ACTIVITY closes the screen.
     */
    public void finishScreen() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        // Dismissing on pause keeps the dialog from outliving the window; for the required-update
        // dialog, this dismissal also triggers its exit listener.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * The result value is ignored; rebuilding the options menu lets a subclass call
     * setupBasketMenu again with the current count.
     */
    private void onBasketChanged(Boolean result) {
        invalidateOptionsMenu();
    }

    private void onErrorExtra(ErrorExtra errorExtra) {
        if (errorExtra != null) {
            onErrorExtraShown(errorExtra);
        }
    }

    /**
     * Hook for extra error details; it is only called with non-null values.
     */
    public void onErrorExtraShown(ErrorExtra errorExtra) {

    }

    /**
     * By default the field name is ignored and the error is shown as a toast; subclasses can
     * override this to show it next to the input.
     */
    public void showFieldError(String field, String error) {
        showMessage(error);
    }

    /**
     * Runs when the panel's reconnect button is tapped.
     */
    private void onStubRetryClick(View as) {
        showStubContent();
    }
}
