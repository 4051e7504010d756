/*
 * Constraint layout kept square by measuring with the width spec for both dimensions.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraint extends ConstraintLayout {
    public SquareConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes the height follow the same constraint as the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
