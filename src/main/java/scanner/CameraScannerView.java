package scanner;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import java.util.HashMap;

/**
 * A camera view that decodes barcodes in the preview frames of the camera and reports the first one
 * found to its ResultHandler. The camera runs between startCamera and stopCamera; after a result no
 * more frames are asked for, and the handler is cleared until it is set again.
 */
public class CameraScannerView extends FrameLayout implements PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final Decoder decoder = new DefaultDecoderFactory().createDecoder(new HashMap<>());
    private ScannerCamera camera;
    private ResultHandler resultHandler;

    public CameraScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        if (camera == null) {
            camera = new ScannerCamera(getContext());
            camera.open();
            camera.startPreview();
            camera.requestPreview(this);
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.close();
            camera = null;
        }
    }

    /**
     * Decodes the whole frame. A frame without a barcode asks the camera for the next one.
     */
    @Override
    public void onPreview(SourceData sourceData) {
        if (camera == null) {
            return;
        }
        sourceData.setCropRect(new Rect(0, 0, sourceData.getDataWidth(), sourceData.getDataHeight()));
        Result result = decoder.decode(sourceData.createSource());
        if (result != null && resultHandler != null) {
            ResultHandler handler = resultHandler;
            resultHandler = null;
            stopCamera();
            handler.handleResult(result);
        } else {
            camera.requestPreview(this);
        }
    }

    @Override
    public void onPreviewError(Exception e) {
        stopCamera();
    }
}
