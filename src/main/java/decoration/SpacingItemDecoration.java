package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size in dp between neighbouring items, along the list's direction
 * (before every item but the first).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingDp;

    public SpacingItemDecoration(int spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = spacing;
        } else {
            outRect.top = spacing;
        }
    }
}
