package kz.prividex.mobile.view.auth.forgot;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * Keeps the flow state between steps. email also carries the entered code, and contactType comes
 * from the code response.
 */
public class ForgotPasswordViewModel extends BaseViewModel {
    private final UserApi repository;

    private final MutableLiveData<Session> sessionLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConfirmCodeResponse> codeResponseLiveData = new MutableLiveData<>();

    private String phone;
    private String email;
    private String contactType;

    public ForgotPasswordViewModel(Application application) {
        super(application);
        repository = UserApi.getInstance(errorHandler);
    }

    /**
     * Only a true result goes on to load the session.
     */
    private void onVerifyResult(Boolean aBoolean) throws Throwable {
        if (aBoolean) {
            loadSession();
        }
    }

    private void onSessionLoaded(Session session) throws Throwable {
        setLoading(false);
        sessionLiveData.setValue(session);
    }

    private void onCodeLoaded(ConfirmCodeResponse confirmCodeResponse) throws Throwable {
        // The response type decides which slot later requests put the code in.
        contactType = confirmCodeResponse.getType();
        codeResponseLiveData.setValue(confirmCodeResponse);
    }

    /**
     * With contactType "email" the stored value goes as email, otherwise as phone code. A null
     * contactType sends nothing.
     */
    void confirmCode(String password) {
        if (contactType != null) {
            if (contactType.equals("email")) {
                sendCodeRequest(phone, email, null, password);
            } else {
                sendCodeRequest(phone, null, email, password);
            }
        }
    }

    /**
     * The entered code is stored in email and reused by confirmCode.
     */
    void requestEmailCode(String email) {
        this.email = email;
        if (contactType != null) {
            if (contactType.equals("email")) {
                sendCodeRequest(phone, this.email, null, null);
            } else {
                sendCodeRequest(phone, null, this.email, null);
            }
        }
    }

    /**
     * Sends only the phone. The reply's validation errors drive the next step in the activity.
     */
    void requestPhoneCode(String phone) {
        this.phone = phone;
        sendCodeRequest(phone, null, null, null);
    }

    /**
     * Presets contactType to "email", so later steps send the value as email.
     */
    void requestEmailVerification(String phone, String prefilledEmail) {
        this.phone = phone;
        contactType = "email";
        email = prefilledEmail;
        sendCodeRequest(phone, prefilledEmail, null, null);
    }

    private void sendCodeRequest(String phone, String email, String phoneCode, String password) {
        repository.forgotPassword(phone, email, phoneCode, password, this::onVerifyResult);
    }

    private void loadSession() {
        repository.getSession(this::onSessionLoaded);
    }

    void resendCode() {
        // Requested with purpose "forgotpassword" for the stored phone.
        repository.requestVerifyCode(phone, "forgotpassword", this::onCodeLoaded);
    }

    LiveData<ConfirmCodeResponse> getCodeResponse() {
        return codeResponseLiveData;
    }

    String getPhone() {
        return phone;
    }

    LiveData<Session> getSession() {
        return sessionLiveData;
    }
}
