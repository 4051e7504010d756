/*
 * Tests MainActivity, and what leads to it, against the stub server. It covers the launcher entry
 * with its guest session and home blocks, the cart badge, and links from the home page and from
 * openLink. It also covers pushes from the messaging service posted as notifications, and the
 * return to main when a request fails for a login the server has ended. startMain builds main and
 * waits for the home blocks, and next turns the next started intent into "ClassName extra" for
 * compact assertions. setUp starts the server before each test.
 */
package kz.prividex.mobile.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.function.Supplier;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.badge.BadgeUtils;
import app.storage.SessionStore;
import app.storage.UserProfileStore;
import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.services.MyFirebaseMessagingService;
import kz.prividex.mobile.view.profile.ProfileActivity;
import shopstub.ShopServer;
import testing.Shop;
import ui.binding.MainActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private ShopServer server;
    /**
     * The Robolectric application, used for the package manager, the stores, the services and the
     * notifications.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Shop.start();
    }

    /** MainActivity started with the intent, once its guest session and home blocks have arrived. */
    private MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // "Подборки" shows in the blocks only after the session and the home data have loaded, so
        // this one wait covers both.
        Shop.await("home blocks", () -> Shop.text(main.findViewById(R.id.blocks_container), "Подборки") != null);
        return main;
    }

    private static String next(MainActivity main, String extra) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Everything up to the last dot is stripped from the short class name and the extra's
        // value is appended, giving for example "CompilationProductsActivity 2"; a null extra name
        // appends nothing.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (extra == null ? "" : " " + next.getExtras().get(extra));
    }

    @Test
    public void startsOnMainWithAGuestSessionAndTheServersHomeBlocks() {
        // The launch intent resolved from the manifest must target MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = startMain(launcher);
        View blocks = main.findViewById(R.id.blocks_container);
        for (String text : new String[]{"Акции", "Казахская классика", "Новинки", "Анна Каренина", "Одежда и обувь"}) {
            assertNotNull(text, Shop.text(blocks, text));
        }
        assertNotNull(Shop.text(main.findViewById(R.id.notification_bottom_view), "Добро пожаловать!"));
        String token = SessionStore.getInstance(main).getSession();
        assertNotNull(token);
        // This is a guest session: the server has no user for the token.
        assertNull(server.userId(token));
        assertEquals(View.GONE, main.findViewById(R.id.splash_view).getVisibility());
    }

    /** The cart button on the home page card that shows this product. */
    private static View cartButton(MainActivity main, String product) {
        View card = Shop.text(main.findViewById(R.id.blocks_container), product);
        while (card.findViewById(R.id.add_to_cart_quick_btn) == null) card = (View) card.getParent();
        return card.findViewById(R.id.add_to_cart_quick_btn);
    }

    @Test
    public void theCartBadgeShowsTheSessionsCountOnceItArrives() {
        // The item is added under an anonymous login before main starts, so the badge must show 1
        // from the stored session.
        Shop.post(Shop.loginAs(null, null), "cart/addProduct", "idProduct=101");
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        Menu menu = MainActivityBinding.bind(Shop.root(main)).appBarMain.toolbar.getMenu();
        TextView badge = BadgeUtils.getBadgeView(menu.findItem(R.id.action_basket));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // The menu is rebuilt after each add, so the badge is looked up again; the second tap waits for the first answer.
        Supplier<String> shown = () -> BadgeUtils.getBadgeView(menu.findItem(R.id.action_basket)).getText().toString();
        // The badge goes from 1 to 2 here, then to 3 after the second product.
        cartButton(main, "Анна Каренина").performClick();
        Shop.await("badge after a quick add", () -> "2".equals(shown.get()));
        cartButton(main, "Слова назидания").performClick();
        Shop.await("badge after two quick adds", () -> "3".equals(shown.get()));
    }

    @Test
    public void shopLinksOpenTheScreensTheyName() {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        GridView compilations = main.findViewById(R.id.compilations_grid);
        // Clicks the item at position 1; the started screen gets compilation id 2.
        compilations.performItemClick(compilations.getChildAt(1), 1, 2);
        assertEquals("CompilationProductsActivity 2", next(main, "key_compilation_id"));
        ((View) Shop.text(main.findViewById(R.id.blocks_container), "Книги").getParent()).performClick();
        // The category row starts the catalog with category id 1 and its title.
        Intent catalog = shadowOf(main).getNextStartedActivity();
        assertEquals(1L, (long) catalog.<CategoryShort>getParcelableExtra("key_category_short").getId());
        assertEquals("Книги", catalog.getStringExtra("key_title"));

        // Each path maps to a screen and an extra: prod opens product details, descript with
        // publish opens publisher details, and order with rate opens order details with the rate
        // flag. The external URL opens the web view with that URL.
        main.openLink("/catalog?prod=101");
        assertEquals("ProductDetailsActivity 101", next(main, "key_product_id"));
        main.openLink("/descript?cat=publish&id=1");
        assertEquals("PublisherDetailsActivity 1", next(main, "key_publish_id"));
        main.openLink("/order?id=100101&rate");
        assertEquals("OrderDetailsActivity true", next(main, "key_order_rate"));
        main.openLink("https://example.org/page");
        assertEquals("FlipWebViewActivity https://example.org/page", next(main, "key_initial_position"));
        // No further screen was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A push as Firebase hands it to the app, posted as a notification; returns that notification's intent. */
    private Intent push(String title, String url, String notifyId) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", "Курьер привезёт его сегодня");
        // The url and notifyId entries travel into the notification's intent, which the test reads
        // back.
        bundle.putString("url", url);
        bundle.putString("notifyId", notifyId);
        // onMessageReceived is called directly on a service built by Robolectric instead of
        // arriving through Firebase.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Matching by title finds this push's notification among those posted earlier; the
            // intent saved in its content PendingIntent is returned.
            if (title.equals(shadowOf(posted).getContentTitle().toString())) return shadowOf(posted.contentIntent).getSavedIntent();
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void eachPushPostsANotificationThatOpensMainWithItsOwnData() throws InterruptedException {
        Intent first = push("Заказ передан в доставку", "/catalog?prod=105", "1010");
        Thread.sleep(1000); // the notification's id is the second it came in
        Intent second = push("Новая подборка", "/compilation?id=2", "1011");
        // Each notification's intent keeps its own notifyId, so the later post did not overwrite
        // the first one's data.
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("1011", second.getStringExtra("notifyId"));
        assertEquals("1010", first.getStringExtra("notifyId"));

        MainActivity main = startMain(second);
        // Started with the push intent, main opens the screen that the push's url names.
        assertEquals("CompilationProductsActivity 2", next(main, "key_compilation_id"));
    }

    @Test
    public void authorizationRequiredBringsTheUserBackToMainLoggedOut() {
        String stale = Shop.loginAs("+77010000001", "secret1");
        // The login is ended on the server but still stored locally, and a profile is set so the
        // app treats the shopper as logged in.
        server.endLogin(stale);
        UserProfileStore.getInstance(app).setProfile(new User());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The failing request clears the stored session; the profile screen then starts main, and
        // the stored profile is gone.
        Shop.await("the auth error", () -> SessionStore.getInstance(app).getSession() == null);
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(UserProfileStore.getInstance(app).getProfile());

        MainActivity main = startMain(home);
        String token = SessionStore.getInstance(main).getSession();
        // Main gets a new guest session: a different token, no user on the server, and not logged
        // in.
        assertNotEquals(stale, token);
        assertNull(server.userId(token));
        assertEquals(false, main.isLoggedIn());
    }
}
