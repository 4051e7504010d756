package kz.prividex.mobile.common.ui.badgeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count badge of the basket menu item (layout menu_basket_badge). A count of 0 or less hides
 * the badge; any other count is shown as its number.
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
