package api;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import kz.prividex.mobile.model.serialization.GsonProvider;

import ze.d0_2;
import ze.y_2;
import ze.z_2;

/**
 * Shared helpers for building request parts. Each returns null for null input, so optional values
 * can be passed as they are.
 */
abstract class BaseService {
    private static final y_2 multipartMediaType =
            y_2.g("multipart/form-data");

    static d0_2 toJsonBody(@Nullable Object obj) {
        if (obj != null) {
            String jsonPayload = GsonProvider.createGsonWithOrderConfig().t(obj);
            // JSON payloads are tagged with the same multipart/form-data type as text and file
            // parts.
            return d0_2.d(jsonPayload, multipartMediaType);
        }
        return null;
    }

    static z_2.c_2 toFilePart(@NonNull String partName, @Nullable Uri localFileUri) {
        // A Uri without a path yields no part, the same as a null Uri.
        if (localFileUri != null && localFileUri.getPath() != null) {
            File file = new File(localFileUri.getPath());
            d0_2 requestFile = d0_2.c(file, multipartMediaType);
            return z_2.c_2.b(partName, file.getName(), requestFile);
        }
        return null;
    }

    static d0_2 toTextPart(@Nullable String text) {
        if (text != null) {
            return d0_2.d(text, multipartMediaType);
        }
        return null;
    }
}
