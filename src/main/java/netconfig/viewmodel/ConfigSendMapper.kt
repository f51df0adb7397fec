/*
 * Replaces any upstream error with a new sendWifiConfig call carrying the stored request, which
 * suits onErrorResumeNext-style retrying. The throwable itself is ignored.
 */
package netconfig.viewmodel

import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Function
import io.reactivex.Observable

class ConfigSendMapper(
    val viewModel: NetConfigViewModel,
    val sendRequest: SendWifiConfigRequest
) : Function<Throwable, Observable<Unit>> {

    override fun apply(it: Throwable): Observable<Unit> {
        return viewModel.client.sendWifiConfig(sendRequest)
    }
}
