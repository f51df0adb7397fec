/*
 * Each Throwable from the stream is passed to SelectDeviceViewModel.reportError, together with the
 * view model this consumer was built with.
 */
package app.select.device

import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceViewModel
import io.reactivex.functions.Consumer

internal class ErrorConsumer<T>(
    private val viewModel: SelectDeviceViewModel
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        SelectDeviceViewModel.reportError(viewModel, error)
    }
}
