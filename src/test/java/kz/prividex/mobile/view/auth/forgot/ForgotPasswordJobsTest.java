/*
 * Runs the password-recovery flow against the shop server, starting from a guest session. A phone
 * typed with spaces and dashes is sent, and the code the server issued for the same number in +7
 * form is entered into the confirmation dialog. A new password is then set, which should log in
 * user 1 and start MainActivity. The second test recreates the activity on the first step and
 * checks that it ends up with a single input fragment that still gets as far as the code dialog.
 */
package kz.prividex.mobile.view.auth.forgot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.confirmcode.ConfirmCodeDialog;
import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.R;
import kz.prividex.mobile.view.main.MainActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobsTest {

    @Test
    public void loginCodeAndNewPasswordLogIn() {
        ShopServer server = Shop.start();
        Shop.loginAs(null, null); // the guest session MainActivity makes at start
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.email_phone_et)).setText("+7 701 000-00-01");
        activity.findViewById(R.id.continue_btn).performClick();
        Shop.await("code dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmCodeDialog") != null);
        ((ConfirmCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmCodeDialog"))
                .fillCode(server.lastCode("+77010000001"));
        // The new-password button only exists once the code is accepted, so its presence shows the
        // step has changed.
        Shop.await("password step", () -> activity.findViewById(R.id.confirm_new_pass_btn) != null);
        // the seeded password again, so the other tests still log in with it
        ((TextView) activity.findViewById(R.id.password_et)).setText("secret1");
        activity.findViewById(R.id.confirm_new_pass_btn).performClick();
        Shop.await("session", () -> UserProfileStore.getInstance(activity).getProfile() != null);
        // The stored session must belong to user 1 on the server, not just be a guest token.
        assertEquals(Long.valueOf(1), server.userId(SessionStore.getInstance(activity).getSession()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedOnTheFirstStepKeepsOneInputAndGoesOnToTheCode() {
        Shop.loginAs(null, null);
        ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        // recreate() tears the activity down and rebuilds it from saved state, the path where a
        // second copy of the first-step fragment could appear.
        ForgotPasswordActivity activity = screen.recreate().get();
        // Exactly one InputFragment after recreation: a duplicate would show the first step twice.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InputFragment).count());
        ((TextView) activity.findViewById(R.id.email_phone_et)).setText("+7 701 000-00-01");
        activity.findViewById(R.id.continue_btn).performClick();
        Shop.await("code dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmCodeDialog") != null);
    }
}
