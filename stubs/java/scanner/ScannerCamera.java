package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the device camera (a camera cannot be had here; on a device this part opens the
 * camera, as zxing-android-embedded's CameraInstance does): in place of the preview it hands the
 * scanner the picture in the image file named by the system property "camera.image", as the NV21
 * frame a camera's preview gives. Each requestPreview gets one frame, 100 ms later, on the main
 * thread. Without the property, or when the file holds no picture, the camera gives no frames.
 */
public class ScannerCamera {

    private static final long FRAME_DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] frame;
    private int width;
    private int height;
    private boolean previewing;

    public ScannerCamera(Context context) {
    }

    public void open() {
        String path = System.getProperty("camera.image");
        Bitmap image = null;
        try {
            byte[] bytes = path == null ? new byte[0] : Files.readAllBytes(Paths.get(path));
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            // an unreadable file: the camera sees nothing
        }
        if (image != null) {
            width = image.getWidth();
            height = image.getHeight();
            frame = toNv21(image);
        }
    }

    public void startPreview() {
        previewing = true;
    }

    public void requestPreview(PreviewCallback callback) {
        if (previewing && frame != null) {
            handler.postDelayed(() -> {
                if (previewing) {
                    callback.onPreview(new SourceData(frame.clone(), width, height, ImageFormat.NV21, 0));
                }
            }, FRAME_DELAY_MS);
        }
    }

    public void close() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The luminance plane from the pixels (BT.601), followed by a neutral colour plane.
     */
    private static byte[] toNv21(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            data[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        }
        for (int i = pixels.length; i < data.length; i++) {
            data[i] = (byte) 128;
        }
        return data;
    }
}
