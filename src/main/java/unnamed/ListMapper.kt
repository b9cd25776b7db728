package unnamed

import androidx.lifecycle.LiveData

/** Hands a screen's list adapter the list a LiveData holds. */
object ListMapper {
    /**
     * The very list the LiveData holds (so items changed in it show in the adapter), typed as the
     * items the adapter takes; an empty list while it holds none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> toList(data: LiveData<out List<*>>): List<T> = (data.value ?: emptyList<T>()) as List<T>
}
