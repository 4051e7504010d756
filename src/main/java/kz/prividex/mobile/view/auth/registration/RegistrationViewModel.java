/*
 * Keeps the registration form values so they can be sent twice. register stores them and submits
 * without a code, and submitRegistration later resends the same values with the code the user
 * entered. A true reply fetches the session, which is posted to the observed LiveData.
 * requestConfirmCode asks for a registration code for the stored phone and posts the response
 * directly.
 */
package kz.prividex.mobile.view.auth.registration;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.view.base.BaseViewModel;

public class RegistrationViewModel extends BaseViewModel {

    private final UserApi authRepository;
    private final MutableLiveData<Session> sessionData = new MutableLiveData<>();
    private final MutableLiveData<ConfirmCodeResponse> confirmCodeData = new MutableLiveData<>();

    private String name;
    private String email;
    private String phone;
    private String password;
    private String organization;
    private Integer gender;
    private Boolean isOrganization;

    public RegistrationViewModel(Application application) {
        super(application);
        authRepository = UserApi.getInstance(errorHandler);
    }

    public void loadSession() {
        authRepository.getSession(this::onSessionReceived);
    }

    private void onSessionReceived(Session session) throws Throwable {
        setLoading(false);
        sessionData.setValue(session);
    }

    /**
     * Only a true reply loads the session.
     */
    private void onRegistrationChecked(Boolean response) throws Throwable {
        if (response) {
            loadSession();
        }
    }

    void submitRegistration(String confirmationCode) {
        // Cleared in onSessionReceived when the session arrives.
        setLoading(true);
        authRepository.register(name, email, phone, password, gender, isOrganization, organization, confirmationCode, this::onRegistrationChecked);
    }

    void register(String name, String email, String phone, String password, Integer gender, Boolean isOrganization, String organizationName) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.gender = gender;
        this.isOrganization = isOrganization;
        this.organization = organizationName;
        // The first attempt carries a null code; a code demand from the server comes back through
        // the activity's validation handling.
        submitRegistration(null);
    }

    void requestConfirmCode() {
        // Unlike the login flow, the code response's type is not stored, and the same registration
        // call is used for any code.
        authRepository.requestVerifyCode(phone, "registration", confirmCodeData::setValue);
    }

    LiveData<ConfirmCodeResponse> getConfirmCodeData() {
        return confirmCodeData;
    }

    String getPhone() {
        return phone;
    }

    LiveData<Session> getSessionData() {
        return sessionData;
    }
}
