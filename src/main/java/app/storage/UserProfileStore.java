/*
 * Keeps the user's profile as Gson JSON in the flip_shared_pref preferences file, decoding it into
 * an in-memory copy on first read, plus a location held in memory only. setProfile writes both
 * copies, getProfile decodes lazily, clearProfile drops both, and hasDiscount goes through
 * getProfile.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.model.entities.UserLocation;

public class UserProfileStore {

    private static UserProfileStore instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private User profile;
    private UserLocation location;

    private UserProfileStore(Context context) {
        prefs = context.getSharedPreferences("flip_shared_pref", Context.MODE_PRIVATE);
    }

    public static UserProfileStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfileStore(context);
        }
        return instance;
    }

    public void clearProfile() {
        profile = null;
        prefs.edit().remove("key_profile").apply();
    }

    public User getProfile() {
        if (profile == null) {
            String profileJson = prefs.getString("key_profile", null);
            if (profileJson != null) {
                try {
                    profile = gson.fromJson(profileJson, User.class);
                } catch (Exception e) {
                    clearProfile();
                }
            }
        }
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
        String profileJson = gson.toJson(profile);
        prefs.edit().putString("key_profile", profileJson).apply();
    }

    public boolean hasDiscount() {
        // getProfile() runs first so the field is loaded from storage before profile is read
        // directly, and && skips the discount check when there is no profile.
        return getProfile() != null && profile.getDiscount() != null;
    }

    public UserLocation getLocation() {
        return location;
    }

    public void setLocation(UserLocation location) {
        this.location = location;
    }

}
