/*
 * On a failed Wi-Fi configuration send, logs it, reports the error through the view model, runs
 * disconnectAndReset, then disposes connectSubscription if one is set.
 */
package netconfig.viewmodel

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Consumer

class ConfigSendErrorHandler(viewModel: NetConfigViewModel) : Consumer<Throwable> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(e: Throwable) {
        com.blankj.utilcode.util.LogUtils.d("sendWiFiConfig error")
        NetConfigViewModel.reportError(viewModel, e)
        NetConfigViewModel.disconnectAndReset(viewModel)
        viewModel.connectSubscription?.dispose()
    }
}
