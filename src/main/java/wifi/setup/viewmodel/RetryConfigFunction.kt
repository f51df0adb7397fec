/*
 * Maps each incoming item to a new connect call, chained through SendConfigFunction, so every
 * attempt reconnects before sending config.
 */
package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.network.cloud.wificonfig.WiFi
import io.reactivex.functions.Function

class RetryConfigFunction<T, R>(val viewModel: WiFiConfigViewModel, val wifi: WiFi) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return viewModel.delegate.connect()
            .flatMap<Any>(SendConfigFunction(this), false, Integer.MAX_VALUE) as R
    }

}
