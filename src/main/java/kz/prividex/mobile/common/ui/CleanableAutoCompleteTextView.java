/*
 * Autocomplete text field that shows a clear icon at its right edge while it holds text and
 * empties the field when that icon is tapped. A text watcher toggles the icon, and a touch
 * listener checks each ACTION_UP against the icon's area.
 */
package kz.prividex.mobile.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import util.SimpleTextWatcher;

import kz.prividex.mobile.R;

public class CleanableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public Drawable clearIcon;
    /**
     * Set after a tap on the clear icon; it is never reset within this class.
     */
    boolean cleared = false;

    public CleanableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
        setupListeners();
    }

    private final ClearCallback clearAction = () -> clearText();

    public interface ClearCallback {
        void onClear();
    }

    private final ClearCallback clearListener = clearAction;

    private boolean handleTouch(View v, MotionEvent event) {
        // Index 2 is the right compound drawable, present only while the icon is shown.
        Drawable clearIconLocal = getCompoundDrawables()[2];
        if (clearIconLocal == null)
            return false;

        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;

        // The hit area is an icon-wide strip just inside the right padding, e.g. width 500,
        // padding 20 and icon 48 accept touches with x above 432.
        if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            clearListener.onClear();
            cleared = true;
        }

        // Returns false even after clearing, so the touch still reaches the normal text handling.
        return false;
    }

    void setupListeners() {
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (s.length() > 0)
                    showClearIcon();
                else
                    hideClearIcon();
            }
        });
        setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    private void clearText() {
        setText("");
    }

    public void hideClearIcon() {
        // Removes all four compound drawables, not only the clear icon.
        setCompoundDrawables(null, null, null, null);
    }

    public void showClearIcon() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
    }
}
