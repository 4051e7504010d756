/*
 * Sets up a menu item whose action view is a FrameLayout holding a badge text view and an icon
 * view. showBadge passes through to applyBadgeStyle, which copies a BadgeStyle's non-null icon and
 * non-zero colors onto those child views, routes taps on the action view back to the activity, and
 * makes the item visible. getBadgeView returns the same badge text view so callers can change it
 * directly.
 */
package app.badge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.badgeview.MaterialBadgeTextView;

public class BadgeUtils {

    /**
     * Returns null only for a null item; any other item must have a FrameLayout action view, and
     * the result is null when that layout has no menu_badge child.
     */
    public static MaterialBadgeTextView getBadgeView(MenuItem item) {
        if (item == null) return null;
        FrameLayout actionView = (FrameLayout) item.getActionView();
        return actionView.findViewById(R.id.menu_badge);
    }

    private static void dispatchMenuItemClick(@Nullable MenuItemClickFilter filter, MenuItem item, Activity activity, View view) {
        // A filter returning true consumes the tap; with no filter, or a false result, the item
        // goes to onMenuItemSelected with feature id 0, the options-panel feature, like an
        // ordinary options-menu selection.
        if (filter == null || !filter.handle(item)) {
            activity.onMenuItemSelected(0, item);
        }
    }

    private static void applyBadgeStyle(
            Activity activity,
            MenuItem item,
            BadgeStyle style,
            @Nullable MenuItemClickFilter menuItemClickFilter
    ) {
        if (item == null) return;
        FrameLayout actionView = (FrameLayout) item.getActionView();
        MaterialBadgeTextView textView = actionView.findViewById(R.id.menu_badge);
        ImageView iconView = actionView.findViewById(R.id.menu_badge_icon);
        // Zero means "not set" for every color, so a color value of 0 can never be applied; a null
        // style leaves both views unchanged but still wires the click and shows the item.
        if (iconView != null && style != null) {
            if (style.icon != null) iconView.setImageDrawable(style.icon);
            if (style.iconColor != 0) iconView.setColorFilter(style.iconColor);
        }
        if (textView != null && style != null && style.backgroundColor != 0) {
            textView.setBackgroundColor(style.backgroundColor);
        }
        if (textView != null && style != null && style.textColor != 0) {
            textView.setTextColor(style.textColor);
        }
        if (activity != null) {
            // A custom action view takes the taps itself, so without this listener the item's
            // selection would not reach the activity; a null activity leaves taps unhandled.
            actionView.setOnClickListener(view -> dispatchMenuItemClick(menuItemClickFilter, item, activity, view));
        }
        item.setVisible(true);
    }

    public static void showBadge(Activity activity, MenuItem item, BadgeStyle style) {
        applyBadgeStyle(activity, item, style, null);
    }

    interface MenuItemClickFilter {
        boolean handle(MenuItem item);
    }

    /**
     * Chained setters return this; iconColor has no setter and stays 0 unless written from within
     * this package.
     */
    public static class BadgeStyle {

        private Drawable icon;
        int iconColor, backgroundColor;
        public int textColor;

        public BadgeStyle setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public BadgeStyle setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public BadgeStyle setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
