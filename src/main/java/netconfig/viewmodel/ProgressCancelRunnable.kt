package netconfig.viewmodel

import io.reactivex.functions.Action

object ProgressCancelRunnable : Action {
    override fun run() {
        d.f.a.a.f.a("updateProgress canceled!")
    }
}
