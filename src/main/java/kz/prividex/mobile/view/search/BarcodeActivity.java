/*
 * Shows a camera scanner on top of the inflated layout and hands the text of the first decoded
 * code back to the caller. The camera runs only between onResume and onPause, and the result
 * handler is attached on each resume before the camera starts.
 */
package kz.prividex.mobile.view.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import ui.binding.ActivitySearchBinding;

import scanner.CameraScannerView;

public class BarcodeActivity extends AppCompatActivity implements CameraScannerView.ResultHandler {
    private ActivitySearchBinding binding;
    private CameraScannerView scannerView;


    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent();
        intent.putExtra("key_barcode_result", result.getText());
        setResult(RESULT_OK, intent);
        // setResult comes before finish() so the caller's launcher gets RESULT_OK with the text
        // under "key_barcode_result", the key SearchActivity reads.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        scannerView = new CameraScannerView(this);
        binding.getRoot().addView(scannerView);
    }

    @Override
    protected void onPause() {
        super.onPause();

        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
