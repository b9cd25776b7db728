package unnamed

import androidx.lifecycle.MutableLiveData

/** Sets the value again, so observers and the live data that derive from it run once more. */
fun <T> MutableLiveData<T>.refresh() {
    value = value
}
