package kz.prividex.mobile.view.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Shop;
import ui.binding.ProfileEditBinding;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {

    private ProfileEditBinding open() {
        ProfileEditBinding binding = ProfileEditBinding.bind(Shop.root(
                Robolectric.buildActivity(ProfileEditActivity.class).setup().get()));
        Shop.await("profile", () -> binding.nameEt.getText().length() > 0);
        return binding;
    }

    @Test
    public void editAndSaveTheProfile() {
        Shop.loginAs("+77010000002", "secret2");
        ProfileEditBinding binding = open();
        assertEquals("ТОО «Степь»", binding.organizationEt.getText().toString());
        binding.nameEt.setText("Данияр Ахметов-Сейтов");
        binding.organizationEt.setText("ТОО «Степь и Ко»");
        binding.sexWomenRadio.performClick();
        binding.saveButton.performClick();
        ProfileEditActivity activity = (ProfileEditActivity) binding.saveButton.getContext();
        Shop.await("saved", activity::isFinishing);

        ProfileEditBinding again = open();
        assertEquals("Данияр Ахметов-Сейтов", again.nameEt.getText().toString());
        assertEquals("ТОО «Степь и Ко»", again.organizationEt.getText().toString());
        assertTrue(again.sexWomenRadio.isChecked());
    }
}
