package ae.velvolix.p2p.profile

import android.text.Editable
import android.text.TextWatcher

/**
 * Shows the IBAN as the user types it: upper case, in groups of four separated by one space
 * ("AE07 0331 2345 6789 0123 456"). The text it leaves in the field is what [ibanPattern] checks.
 */
class IbanTextWatcher : TextWatcher {

    private var formatting = false

    // Position of a lone separating space the user just deleted, or -1.
    private var deletedSpaceAt = -1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deletedSpaceAt = if (s != null && count == 1 && after == 0 && s[start] == ' ') start else -1
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Replacing the text calls this watcher again; the flag stops that second pass.
        if (formatting || editable == null) return
        // Deleting a separating space also deletes the character in front of it.
        val text = editable.toString().let {
            if (deletedSpaceAt in 1..it.length) it.removeRange(deletedSpaceAt - 1, deletedSpaceAt) else it
        }
        deletedSpaceAt = -1
        val grouped = text.filterNot { it.isWhitespace() }.uppercase()
            .chunked(GROUP).joinToString(" ")
        if (grouped != editable.toString()) {
            formatting = true
            editable.replace(0, editable.length, grouped)
            formatting = false
        }
    }

    companion object {
        private const val GROUP = 4

        /**
         * The country code, two check digits and 11 to 30 letters or digits, each of them may
         * follow one space (the grouped form this watcher shows).
         */
        fun ibanPattern(): String = "^[A-Z]{2}[0-9]{2}( ?[A-Z0-9]){11,30}$"
    }
}
