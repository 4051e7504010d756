/*
 * Fills in and submits the registration form against the shop server, starting from a guest
 * session. The form is reached through the binding of the RegistrationFormFragment that the
 * activity puts into its registration container. A new phone leads to the confirmation dialog; the
 * code the server issued for the +7 form of that phone logs the user in and opens MainActivity
 * with the drawer extra. A phone already registered to user 1 shows the "already exists" error on
 * the phone field instead.
 */
package kz.prividex.mobile.view.auth.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import kz.prividex.mobile.view.main.MainActivity;
import shopstub.ShopServer;
import testing.Shop;
import ui.binding.RegistrationFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    private ShopServer server;
    private RegistrationActivity activity;
    private RegistrationFragmentBinding form;

    @Before
    public void setUp() {
        server = Shop.start();
        Shop.loginAs(null, null); // the guest session MainActivity makes at start
        activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The binding field is read straight off the fragment, so the form must already be
        // attached when setup() returns.
        form = ((RegistrationFormFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.registration_container)).binding;
    }

    private void register(String phone) {
        form.nameEt.setText("Асель");
        form.emailEt.setText("asel" + phone.substring(8) + "@example.kz");
        form.phoneEt.setText(phone);
        form.passwordEt.setText("secret9");
        form.sexWomenRadio.performClick();
        form.registrationButton.performClick();
    }

    @Test
    public void registerWithTheCodeLogsInAndOpensMain() {
        register("87019990007");
        Shop.await("code dialog", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(ConfirmCodeDialog.class.getSimpleName()) != null);
        ((ConfirmCodeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ConfirmCodeDialog.class.getSimpleName())).fillCode(server.lastCode("+77019990007"));
        Shop.await("session", () -> UserProfileStore.getInstance(activity).getProfile() != null);
        assertNotNull(server.userId(SessionStore.getInstance(activity).getSession()));
        assertEquals("Асель", UserProfileStore.getInstance(activity).getProfile().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra's value is the same string as its key.
        assertEquals("key_open_drawer", next.getStringExtra("key_open_drawer"));
    }

    @Test
    public void aTakenPhoneIsMarkedOnThePhoneField() {
        register("+77010000001");
        Shop.await("phone error", () -> form.phoneIl.getError() != null);
        // The error text is the string resource R.string.USER_ALREADY_EXIST_PHONE, shown on the
        // phone field's layout.
        assertEquals(activity.getString(R.string.USER_ALREADY_EXIST_PHONE), form.phoneIl.getError().toString());
    }
}
