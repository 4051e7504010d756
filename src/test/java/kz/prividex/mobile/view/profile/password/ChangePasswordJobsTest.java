/*
 * Checks the change-password screen against the shop stub server. The test signs in, submits a
 * wrong old password, then the right one, then restores the seeded password. The helper change
 * builds a new screen for every submission and stores it in the activity field, so each
 * isFinishing wait reads the screen that was just used. The server's newSession calls confirm that
 * only the new password opens a session.
 */
package kz.prividex.mobile.view.profile.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;
import ui.binding.ChangePasswordBinding;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobsTest {

    /**
     * Replaced on every change call; it holds only the latest screen.
     */
    private ChangePasswordActivity activity;

    /**
     * Builds a fresh resumed screen, fills both password fields through the binding and presses
     * save. It returns the binding so the caller can inspect error and focus state.
     */
    private ChangePasswordBinding change(String oldPassword, String newPassword) {
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ChangePasswordBinding binding = ChangePasswordBinding.bind(Shop.root(activity));
        binding.oldPasswordEt.setText(oldPassword);
        binding.passwordEt.setText(newPassword);
        binding.saveBtn.performClick();
        return binding;
    }

    @Test
    public void changeThePasswordAndAWrongOldOne() {
        ShopServer server = Shop.start();
        Shop.loginAs("+77010000002", "secret2");
        ChangePasswordBinding wrong = change("nope", "secret2b");
        // A rejected old password shows up as an error on its input layout, and focus moves to
        // that field.
        Shop.await("old password error", () -> wrong.oldPasswordIl.getError() != null);
        assertTrue(wrong.oldPasswordEt.isFocused());

        change("secret2", "secret2b");
        // The method reference binds to the field's value at this point, after change has replaced
        // it, so it checks the second screen.
        Shop.await("changed", activity::isFinishing);
        assertEquals(activity.getString(R.string.change_pass_success), ShadowToast.getTextOfLatestToast());
        // The server now opens a session only with the new password; the old one yields null.
        assertNotNull(server.newSession("+77010000002", "secret2b"));
        assertNull(server.newSession("+77010000002", "secret2"));

        change("secret2b", "secret2"); // the seeded password again, for the other tests
        Shop.await("changed back", activity::isFinishing);
    }
}
