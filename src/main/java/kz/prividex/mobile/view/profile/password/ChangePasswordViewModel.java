/*
 * Holds the password-change request for ChangePasswordActivity. changePassword passes both strings
 * to UserApi with onChangeResult as the callback, and a true result is published on changeSuccess.
 */
package kz.prividex.mobile.view.profile.password;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;
import kz.prividex.mobile.view.base.BaseViewModel;

public class ChangePasswordViewModel extends BaseViewModel {
    private final UserApi repository;
    private final MutableLiveData<Boolean> changeSuccess= new MutableLiveData<>();

    public ChangePasswordViewModel(Application application) {
        super(application);
        this.repository= UserApi.getInstance(errorHandler);
    }

    private void onChangeResult(Boolean aBoolean) throws Throwable{
        // A false result leaves changeSuccess unchanged, so the activity stays open.
        if (aBoolean){
            changeSuccess.setValue(true);
        }
    }

    void changePassword(String oldPass, String newPass){
        repository.changePassword(oldPass, newPass, this::onChangeResult);
    }

    LiveData<Boolean> getChangeSuccess() {
        return changeSuccess;
    }
}
