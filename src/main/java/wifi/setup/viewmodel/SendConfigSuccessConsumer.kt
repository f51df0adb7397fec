/*
 * On a successful config send, logs it and disposes the view model's retry subscription.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class SendConfigSuccessConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "sendWiFiConfig success.")
        viewModel.retrySubscription?.dispose()
    }

}
