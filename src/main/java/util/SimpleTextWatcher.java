package util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the new text, as a String, to one hook after each change. Subclasses
 * override onTextChanged(String).
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s.toString());
    }

    public void onTextChanged(String text) {
    }

}
