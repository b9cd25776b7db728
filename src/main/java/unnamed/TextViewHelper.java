/*
 * Helpers for two-way text binding on a TextView: compare text, write it only when it changed, and
 * install a single TextWatcher that passes events to optional callbacks. Skipping equal writes
 * matters because setText fires the installed watcher, and its onTextChanged calls the
 * InverseBindingListener; without the check, every binding write would raise another change
 * notification.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import ae.velvolix.R;

public class TextViewHelper {

    public static String getTextString(TextView v) {
        return v.getText().toString();
    }

    public static boolean isDifferent(final CharSequence s1, final CharSequence s2) {
        // Exactly one null counts as different; two nulls count as equal.
        if ((null == s1) != (null == s2)) {
            return true;
        } else if (null == s1) {
            return false;
        }
        // Compares characters only, not types or spans: the String "ab" and a StringBuilder
        // holding "ab" are equal here, while "ab" and "ac" differ at index 1.
        final int length = s1.length();
        if (length != s2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void setTextIfChanged(final TextView v, final CharSequence s) {
        final CharSequence old = v.getText();
        // A value that is the same reference, or null when the view is already empty, needs no
        // write.
        if (s == old || (s == null && old.length() == 0)) {
            return;
        }
        // Spanned text is compared with its own equals; other text is compared character by
        // character, whatever its type.
        if (s instanceof Spanned && s.equals(old)) {
            return;
        } else if (!(s instanceof Spanned) && !isDifferent(s, old)) {
            return;
        }
        v.setText(s);
    }

    @SuppressWarnings({"RedundantSuppression", "RestrictTo"})
    public static void setTextWatcher(
            final TextView tv,
            final BeforeTextWatcher before,
            final OnTextChangedWatcher onTextChanged,
            final AfterTextWatcher after,
            final InverseBindingListener callback) {
        final TextWatcher newTextWatcher;
        // With no callbacks at all the new watcher stays null, so the call only removes a watcher
        // installed earlier.
        if (before == null && after == null && onTextChanged == null && callback == null) {
            newTextWatcher = null;
        } else {
            newTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (onTextChanged != null) {
                        onTextChanged.onTextChanged(s, start, before, count);
                    }
                    if (callback != null) {
                        callback.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        // trackListener stores the new watcher under the textWatcher view tag and returns the one
        // stored before, so repeated calls replace the watcher instead of adding another.
        final TextWatcher oldTextWatcher = ListenerUtil.trackListener(tv, newTextWatcher, R.id.textWatcher);
        if (oldTextWatcher != null) {
            tv.removeTextChangedListener(oldTextWatcher);
        }
        if (newTextWatcher != null) {
            tv.addTextChangedListener(newTextWatcher);
        }
    }

    public interface AfterTextWatcher {
        void afterTextChanged(Editable editable);
    }

    public interface BeforeTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChangedWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
