/*
 * Runs when the timeout timer emits: logs the emitted value as seconds, then cancels the
 * configuration and disconnects and resets, in that order.
 */
package netconfig.viewmodel

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Consumer

class ConfigTimeoutHandler(viewModel: NetConfigViewModel) : Consumer<Long> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(it: Long) {
        com.blankj.utilcode.util.LogUtils.d("Config timeout after $it seconds.")
        NetConfigViewModel.cancelConfig(viewModel)
        NetConfigViewModel.disconnectAndReset(viewModel)
    }
}
