/*
 * Holds the User being edited and calls UserApi to load and save the profile, upload the avatar
 * and request confirmation codes. Results go back through three LiveData fields that the activity
 * observes. The profile is requested as soon as the view model is created, and the user field is
 * null until it arrives. So getBirthday, getPhone, setBirthday, setSex and requestConfirmationCode
 * must only be called after userData has delivered a user. Saving sends every field of that User,
 * with or without a confirmation code.
 */
package kz.prividex.mobile.view.profile.edit;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import app.storage.UserProfileStore;

import java.io.File;

import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.model.entities.UserProfileResponse;
import kz.prividex.mobile.view.base.BaseViewModel;

public class ProfileEditViewModel extends BaseViewModel {
    private User user;
    private final UserApi repository;
    private final MutableLiveData<User> userData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmedData = new MutableLiveData<>();
    private final MutableLiveData<ConfirmCodeResponse> codeData = new MutableLiveData<>();
    /**
     * Photo file the camera writes into. It is kept here so it survives the activity being
     * recreated between launching the camera and getting the result.
     */
    private File imageFile = null;

    public ProfileEditViewModel(@NonNull Application application) {
        super(application);

        repository = UserApi.getInstance(errorHandler);
        loadProfile();
    }

    void loadProfile() {
        setLoading(true);

        repository.getProfile(this::onProfileLoaded);
    }

    private void onProfileLoaded(UserProfileResponse response) throws Throwable {
        setLoading(false);

        // The profile is also cached in UserProfileStore. The same object becomes user and is
        // posted to userData, so the activity edits it in place.
        UserProfileStore.getInstance(getApplication()).setProfile(response.getUser());

        this.user = response.getUser();
        userData.setValue(user);
    }

    void uploadImage(File file) {
        setLoading(true);

        repository.uploadAvatar(file, this::onImageUploaded);
    }

    private void onImageUploaded(ImageWrap response) throws Throwable {
        setLoading(false);

        // Only logs the returned URL; the user's avatar field is not changed.
        Log.w("uploadProfileImage ", response.getUrl());
    }

    String getBirthday() {
        return user.getBirthdayDate();
    }

    User getUser() {
        return user;
    }

    LiveData<User> getUserData() {
        return userData;
    }

    void requestConfirmationCode() {
        // The response is posted to codeData, which makes the activity show the code dialog with
        // its length and wait time.
        repository.requestVerifyCode(user.getPhone(), "common", codeData::setValue);
    }

    void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    void setBirthday(String date) {
        user.setBirthdayDate(date);
    }

    void setSex(int value) {
        user.setSex(value);
    }

    void saveProfileWithCode(String code) {
        updateProfile(code);
    }

    void saveProfile() {
        updateProfile(null);
    }

    LiveData<ConfirmCodeResponse> getCodeData() {
        return codeData;
    }

    LiveData<Boolean> getConfirmedData() {
        return confirmedData;
    }

    private void updateProfile(String codeToConfirm) {
        // A plain save passes a null code. The activity's handleValidationErrors answers a
        // CONFIRMATION_CODE_IS_REQUIRED error by requesting a code, and the dialog later calls
        // saveProfileWithCode. Nothing is sent if no profile has loaded.
        if (user != null) {
            setLoading(true);
            repository.updateProfile(
                    user.getName(),
                    user.getEmail(),
                    user.getPhone(),
                    codeToConfirm,
                    user.getOrganization(),
                    user.getBirthdayDate(),
                    user.getSex(),
                    confirmed -> {
                        setLoading(false);
                        confirmedData.setValue(confirmed);
                    }
            );
        }
    }

    String getPhone() {
        return user.getPhone();
    }

    File getImageFile() {
        return imageFile;
    }

}
