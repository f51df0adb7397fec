package app.mvvm.observer

import d.f.a.a.n_2
import l.n.Observer

object LogStringObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
        n_2.a(t as String?)
    }
}
