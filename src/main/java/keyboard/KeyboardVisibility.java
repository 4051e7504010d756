package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.util.Consumer;

/**
 * Tells a screen when the soft keyboard opens or closes. The keyboard counts as open while more
 * than 15% of the window's height lies below the visible frame; the listener hears the first state
 * after layout and then every change.
 */
public final class KeyboardVisibility {

    private KeyboardVisibility() {
    }

    /**
     * Call after setContentView; the listener lives as long as the activity's view tree.
     */
    public static void setListener(Activity activity, Consumer<Boolean> listener) {
        View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean open;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean isOpen = height - visible.bottom > height * 0.15;
                if (open == null || open != isOpen) {
                    open = isOpen;
                    listener.accept(isOpen);
                }
            }
        });
    }
}
