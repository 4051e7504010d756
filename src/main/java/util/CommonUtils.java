package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.R;

/**
 * Static helpers: null and empty checks, price parsing, the configured base URLs, sharing,
 * permission and Play services checks, date formatting and message helpers.
 */
public class CommonUtils {

    // Messages longer than this many characters are shown as a long toast.
    private static final int SHORT_MESSAGE_MAX_LENGTH = 40;

    private CommonUtils() {
    }

    public static boolean isNotEmptyArray(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return isNotEmptyList(list);
    }

    public static boolean isNotEmpty(Object[] array) {
        return isNotEmptyArray(array);
    }

    /**
     * Prices come as text: "1990", "1 990", "1990.50", sometimes with non-breaking spaces or a
     * currency sign. Everything but digits, the sign and the decimal separator is dropped, and a
     * decimal comma counts as a point. Null when the text is null or holds no number.
     */
    public static Double parsePrice(String price) {
        if (price == null) {
            return null;
        }
        String number = price.replaceAll("[^0-9.,-]", "").replace(',', '.');
        try {
            return Double.valueOf(number);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The shop API base URL (Retrofit's base, ends with "/"): the system property "api.base.url"
     * when set, else the string resource api_base_url.
     */
    public static String getApiBaseUrl() {
        return getSetting("api.base.url", R.string.api_base_url);
    }

    /**
     * The spell checker base URL: the system property "speller.base.url" when set, else the
     * string resource speller_base_url.
     */
    public static String getSpellerBaseUrl() {
        return getSetting("speller.base.url", R.string.speller_base_url);
    }

    /**
     * The shop site base for web pages and links: the system property "site.base.url" when set,
     * else the string resource site_base_url. Callers append paths that start with "/", so a
     * trailing "/" of the setting is left off.
     */
    public static String getBaseUrl() {
        String url = getSetting("site.base.url", R.string.site_base_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getSiteBaseUrl() {
        return getBaseUrl();
    }

    /**
     * True when the host is the shop site's own host (the host of getBaseUrl()).
     */
    public static boolean isShopUrl(String host) {
        return host != null && host.equalsIgnoreCase(Uri.parse(getBaseUrl()).getHost());
    }

    /**
     * A setting that ships with the app as a string resource; a system property of the given name
     * (set by the tests or the start command) takes its place.
     */
    static String getSetting(String property, int resId) {
        String value = System.getProperty(property);
        return value != null ? value : FlipApplication.getAppContext().getString(resId);
    }

    /**
     * Opens the system share sheet with the text (usually a link).
     */
    public static void shareText(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * True when Google Play services can be used; otherwise the callers use the Huawei services.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Formats the date with a SimpleDateFormat pattern in the device's language, e.g. "d MMMM yyyy".
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The toast duration for the message: Toast.LENGTH_LONG for long texts, Toast.LENGTH_SHORT
     * otherwise.
     */
    public static int calculateDisplayDuration(String message) {
        return message.length() > SHORT_MESSAGE_MAX_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    /**
     * The id of the string resource named like the error code (e.g. "ADDRESS_CITY_IS_REQUIRED"),
     * or 0 when the app has no such string.
     */
    public static int getStringResourceId(String name, Context context) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

}
