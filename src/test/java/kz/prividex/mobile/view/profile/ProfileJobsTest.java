/*
 * Tests the profile screen for a logged-in customer and for a guest. The first test checks the
 * shown fields, opens an order and comes back, then logs out and expects MainActivity and both
 * stores cleared. The second test shows that a guest's profile opens LoginActivity, keeps the
 * guest session and shows the server's refusal; after logging in there, the profile loads the
 * customer's data. Screens started from the profile are captured by its shadow, and their results
 * are passed back by hand.
 */
package kz.prividex.mobile.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.view.auth.login.LoginActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import shopstub.ShopServer;
import testing.Shop;
import ui.binding.LoginBinding;
import ui.binding.OrderProfileItemBinding;
import ui.binding.ProfileBinding;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void profileShowsTheUserAndLogOutReturnsToMainLoggedOut() {
        Shop.loginAs("+77010000001", "secret1");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileBinding binding = ProfileBinding.bind(Shop.root(activity));
        // The fields fill after the profile request returns; a non-empty name marks that point.
        Shop.await("profile", () -> binding.nameTv.getText().length() > 0);
        assertEquals("Айгерим Садыкова", binding.nameTv.getText().toString());
        assertEquals("aigerim@example.kz", binding.emailTv.getText().toString());
        // The phone is shown formatted, not as the raw login string.
        assertEquals("+7 (701) 000-00-01", binding.phoneTv.getText().toString());
        assertEquals("3000", binding.accountTv.getText().toString());
        assertEquals("5", binding.discountTv.getText().toString());
        assertEquals(View.VISIBLE, binding.orderListExpandedCard.getVisibility());

        // An order's details, left with the back button, return to the profile.
        Shop.await("an order card", () -> binding.recyclerView.getChildCount() > 0);
        OrderProfileItemBinding.bind(binding.recyclerView.getChildAt(0)).rootLayout.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Returning from an order with RESULT_CANCELED and no data must leave the profile open.
        shadowOf(activity).receiveResult(details, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        binding.logoutBtn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Logout must clear both the session and the cached profile.
        assertNull(SessionStore.getInstance(activity).getSession());
        assertNull(UserProfileStore.getInstance(activity).getProfile());
    }

    @Test
    public void aGuestLogsInFromTheProfileAndLandsOnIt() {
        String guest = Shop.loginAs(null, null);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        // For a guest, LoginActivity is started right at setup.
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The guest's request for the profile is refused with a message; the session stays.
        Shop.await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows ShopServer.LOGIN_REQUIRED word for word.
        assertEquals(ShopServer.LOGIN_REQUIRED, ShadowToast.getTextOfLatestToast());
        assertEquals(guest, SessionStore.getInstance(profile).getSession());
        // Only the login screen is started; nothing else follows the refusal.
        assertNull(shadowOf(profile).getNextStartedActivity());

        // Paused as it would be while the login screen covers it.
        controller.pause();
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login);
        // The caller is set before setup, so it is already in place when the login screen starts.
        shadowOf(loginScreen.get()).setCallingActivity(profile.getComponentName());
        LoginBinding form = LoginBinding.bind(Shop.root(loginScreen.setup().get()));
        form.loginEditText.setText("+77010000001");
        form.passwordEditText.setText("secret1");
        form.loginButton.performClick();
        Shop.await("login", () -> loginScreen.get().isFinishing());
        // The login screen's result code is forwarded with null data, and then the profile is
        // resumed.
        shadowOf(profile).receiveResult(login, shadowOf(loginScreen.get()).getResultCode(), null);
        controller.resume();
        ProfileBinding binding = ProfileBinding.bind(Shop.root(profile));
        Shop.await("profile", () -> binding.nameTv.getText().length() > 0);
        assertEquals("Айгерим Садыкова", binding.nameTv.getText().toString());
        // After the login, the stored session string is still the one the guest had.
        assertEquals(guest, SessionStore.getInstance(profile).getSession());
    }
}
