/*
 * Ends configuration after a timeout: it stops the config, sets the timed-out flag, then reports
 * CONFIG as FAILED; the received value is only logged, as seconds.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class ConfigTimeoutConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "Config timeout after $it seconds.")
        viewModel.stopConfig()
        viewModel.configTimedOut = true
        viewModel.deviceEvents.setValue(WifiConfigStage.CONFIG to WifiConfigStage.FAILED)
    }

}
