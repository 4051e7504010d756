/*
 * Opens the personal account page from the profile screen as user 1 and checks the WebView's last
 * loaded URL. It also checks that the cookie stored for that URL carries the session token as
 * skey2. It then replays the same request with the recorded headers and cookie to the stub server,
 * and the returned HTML must show the signed-in user state.
 */
package kz.prividex.mobile.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.profile.ProfileActivity;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Test
    public void personalAccountPageLoadsWithTheSessionCookie() throws Exception {
        String token = Shop.loginAs("+77010000001", "secret1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.personal_account).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        FlipWebViewActivity web = Robolectric.buildActivity(FlipWebViewActivity.class, intent).setup().get();

        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        String url = page.getLastLoadedUrl();
        // The expected URL is the stub server's base URL followed by user?personalis=count.
        assertEquals(Shop.start().baseUrl() + "user?personalis=count", url);
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        String cookie = CookieManager.getInstance().getCookie(url);
        // The cookie string is the failure message, so a mismatch shows what was stored.
        assertTrue(cookie, cookie.contains("skey2=" + token));

        // the request the web view makes with them
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        c.setRequestProperty("Cookie", cookie);
        String html = new String(c.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("data-state=\"user\""));
    }
}
