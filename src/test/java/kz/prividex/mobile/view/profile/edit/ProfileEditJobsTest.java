/*
 * Tests the profile edit screen: changing fields and saving, and picking, cropping and uploading
 * an avatar. open builds the activity and waits until the name field is filled, so the form holds
 * loaded data before a test reads or edits it. The avatar test first grants storage read
 * permission, registers an activity for the gallery pick intent and writes an 8×8 PNG to the
 * cache. It then passes back the picker and crop results and compares the uploaded bytes with that
 * file.
 */
package kz.prividex.mobile.view.profile.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;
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
        // The activity is reached through the button's context, since open returns only the
        // binding.
        ProfileEditActivity activity = (ProfileEditActivity) binding.saveButton.getContext();
        // Finishing marks the save done; opening the screen again then shows what was stored.
        Shop.await("saved", activity::isFinishing);

        ProfileEditBinding again = open();
        assertEquals("Данияр Ахметов-Сейтов", again.nameEt.getText().toString());
        assertEquals("ТОО «Степь и Ко»", again.organizationEt.getText().toString());
        assertTrue(again.sexWomenRadio.isChecked());
    }

    @Test
    public void pickCropAndUploadAnAvatar() throws IOException {
        ShopServer server = Shop.start();
        String token = Shop.loginAs("+77010000001", "secret1");
        ProfileEditBinding binding = open();
        ProfileEditActivity activity = (ProfileEditActivity) binding.profileImage.getContext();
        // Storage read permission is granted so the gallery path can proceed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // Registers a gallery activity for the pick intent so that the intent resolves to a
        // handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        binding.profileImage.performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the source list is the choice that leads to the gallery pick intent.
        sources.getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picked image comes back as a file URI in the result data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        // UCropActivity is actually run on the intent the screen built, and its real result code
        // and intent are passed back.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Shop.await("avatar uploaded", () -> server.avatar(token) != null);
        // The server must hold exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.avatar(token));
    }
}
