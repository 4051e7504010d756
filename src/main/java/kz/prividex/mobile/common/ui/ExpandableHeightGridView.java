/*
 * Grid view that, when expanded, measures itself tall enough to show all its rows at once instead
 * of scrolling them.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isExpanded()) {
            // MEASURED_SIZE_MASK is the largest size a measure spec can hold, so AT_MOST with it
            // lets the grid take its full content height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK,
                    MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            // The full measured height is also written into the layout params.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
