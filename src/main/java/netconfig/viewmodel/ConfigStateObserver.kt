/*
 * Reacts to each ConfigResultInfo update: step 1 appends the configuring payload to the connect
 * service's log list, and step 2 ends the attempt.
 */
package netconfig.viewmodel

import com.nortevik.arize.netconfig.model.ConfigResultInfo
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Consumer

class ConfigStateObserver(viewModel: NetConfigViewModel) : Consumer<ConfigResultInfo> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(info: ConfigResultInfo) {
        com.blankj.utilcode.util.LogUtils.d("observeConnectStatus configState = $info")
        // Any other step value falls through without effect.
        when (info.step) {
            1 -> viewModel.connectService.configLog.logList.add(info.configuringPayload)
            // Result code 0 leads to saveConfigAndConnect, and any other code, such as 1 or -1,
            // runs disconnectAndReset.
            2 -> if (info.configResultCode == 0) {
                NetConfigViewModel.saveConfigAndConnect(viewModel)
            } else {
                NetConfigViewModel.disconnectAndReset(viewModel)
            }
        }
    }
}
