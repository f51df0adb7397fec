/*
 * Handles a failure to send the configuration: it reports the error, stores its message, marks
 * CONFIG as FAILED and disposes any pending retry subscription.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class SendConfigErrorConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "sendWiFiConfig error")
        viewModel.run {
            reportError(it as Throwable)
            configRecord.configError = it.message
            deviceEvents.setValue(WifiConfigStage.CONFIG to WifiConfigStage.FAILED)
            retrySubscription?.dispose()
        }
    }

}
