package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The current value of a LiveData that always holds one; throws when it holds none. */
fun <T> LiveData<T>.pop(): T = value ?: error("no value")

/** Sets the value again, so observers see a change made inside the object it holds. */
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}
