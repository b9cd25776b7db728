package unnamed

import androidx.lifecycle.LiveData

/** The current value of a LiveData that always holds one; throws when it holds none. */
fun <T> LiveData<T>.pop(): T = value ?: error("no value")
