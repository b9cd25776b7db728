/*
 * Binds a fixed position to a data-binding after-text-changed hook and forwards each edited
 * Editable, with that position, to a TextEditCallback, so one callback can serve many fields.
 */
package unnamed;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeWatcher implements TextViewBindingAdapter.AfterTextChanged {

    private final TextEditCallback callback;
    private final int position;

    public TextChangeWatcher(TextEditCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        callback.onTextEdited(position, editable);
    }

    public interface TextEditCallback {
        void onTextEdited(int position, Editable editable);
    }
}
