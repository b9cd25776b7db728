/*
 * Wraps a string so equality and hashing use its default-locale uppercase form, letting it match
 * other wrappers or plain strings, while toString returns the original text.
 */
package unnamed

import java.util.Locale

class CaseInsensitiveString(val name: String) {

    val upperName: String

    init {
        this.upperName = name.uppercase(Locale.getDefault())
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is CaseInsensitiveString -> other.upperName == this.upperName
        is String -> CaseInsensitiveString(other).upperName == this.upperName
        else -> false
    }

    override fun hashCode(): Int {
        return this.upperName.hashCode()
    }

    override fun toString(): String {
        return this.name
    }
}
