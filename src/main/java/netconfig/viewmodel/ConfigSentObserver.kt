/*
 * On a successful sendWifiConfig emission, logs success and disposes the view model's
 * connectSubscription, if set, which stops that stream.
 */
package netconfig.viewmodel

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Consumer

class ConfigSentObserver(viewModel: NetConfigViewModel) : Consumer<Unit> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(result: Unit) {
        com.blankj.utilcode.util.LogUtils.d("sendWiFiConfig success.")
        viewModel.connectSubscription?.dispose()
    }
}
