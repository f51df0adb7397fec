/*
 * Only logs that connect-status observation was disposed.
 */
package wifi.setup.viewmodel

import android.util.Log
import io.reactivex.functions.Action

object ObserveDisposeAction : Action {
    override fun run() {
        Log.d("APN", "observeConnectStatus doOnDispose")
    }
}
