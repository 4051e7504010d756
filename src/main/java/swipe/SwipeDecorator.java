/*
 * A Builder collects the colours, icon and texts, and draw() then paints onto the given canvas
 * under the moving row. The revealed strip runs from the row's edge to the offset dX, and the icon
 * and label are laid out inward from the side the row uncovered, with the label after the icon
 * when one is set. Both share one colour chosen by swipe direction, and one background colour
 * serves both directions.
 */
package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws what is revealed behind a row being swiped: a coloured background, an icon near the edge
 * the row leaves and a label beside it. A left swipe (negative dX) shows the delete icon and text
 * at the right edge; a right swipe shows the read icon and text at the left edge. Nothing is drawn
 * outside the swipe state.
 */
public class SwipeDecorator {

    private final Canvas canvas;
    private final RecyclerView recyclerView;
    private final RecyclerView.ViewHolder viewHolder;
    /**
     * Horizontal swipe offset in pixels; its sign picks the side and its size the width of the
     * strip.
     */
    private final float dX;
    private final int actionState;

    private int backgroundColor;
    /**
     * Drawable resource id; 0 means no icon, and the label then starts at the margin.
     */
    private int iconId;
    private int deleteIconColor;
    private String deleteText;
    private int readIconColor;
    private String readText;

    private SwipeDecorator(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                           float dX, int actionState) {
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
    }

    public void draw() {
        // A zero offset would give an empty strip, and other states such as dragging are not
        // swipes.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX == 0) {
            return;
        }
        View itemView = viewHolder.itemView;
        Context context = recyclerView.getContext();
        boolean toLeft = dX < 0;
        // For example, a row spanning 0..300 swiped by dX = -120 gives the strip 180..300; swiped
        // by +120 it gives 0..120.
        int left = toLeft ? itemView.getRight() + (int) dX : itemView.getLeft();
        int right = toLeft ? itemView.getRight() : itemView.getLeft() + (int) dX;
        int top = itemView.getTop();
        int bottom = itemView.getBottom();

        canvas.save();
        // Clipping keeps the background, icon and label inside the uncovered strip, so they appear
        // gradually as the row slides away; save and restore leave the canvas clip as it was.
        canvas.clipRect(left, top, right, bottom);
        canvas.drawColor(backgroundColor);

        int margin = dp(context, 16);
        int color = toLeft ? deleteIconColor : readIconColor;
        int contentEdge = toLeft ? itemView.getRight() - margin : itemView.getLeft() + margin;
        Drawable icon = iconId != 0 ? ContextCompat.getDrawable(context, iconId) : null;
        if (icon != null) {
            // Drawables from one resource share state; mutate keeps this colour filter from
            // tinting that drawable elsewhere.
            icon = icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // Centres the icon vertically: a 100-pixel row with a 24-pixel icon gives iconTop =
            // top + 38.
            int iconTop = top + (bottom - top - icon.getIntrinsicHeight()) / 2;
            int iconLeft = toLeft ? contentEdge - icon.getIntrinsicWidth() : contentEdge;
            icon.setBounds(iconLeft, iconTop, iconLeft + icon.getIntrinsicWidth(), iconTop + icon.getIntrinsicHeight());
            icon.draw(canvas);
            // Moves the label's anchor past the icon by half a margin, on the inner side.
            contentEdge = toLeft ? iconLeft - margin / 2 : iconLeft + icon.getIntrinsicWidth() + margin / 2;
        }

        String text = toLeft ? deleteText : readText;
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics()));
            paint.setTextAlign(toLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // Ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs on the row's midline.
            float baseline = (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, contentEdge, baseline, paint);
        }
        canvas.restore();
    }

    private static int dp(Context context, int value) {
        // With density 2.0, dp(context, 16) gives 32 pixels.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final SwipeDecorator decorator;

        /**
         * Takes the arguments of ItemTouchHelper.Callback.onChildDraw as they are.
         */
        public Builder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
            decorator = new SwipeDecorator(canvas, recyclerView, viewHolder, dX, actionState);
        }

        /**
         * Fields left unset keep their defaults: colour 0 (transparent) and no icon or text.
         */
        public Builder setBackgroundColor(int color) {
            decorator.backgroundColor = color;
            return this;
        }

        public Builder setIcon(int drawableId) {
            decorator.iconId = drawableId;
            return this;
        }

        public Builder setDeleteIconColor(int color) {
            decorator.deleteIconColor = color;
            return this;
        }

        public Builder setDeleteText(String text) {
            decorator.deleteText = text;
            return this;
        }

        public Builder setReadIconColor(int color) {
            decorator.readIconColor = color;
            return this;
        }

        public Builder setReadText(String text) {
            decorator.readText = text;
            return this;
        }

        /**
         * Gives the decorator set up so far; draw() then paints it.
         */
        public SwipeDecorator build() {
            return decorator;
        }
    }
}
