/*
 * Handles a connect failure. When retry is enabled the error goes to handleError. Otherwise its
 * message is stored and true is posted to the navigation events. Either way, CONNECT is then
 * reported as FAILED.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class ConnectErrorConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "Connect Error: $it")
        (it as Throwable).printStackTrace()
        if (viewModel.retryEnabled) {
            viewModel.handleError(it)
        } else {
            viewModel.configRecord.configError = it.message
            viewModel.navigationEvents.setValue(true)
        }
        viewModel.deviceEvents.setValue(WifiConfigStage.CONNECT to WifiConfigStage.FAILED)
    }

}
