/*
 * Gives the services shared helpers that turn a payload object, a local file or a text value into
 * OkHttp request bodies or multipart parts. All of them use the one multipart/form-data media type
 * held below, and each returns null when its input is missing.
 */
package api;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import kz.prividex.mobile.model.serialization.GsonProvider;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

abstract class BaseService {
    private static final MediaType multipartMediaType =
            MediaType.get("multipart/form-data");

    static RequestBody toJsonBody(@Nullable Object obj) {
        if (obj != null) {
            // Serializes with the Gson built by GsonProvider.createGsonWithOrderConfig, so field
            // naming and order follow that configuration.
            String jsonPayload = GsonProvider.createGsonWithOrderConfig().toJson(obj);
            return RequestBody.create(jsonPayload, multipartMediaType);
        }
        return null;
    }

    static MultipartBody.Part toFilePart(@NonNull String partName, @Nullable Uri localFileUri) {
        // A null URI, or one without a path, yields no part. The part's file name is the last name
        // in the path, so /data/x/photo.jpg gives photo.jpg.
        if (localFileUri != null && localFileUri.getPath() != null) {
            File file = new File(localFileUri.getPath());
            RequestBody requestFile = RequestBody.create(file, multipartMediaType);
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }
        return null;
    }

    static RequestBody toTextPart(@Nullable String text) {
        if (text != null) {
            return RequestBody.create(text, multipartMediaType);
        }
        return null;
    }
}
