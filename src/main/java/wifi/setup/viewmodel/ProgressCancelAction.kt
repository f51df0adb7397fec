/*
 * Only logs that the progress update was cancelled.
 */
package wifi.setup.viewmodel

import android.util.Log
import io.reactivex.functions.Action

object ProgressCancelAction : Action {
    override fun run() {
        Log.d("APN", "updateProgress canceled!")
    }
}
