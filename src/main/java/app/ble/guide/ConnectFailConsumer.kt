/*
 * Reports a failed device connection from an RxJava error callback: logs the throwable, then sets
 * the view model's connectFailed flag to true.
 */
package app.ble.guide

import app.tools.common.util.AppLogger
import com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel
import io.reactivex.functions.Consumer

class ConnectFailConsumer<T> constructor(
    private val viewModel: BleGuideViewModel
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        AppLogger.e("connect device fail!!!,error = $e")
        viewModel.connectFailed.setValue(true)
    }
}
