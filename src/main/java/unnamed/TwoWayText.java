package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.core.util.Consumer;

/**
 * A text field bound both ways to a value, as a layout's @={...} binding does: it shows the value,
 * then hands each edit back. The hand-written bindings call it once for each field they create.
 */
final class TwoWayText {

    private TwoWayText() {
    }

    static void bind(EditText field, String value, Consumer<String> onEdit) {
        field.setText(value);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onEdit.accept(s.toString());
            }
        });
    }
}
