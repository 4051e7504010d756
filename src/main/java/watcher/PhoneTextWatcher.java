package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for a field that takes a phone number or another login. When the text looks like
 * a phone number written with separators or a leading plus (only digits, "+", spaces, brackets
 * and hyphens), format gets it to rewrite; other text, such as an e-mail address, is left alone.
 */
public abstract class PhoneTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.matches("\\+?[\\d\\s()-]+") && (text.startsWith("+") || text.matches(".*[\\s()-].*"))) {
            format(text.startsWith("+"), s);
        }
    }

    /**
     * Rewrites the phone text; hasPlus tells whether it starts with "+".
     */
    public abstract void format(boolean hasPlus, Editable s);
}
