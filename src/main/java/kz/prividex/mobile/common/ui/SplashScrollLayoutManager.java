/*
 * Linear layout manager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed
 * speed per pixel, scaled by screen density. Each call builds a new scroller, gives it the target
 * position and starts it.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SplashScrollLayoutManager extends LinearLayoutManager {

    public SplashScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SplashScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private class CustomSmoothScroller extends LinearSmoothScroller {
        CustomSmoothScroller(Context context) {
            super(context);
        }
        /**
         * Delegates to the base, which asks the layout manager for the direction of the target
         * position.
         */
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }
        /**
         * Returns milliseconds per pixel, e.g. at densityDpi 480 each pixel takes 6.25 ms, so
         * scrolling 1000 pixels takes about 6.25 seconds.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Change the 3000F to whatever value you like
            return 3000F / displayMetrics.densityDpi;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                   RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new CustomSmoothScroller(recyclerView.getContext());
        // The target is set before starting, since the scroller needs it to find its direction.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
