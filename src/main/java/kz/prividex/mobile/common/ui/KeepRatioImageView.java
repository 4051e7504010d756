/*
 * Image view whose height follows the drawable's aspect ratio at the width it is offered.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class KeepRatioImageView extends AppCompatImageView {

    public KeepRatioImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored, and integer division truncates, e.g. width 300 with a
            // 400 by 200 drawable gives height 150.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
