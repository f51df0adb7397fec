/*
 * Ignores the connect result and sends the stored ssid, pwd, chan and auth through the delegate.
 */
package wifi.setup.viewmodel

import io.reactivex.functions.Function

class SendConfigFunction<T, R>(val outer: RetryConfigFunction<*, *>) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return outer.viewModel.delegate.sendConfig(outer.wifi.ssid, outer.wifi.pwd, outer.wifi.chan, outer.wifi.auth) as R
    }

}
