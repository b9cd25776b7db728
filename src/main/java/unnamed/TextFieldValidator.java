/*
 * Tracks an input field's text as it changes: afterTextChanged stores the trimmed text, and
 * isValid and validate pass only when that text is non-empty, so "  " fails and so does a field
 * never edited, whose value is still null. filter returns null, which an InputFilter uses to
 * accept input unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;

public class TextFieldValidator implements InputValidator {

    public String value;

    @Override
    public boolean isValid() {
        return value != null && value.length() > 0;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        return null;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // not needed
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not needed
    }

    @Override
    public void afterTextChanged(Editable s) {
        value = s.toString().trim();
    }

    @Override
    public boolean validate() {
        return isValid();
    }
}
