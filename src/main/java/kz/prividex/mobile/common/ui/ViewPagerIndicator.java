package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kz.prividex.mobile.R;

import androidx.core.content.ContextCompat;

/**
 * Draws one filled dot per page in a single row, highlighting the dot at selectedIndex with
 * activePaint.
 */
public class ViewPagerIndicator extends View {
    /**
     * Sets both dot size and spacing in raw canvas pixels: each dot is 16 px wide and neighbouring
     * dots are 8 px apart.
     */
    private final float dotRadius = 8f;

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int pageCount = 0;

    private int selectedIndex = 0;

    public ViewPagerIndicator(Context context , AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    private void initPaints(){
        final int inactiveDotColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryIconLightAlways );
        final int frameColor = ContextCompat.getColor(getContext(), R.color.colorDivider);
        final int activeDotColor = ContextCompat.getColor(getContext(), R.color.status_color_yellow);

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(inactiveDotColor);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(frameColor);
        strokePaint.setStrokeWidth(8.f);

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(activeDotColor);
    }

    /**
     * Height fits one dot plus vertical padding. With no padding that is 1 + 2 * 8 = 17 px.
     * EXACTLY always wins, and AT_MOST caps the result.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the desired height by our own height
            result = (int) (1 + dotRadius * 2f + getPaddingTop() + getPaddingBottom());

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Width is pageCount dots plus (pageCount - 1) one-radius gaps plus 1 px. For example,
            // 3 pages without padding give 1 + 48 + 16 = 65, which covers the last dot's right
            // edge at x = 64 in onDraw.
            result = (int) (1 + getPaddingLeft() + getPaddingRight()
                    + pageCount * 2 * dotRadius + (pageCount - 1) * dotRadius);

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Stores count for measuring and drawing, and highlights the dot of the pager's current page
     * until a page callback changes it. count must be non-zero, because the callbacks take
     * position % count.
     */
    public void attachPager(ViewPager pager, final int count) {
        this.pageCount = count;
        this.selectedIndex = pager.getCurrentItem() % count;

        // Add a scroll listener to the specified ViewPager so we can
        // respond to page changes (so that the currently-selected
        // dot can be highlighted).
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only positive positions move the highlight, and position % count wraps larger
                // ones. For example, count 3 and position 4 select dot 1.
                if ( position > 0 ){
                    selectedIndex = position%count ;
                    requestLayout();
                }
            }

            // onPageScrollStateChanged does nothing, so only onPageScrolled and onPageSelected move the highlight.
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selected position, including 0, moves the highlight.
                if ( position >= 0 ){
                    selectedIndex = position%count;
                    requestLayout();
                }
            }
        });

        // Redraws so the new pageCount and selected dot appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pageCount == 0) {
            // No pages to draw
            return;
        }


        final int paddingLeft = getPaddingLeft();
        // cx and cy are the first dot's centre, one radius in from the top-left padding corner.
        final float cx = paddingLeft + dotRadius;
        final float cy = getPaddingTop() + dotRadius;

        // Centres step by three radii, which is 24 px. With no padding the dots sit at x = 8, 32
        // and 56.
        for (int i = 0; i < pageCount; i++) {
            // Dots are one radius apart
            final float dotCenterX = i * (3 * dotRadius) + cx;
            // Skip drawing while the dot paint is fully transparent
            if (inactivePaint.getAlpha() > 0) {
                canvas.drawCircle(dotCenterX, cy,
                        dotRadius,
                        selectedIndex == i ? activePaint : inactivePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
