package util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that calls onDebouncedTextChanged on the main thread once the text has stopped
 * changing for DELAY_MS, so typing a word sends one query instead of one per letter.
 */
public abstract class DebouncedTextWatcher implements TextWatcher {

    private static final long DELAY_MS = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pendingText = "";
    private final Runnable notifyRunnable = () -> onDebouncedTextChanged(pendingText);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change cancels the pending call and starts the pause again.
        pendingText = s.toString();
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, DELAY_MS);
    }

    public abstract void onDebouncedTextChanged(String text);

}
