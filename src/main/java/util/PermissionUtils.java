package util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import kz.prividex.mobile.R;

/**
 * Runtime permission requests.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Asks for the permission; the answer comes to the activity's onRequestPermissionsResult with
     * the request code. When the user has refused it before, a short explanation comes first, and
     * refusing there finishes the activity if finishActivity is set.
     */
    public static void requestPermission(Activity activity, int requestCode, String permission, boolean finishActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage("Без этого разрешения функция недоступна. Разрешите доступ в следующем окне")
                    .setPositiveButton(R.string.title_ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                    .setNegativeButton(R.string.title_cancel, (dialog, which) -> {
                        if (finishActivity) {
                            activity.finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

}
