/*
 * Holds the password-recovery state between steps and sends each step through
 * UserApi.forgotPassword. Each request carries the login plus whichever of email code, phone code
 * and password that step has. requestPhoneCode or requestEmailVerification must run first, because
 * they store the login that every later request and resendCode reuse. resendCode fetches a fresh
 * code and stores the contact type that submitCode and confirmCode use to choose the email or
 * phone slot. A true verification result fetches the session, which is then published for the
 * activity.
 */
package kz.prividex.mobile.view.auth.forgot;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * Keeps the flow state between steps. code holds the entered code, and contactType comes
 * from the code response.
 */
public class ForgotPasswordViewModel extends BaseViewModel {
    private final UserApi repository;

    private final MutableLiveData<Session> sessionLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConfirmCodeResponse> codeResponseLiveData = new MutableLiveData<>();

    private String phone;
    private String code;
    private String contactType;

    public ForgotPasswordViewModel(Application application) {
        super(application);
        repository = UserApi.getInstance(errorHandler);
    }

    private void onVerifyResult(Boolean verified) throws Throwable {
        // Only true fetches the session; false does nothing here.
        if (verified) {
            loadSession();
        }
    }

    private void onSessionLoaded(Session session) throws Throwable {
        setLoading(false);
        // setValue, unlike postValue, must run on the main thread, so this callback is expected to
        // arrive there.
        sessionLiveData.setValue(session);
    }

    private void onCodeLoaded(ConfirmCodeResponse confirmCodeResponse) throws Throwable {
        // The type is stored before publishing, because the dialog this response opens leads to
        // submitCode, which needs it.
        contactType = confirmCodeResponse.getType();
        codeResponseLiveData.setValue(confirmCodeResponse);
    }

    /**
     * With contactType "email" the stored value goes as email code, otherwise as phone code. A null
     * contactType sends nothing.
     */
    void confirmCode(String password) {
        if (contactType != null) {
            if (contactType.equals("email")) {
                // Example: with contactType "email", phone "x" and code "123", the request carries
                // ("x", "123", null, password).
                sendCodeRequest(phone, code, null, password);
            } else {
                sendCodeRequest(phone, null, code, password);
            }
        }
    }

    /**
     * The entered code is stored in code and reused by confirmCode.
     */
    void submitCode(String code) {
        this.code = code;
        // Without a prior code response or email preset, the code is stored but not sent.
        if (contactType != null) {
            if (contactType.equals("email")) {
                sendCodeRequest(phone, this.code, null, null);
            } else {
                sendCodeRequest(phone, null, this.code, null);
            }
        }
    }

    void requestPhoneCode(String phone) {
        this.phone = phone;
        // contactType and code from an earlier attempt stay as they were.
        sendCodeRequest(phone, null, null, null);
    }

    /**
     * Presets contactType to "email", so later steps send the value as email code.
     */
    void requestEmailVerification(String phone, String emailCode) {
        this.phone = phone;
        contactType = "email";
        // The code is stored so that confirmCode can send it again together with the password.
        code = emailCode;
        sendCodeRequest(phone, emailCode, null, null);
    }

    private void sendCodeRequest(String value, String emailCode, String phoneCode, String password) {
        repository.forgotPassword(value, emailCode, phoneCode, password, this::onVerifyResult);
    }

    private void loadSession() {
        repository.getSession(this::onSessionLoaded);
    }

    void resendCode() {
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
