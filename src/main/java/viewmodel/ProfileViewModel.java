package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.UserApi;

import kz.prividex.mobile.model.entities.UserProfileResponse;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * Loads the profile screen's data in one response: the user, the notification count and the
 * current orders. The screen asks again on every return and on swipe.
 */
public class ProfileViewModel extends BaseViewModel {
    private final UserApi repository;
    private final MutableLiveData<UserProfileResponse> profileData = new MutableLiveData<>();

    public ProfileViewModel(@NonNull Application application) {
        super(application);

        repository = UserApi.getInstance(errorHandler);
    }

    public void loadProfile() {
        setLoading(true);

        repository.getProfile(this::onProfileLoaded);
    }

    private void onProfileLoaded(UserProfileResponse response) throws Throwable {
        setLoading(false);

        profileData.setValue(response);
    }

    public LiveData<UserProfileResponse> getProfile() {
        return profileData;
    }
}
