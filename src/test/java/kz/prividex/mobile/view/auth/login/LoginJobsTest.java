/*
 * Tests the login screen against the shop server, with a guest session stored before the activity
 * is built. logIn fills the two fields through the view binding of the activity's root view and
 * clicks the button; session() reads whatever token SessionStore holds. Each test then waits for
 * the server reply and checks the stored session and profile and the next screen. User 1 logs in
 * with a password alone, user 2 also needs a confirmation code, and wrong credentials set the same
 * error on both fields.
 */
package kz.prividex.mobile.view.auth.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.confirmcode.ConfirmCodeDialog;
import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.R;
import kz.prividex.mobile.view.profile.ProfileActivity;
import shopstub.ShopServer;
import testing.Shop;
import ui.binding.LoginBinding;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private ShopServer server;
    private LoginActivity activity;
    private LoginBinding binding;

    @Before
    public void setUp() {
        server = Shop.start();
        Shop.loginAs(null, null); // the guest session MainActivity makes at start
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The binding wraps views that already exist; it does not inflate a second layout.
        binding = LoginBinding.bind(Shop.root(activity));
    }

    private void logIn(String login, String password) {
        binding.loginEditText.setText(login);
        binding.passwordEditText.setText(password);
        binding.loginButton.performClick();
    }

    private String session() {
        return SessionStore.getInstance(activity).getSession();
    }

    @Test
    public void logInWithPasswordStoresTheSessionAndOpensTheProfile() {
        // The phone is typed with spaces, and the server still resolves it to user 1.
        logIn("+7 701 000 00 01", "secret1");
        Shop.await("login", () -> UserProfileStore.getInstance(activity).getProfile() != null);
        assertEquals(Long.valueOf(1), server.userId(session()));
        assertEquals("aigerim@example.kz", UserProfileStore.getInstance(activity).getProfile().getEmail());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logInWithConfirmationCode() {
        logIn("daniyar@example.kz", "secret2");
        // For this account the server asks for a confirmation code, so the profile only arrives
        // after the dialog tagged "confirm_dialog" is filled.
        Shop.await("code dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("confirm_dialog") != null);
        ConfirmCodeDialog dialog = (ConfirmCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        dialog.fillCode(server.lastCode("daniyar@example.kz"));
        Shop.await("login", () -> UserProfileStore.getInstance(activity).getProfile() != null);
        assertEquals(Long.valueOf(2), server.userId(session()));
    }

    @Test
    public void wrongCredentialsMarkBothFields() {
        logIn("+77010000001", "wrong");
        String error = activity.getString(R.string.error_wrong_credentials);
        // The password field is checked last, so once its error appears both errors are set.
        Shop.await("error", () -> binding.passwordLayout.getError() != null);
        assertEquals(error, binding.loginLayout.getError().toString());
        assertEquals(error, binding.passwordLayout.getError().toString());
        // The stored session is still the guest one, which the server maps to no user.
        assertEquals(null, server.userId(session()));
    }
}
