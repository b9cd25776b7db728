/*
 * LiveData that delivers each set value once: setValue marks it pending, and wrapped observers
 * forward it only when they clear that flag.
 */
package com.jaltezo.common.events

import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(
            owner
        ) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * Emits a null value to observers.
     */
    fun call() {
        value = null
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
