package ae.velvolix.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (navigation, toasts): each value set is delivered once, to the
 * first active observer, and is not replayed to observers that attach later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Fires the event with Unit (for events of Unit). */
    @Suppress("UNCHECKED_CAST")
    fun call() {
        deliver(Unit as T)
    }

    fun emit(value: T?) = deliver(value)

    fun send(value: T?) = deliver(value)

    fun sendEvent(value: T?) = deliver(value)

    /** Posts the value to the main thread; usable from any thread. */
    fun post(value: T?) = postValue(value)

    fun postEvent(value: T?) = postValue(value)

    /** Sets the value at once on the main thread, and posts it from any other thread. */
    private fun deliver(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
