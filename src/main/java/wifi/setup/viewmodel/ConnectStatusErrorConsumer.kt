/*
 * Handles an error from the connect-status stream: it reports CONFIG as FAILED, stores the error
 * message in the config record, then cancels configuration.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class ConnectStatusErrorConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "observeConnectStatus error")
        viewModel.deviceEvents.setValue(WifiConfigStage.CONFIG to WifiConfigStage.FAILED)
        viewModel.configRecord.configError = (it as Throwable).message
        viewModel.cancelConfig()
    }

}
