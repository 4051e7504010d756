/*
 * Starts the whole app inside Robolectric with native graphics and reports what the first screen
 * shows. If the ShopServer class is on the class path, it is started first and its base URL is put
 * into the api, speller and site URL system properties. The launcher activity is found through the
 * package manager and built with its launch intent. The main looper then runs for a few seconds of
 * real time, and the window's visible text is printed as the decor view tree is walked. Finally
 * the window is drawn into a bitmap and written out as a PNG. The server is stopped only after all
 * of this.
 */
package kz.prividex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app under Robolectric as a device would (the application, then the launcher
 * activity from the manifest, against the shop server stand-in), prints the screen's visible text and saves a PNG of
 * the window to target/screen.png. Not a test: surefire runs it only when named with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Object server = startShopServer();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Resolved from the manifest's launcher intent filter; with no launcher activity this is
        // null and only the application runs.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launcher == null ? null : launcher.getComponent().getClassName();
        Class<? extends Activity> launcherClass = null;
        try {
            // The class name comes from the manifest, so it is loaded by name; a missing class is
            // reported and the activity step is skipped.
            launcherClass = name == null ? null : Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher " + name + " is not in the build yet: the application alone was started");
        }
        if (launcherClass != null) {
            // setup() drives the activity through create, start, resume and becoming visible
            // before the loop below runs.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
            Activity activity = controller.get();
            // Real time passes here, not just looper time: each pass runs whatever background
            // threads have posted to the main thread so far, then sleeps 20 ms so those threads
            // can make progress. The loop makes about 250 passes over 5 seconds.
            long deadline = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen of " + name + ":");
            printText(root, "  ");
            save(root, new File("target/screen.png"));
        }
        // Reflection again, because the server's class is only known by name here.
        if (server != null) server.getClass().getMethod("stop").invoke(server);
    }

    /** The shop server stand-in (stubs/server), when it is on the class path; the app's API setting points at it. */
    private static Object startShopServer() throws Exception {
        try {
            // Looked up by name so this runs, without a server, when the class is absent; that
            // case returns null.
            Class<?> c = Class.forName("shopstub.ShopServer");
            // start is given 0, and the real address is read back from baseUrl, so the properties
            // below always carry whatever address the server reports.
            Object server = c.getMethod("start", int.class).invoke(null, 0);
            String url = (String) c.getMethod("baseUrl").invoke(server);
            System.setProperty("api.base.url", url);
            System.setProperty("speller.base.url", url);
            System.setProperty("site.base.url", url);
            System.out.println("shop server stand-in: " + url);
            return server;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Depth first, in child order; a view that is not VISIBLE is skipped together with its whole
     * subtree, and the indent is passed on unchanged, so every line gets the same indent.
     */
    private static void printText(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i), indent);
        }
    }

    private static void save(View root, File file) {
        try {
            // Bitmap.createBitmap rejects a zero width or height, which a window that was never
            // laid out would have, so each side is at least 1 pixel.
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window saved to " + file);
        } catch (Throwable t) {
            // Any Throwable is caught, Errors included, so a rendering failure only prints a line
            // and the launch still finishes.
            System.out.println("no PNG: native graphics do not render here (" + t + ")");
        }
    }
}
