package app.mvvm.observer

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import l.n.Observer
import l.n.j
import l.n.p_2

/**
 * Delivers each new value only once, to a single observer.
 */
class SingleLiveEvent<T> : p_2<T>() {
    private val pending = AtomicBoolean(false)

    override fun f(owner: j, observer: Observer<in T>) {
        if (this.e()) Log.w(
            "SingleLiveEvent",
            "Multiple observers registered but only one will be notified of changes."
        )
        super.f(
            owner,
            Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            })
    }

    override fun k(t: T?) {
        pending.set(true)
        super.k(t)
    }
}
