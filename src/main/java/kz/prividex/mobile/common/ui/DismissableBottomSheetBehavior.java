/*
 * Compares each down press seen by the parent with the sheet's on-screen bounds, then always
 * defers to the base touch handling.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Lets a down press outside an expanded sheet pass STATE_COLLAPSED to setState, unless
 * setDismissable(false) was called.
 */
public class DismissableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts as true, so outside presses collapse the sheet until this is turned off.
     */
    private boolean dismissable = true;

    public DismissableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getState() == BottomSheetBehavior.STATE_EXPANDED && dismissable) {
                Rect rect = new Rect();

                child.getGlobalVisibleRect(rect);

                // Raw coordinates are screen-based like the global rect, e.g. a press at y 300
                // above a sheet whose rect starts at y 800 collapses it.
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }

        // Collapsing does not consume the event; the base behaviour still receives it.
        return super.onInterceptTouchEvent(parent, child, event);
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }
}
