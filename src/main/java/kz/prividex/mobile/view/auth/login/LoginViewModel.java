/*
 * Holds the login flow's state. login stores the credentials and checks them with the server, and
 * any answer leads to a new session posted to the observed session LiveData. When a code is
 * needed, resendCode requests one and remembers its type. submitCode then sends the stored
 * credentials with the code to the email or phone endpoint that type selects.
 */
package kz.prividex.mobile.view.auth.login;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import app.storage.AppPrefs;

import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.view.base.BaseViewModel;

public class LoginViewModel extends BaseViewModel {

    private final UserApi authRepository;
    private final MutableLiveData<Session> sessionData = new MutableLiveData<>();
    private final MutableLiveData<ConfirmCodeResponse> confirmCodeData = new MutableLiveData<>();

    /**
     * Kept between login and submitCode, which sends them again alongside the code.
     */
    private String login;
    private String password;
    private String code;
    /**
     * Set only by onConfirmCodeReceived, so submitCode relies on a code response having arrived
     * first.
     */
    private String codeType;

    public LoginViewModel(Application application) {
        super(application);
        authRepository = UserApi.getInstance(errorHandler);
    }

    public void loadSession() {
        // Each new session sends the stored FCM token and whether notifications are disabled.
        String fcmToken = AppPrefs.getInstance(getApplication()).getFcmToken();
        authRepository.createSession(fcmToken, !areNotificationsEnabled(), this::onSessionReceived);
    }

    public void login(String login, String password) {
        // Cleared in onSessionReceived once the session arrives.
        setLoading(true);

        this.login = login;
        this.password = password;

        authRepository.loginWithUsername(login, password, this::onLoginChecked);
    }

    void submitCode(String code) {
        this.code = code;
        if (codeType.equals("email")) {
            // The stored login fills both the first and the third argument.
            authRepository.loginWithEmail(this.login, this.code, this.login, this.password, this::onEmailCodeChecked);
        } else {
            authRepository.loginWithPhone(this.login, this.code, this.login, this.password, this::onPhoneCodeChecked);
        }
    }

    public LiveData<Session> getSessionData() {
        return sessionData;
    }

    private void onSessionReceived(Session session) throws Throwable {
        setLoading(false);
        sessionData.setValue(session);
    }

    /**
     * The Boolean is not inspected; every reply from this check leads to a new session, as do both
     * code checks below.
     */
    private void onLoginChecked(Boolean response) throws Throwable {
        loadSession();
    }

    private void onEmailCodeChecked(Boolean response) throws Throwable {
        loadSession();
    }

    private void onPhoneCodeChecked(Boolean response) throws Throwable {
        loadSession();
    }

    void resendCode() {
        // Uses the login from the last login call and the purpose string common.
        authRepository.requestVerifyCode(login, "common", this::onConfirmCodeReceived);
    }

    private void onConfirmCodeReceived(ConfirmCodeResponse response) throws Throwable {
        codeType = response.getType();
        confirmCodeData.setValue(response);
    }

    boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(getApplication()).areNotificationsEnabled();
    }

    LiveData<ConfirmCodeResponse> getConfirmCodeData() {
        return confirmCodeData;
    }

    String getLogin() {
        return login;
    }

}
