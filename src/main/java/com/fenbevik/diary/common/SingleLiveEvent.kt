package com.fenbevik.diary.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData for one-shot events, such as a dialog to show: each value set or posted is
 * delivered once, so an observer registered again later (for example after a rotation) does not
 * get the old value a second time. With several observers only the first one notified gets it.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    // Set by every new value and cleared by the first delivery of it.
    private val mPending = AtomicBoolean(false)

    /**
     * Values set before any observer registers stay pending, so the first observer to arrive still
     * receives the latest one.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /**
     * postValue ends here on the main thread, so posted values are marked pending too.
     */
    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }
}
