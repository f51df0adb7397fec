/*
 * Completion action that only logs that progress updating was cancelled.
 */
package netconfig.viewmodel

import io.reactivex.functions.Action

object ProgressCancelRunnable : Action {
    override fun run() {
        com.blankj.utilcode.util.LogUtils.d("updateProgress canceled!")
    }
}
