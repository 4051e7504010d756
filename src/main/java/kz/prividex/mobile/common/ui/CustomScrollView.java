/*
 * Nested scroll view that takes over a touch gesture only once the movement has settled on the
 * vertical axis, so horizontal swipes stay with its children. onInterceptTouchEvent sums the
 * absolute movement since ACTION_DOWN, and shouldIntercept locks the dominant axis once either
 * total passes the touch slop.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView{

    private final  int verticalAxis = 0;
    private final  int horizontalAxis = 1;
    private final  int unsetAxis = -1;

    /**
     * Distance in pixels a touch must travel before it counts as a drag, scaled for the device.
     */
    private final int touchSlop;

    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;
    private int lockedAxis;

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration parentConfig = ViewConfiguration.get(context);
        touchSlop = parentConfig.getScaledTouchSlop();
    }

    private boolean shouldIntercept() {
        // The axis locks once either total passes touchSlop, and stays locked until the next
        // ACTION_DOWN. For example, with dx 3, dy 20 and slop 16, the vertical total dominates and
        // the result is verticalAxis.
        if ((totalDy > touchSlop || totalDx > touchSlop) && lockedAxis == unsetAxis)
            lockedAxis = Math.abs(totalDy) > Math.abs(totalDx) ? verticalAxis : horizontalAxis;

        // verticalAxis is the only value that allows interception.
        return lockedAxis == verticalAxis;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Each new gesture starts with zero totals and no locked axis.
                totalDx = totalDy = 0;
                lockedAxis = unsetAxis;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Absolute steps are summed, so back-and-forth motion adds up instead of
                // cancelling out.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                break;

            default:
                break;
        }
        // Both the base class and the axis lock must agree; the base call comes first, so it sees
        // every event and keeps its own drag state current.
        return super.onInterceptTouchEvent(event) && shouldIntercept();
    }

}
