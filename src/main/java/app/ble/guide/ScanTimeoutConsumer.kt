/*
 * Reacts to any Long emitted by an RxJava stream, ignoring its value: logs a scan timeout and sets
 * the view model's scanTimedOut flag.
 */
package app.ble.guide

import app.tools.common.util.AppLogger
import com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel
import io.reactivex.functions.Consumer

class ScanTimeoutConsumer<T> constructor(
    private val viewModel: BleGuideViewModel
) : Consumer<Long> {
    override fun accept(t: Long) {
        AppLogger.d("scan time out!!")
        viewModel.scanTimedOut.setValue(true)
    }
}
