/*
 * A shared pending flag links the two overrides. setValue raises it, and the wrapper installed by
 * each observe call clears it atomically before forwarding. So the first wrapper to run wins, and
 * the rest skip the value.
 */
package app.mvvm.observer

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers each new value only once, to a single observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (this.hasActiveObservers()) Log.w(
            "SingleLiveEvent",
            "Multiple observers registered but only one will be notified of changes."
        )
        super.observe(
            owner,
            Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            })
    }

    override fun setValue(t: T?) {
        // Raised before super.setValue, which notifies active observers synchronously; in the
        // other order they would find the flag false and drop the value.
        pending.set(true)
        super.setValue(t)
    }
}
