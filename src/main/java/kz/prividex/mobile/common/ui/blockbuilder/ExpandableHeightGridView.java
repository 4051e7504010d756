package kz.prividex.mobile.common.ui.blockbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that, when expanded, measures itself tall enough for all its rows rather than the
 * height its parent offers.
 */
public class ExpandableHeightGridView extends GridView {
    /** Whether the grid measures itself to the full height of its content */
    private boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Checks the expanded property
     * 
     * @return The current value of expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasureSpecCustom;
        
        if (isExpanded()) {
            // This value is big enough to fit the content
            heightMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
            
            
            // The size used is Integer.MAX_VALUE >> 7 = 16,777,215, which fits the size bits of a
            // MeasureSpec. AT_MOST lets the grid size itself to its content up to that bound.
            super.onMeasure(widthMeasureSpec, heightMeasureSpecCustom);
       
            // Copies the measured height into the layout params so later layouts keep it. This
            // requires the view to already have layout params.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set the expanded state of the GridView
     */
    public void setExpanded(boolean expanded) {
        // Takes effect on the next measure pass, since this setter does not request one.
        this.expanded = expanded;
    }
}
