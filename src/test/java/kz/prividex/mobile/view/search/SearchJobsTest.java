/*
 * Tests the search screen's two entry paths to results: typed text and a scanned barcode. One
 * controller per test keeps the same SearchActivity alive, so the test can deliver a new intent
 * and a pause/resume to it. The text test waits for a suggestion, submits with the keyboard's
 * search action and opens the recorded results screen. It returns to search through the query
 * label and then clears the history chip through its confirm dialog. The barcode test renders a
 * CODE_128 image of "LEGO", runs BarcodeActivity until it finishes and hands its result back to
 * the search screen. Both paths end in openResults, which checks the query extra and waits for the
 * expected product.
 */
package kz.prividex.mobile.view.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * A controller, not just the activity, so newIntent and pause().resume() can be sent to the
     * same screen.
     */
    private ActivityController<SearchActivity> controller;
    private View root;

    @Before
    public void setUp() {
        Shop.loginAs(null, null);
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        root = controller.get().getWindow().getDecorView();
    }

    /** The results screen the search screen opened last, run until it shows the product. */
    private SearchResultActivity openResults(String query, String product) {
        Intent results = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(query, results.getStringExtra("key_search_query"));
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        View screen = activity.getWindow().getDecorView();
        Shop.await(product, () -> Shop.text(screen, product) != null);
        return activity;
    }

    @Test
    public void searchByTextWithSuggestionsAndHistory() throws Exception {
        EditText input = controller.get().findViewById(R.id.search_input);
        input.setText("принц");
        // Advances the main looper's clock by 500 ms, so tasks posted with a delay up to that long
        // run before the wait for a suggestion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Shop.await("a suggestion", () -> Shop.text(root, "Маленький принц") != null);
        // Sends the keyboard's search action to the input, as pressing search on the keyboard
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = openResults("принц", "Маленький принц");

        // The query label brings the search screen below back (it is single-task) with the query.
        results.findViewById(R.id.search_query).performClick();
        Intent again = shadowOf(results).getNextStartedActivity();
        // Reads the launch mode of the target activity as declared in the manifest.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, results.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // The field is emptied first, so the next assertion proves the query came from the
        // delivered intent.
        input.setText("");
        controller.newIntent(again);
        assertEquals("принц", input.getText().toString());

        // The input is cleared so that any "принц" text found afterwards comes from the history,
        // not from the field.
        input.setText("");
        controller.pause().resume();
        Shop.await("the history chip", () -> Shop.text(root, "принц") != null);
        controller.get().findViewById(R.id.clear_history_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await("history cleared", () -> Shop.text(root, "принц") == null);
        assertEquals(View.GONE, controller.get().findViewById(R.id.search_history_view).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBarcodeDecodedFromAnImageOpensItsResults() throws Exception {
        // Encodes "LEGO" as a 300×120 CODE_128 matrix; each set module becomes a black pixel (0)
        // and each unset one white (0xffffff) in an RGB image.
        BitMatrix code = new MultiFormatWriter().encode("LEGO", BarcodeFormat.CODE_128, 300, 120);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        }
        File file = File.createTempFile("barcode", ".png");
        ImageIO.write(image, "png", file);
        // The PNG's path is put in the camera.image system property before the scanner screen is
        // built.
        System.setProperty("camera.image", file.getPath());
        // CAMERA is granted to the application up front, before the barcode button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        controller.get().findViewById(R.id.barcode_button).performClick();
        // The scanner is started for a result, so the intent is read from the for-result record.
        Intent scan = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class, scan).setup().get();
        // Each poll first advances the looper by 100 ms so the scanner's posted work can progress
        // until it finishes.
        Shop.await("a decoded barcode", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return scanner.isFinishing();
        });
        // Feeds the scanner's result intent back to the search screen with RESULT_OK, which
        // Robolectric does not do on its own.
        shadowOf(controller.get()).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        openResults("LEGO", "LEGO City «Пожарная станция»");
    }
}
