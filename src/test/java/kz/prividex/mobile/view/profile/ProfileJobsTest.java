package kz.prividex.mobile.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.view.main.MainActivity;
import testing.Shop;
import ui.binding.ProfileBinding;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void profileShowsTheUserAndLogOutReturnsToMainLoggedOut() {
        Shop.loginAs("+77010000001", "secret1");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileBinding binding = ProfileBinding.bind(Shop.root(activity));
        Shop.await("profile", () -> binding.nameTv.getText().length() > 0);
        assertEquals("Айгерим Садыкова", binding.nameTv.getText().toString());
        assertEquals("aigerim@example.kz", binding.emailTv.getText().toString());
        assertEquals("+7 (701) 000-00-01", binding.phoneTv.getText().toString());
        assertEquals("3000", binding.accountTv.getText().toString());
        assertEquals("5", binding.discountTv.getText().toString());
        assertEquals(View.VISIBLE, binding.orderListExpandedCard.getVisibility());

        binding.logoutBtn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionStore.getInstance(activity).getSession());
        assertNull(UserProfileStore.getInstance(activity).getProfile());
    }
}
