/*
 * Checks the city picker against the stub server. With fine location granted and a GPS fix at
 * Astana, that city must lead the nearby list. A search then finds another city, and choosing it
 * finishes the screen, stores it in the local profile and sets the shopper's city on the server.
 * firstCity reads the first row after forcing a layout.
 */
package kz.prividex.mobile.view.location;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.storage.UserProfileStore;
import kz.prividex.mobile.R;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    private static String firstCity(RecyclerView rows) {
        // Forcing a measure and layout makes the RecyclerView create child views for its items;
        // without it getChildCount can stay 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildCount() == 0 ? null : ((TextView) rows.getChildAt(0).findViewById(R.id.location_title)).getText().toString();
    }

    @Test
    public void theNearestCityComesFirstAndACitySearchedForIsStored() throws InterruptedException {
        ShopServer server = Shop.start();
        String token = Shop.loginAs(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location astana = new Location(LocationManager.GPS_PROVIDER);
        astana.setLatitude(51.17);
        astana.setLongitude(71.45);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Latitude 51.17, longitude 71.45 lies in Astana, which is why the nearby list is expected
        // to start with it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, astana);

        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        Shop.await("the nearby cities", () -> "Астана".equals(firstCity(rows)));
        Thread.sleep(500); // each location fix loads the nearby list while none is cached: let a second one land
        Shop.await("the nearby cities settled", () -> "Астана".equals(firstCity(rows)));

        ((EditText) activity.findViewById(R.id.search_et)).setText("Шым");
        // Advancing the main looper 600 ms lets search work posted with a delay after typing run.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        Shop.await("the city found", () -> "Шымкент".equals(firstCity(rows)));
        rows.getChildAt(0).performClick();
        Shop.await("the city chosen", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Шымкент", UserProfileStore.getInstance(app).getLocation().getTitle());
        // On the server, the chosen city's id is 3.
        assertEquals(Long.valueOf(3), server.city(token));
    }
}
