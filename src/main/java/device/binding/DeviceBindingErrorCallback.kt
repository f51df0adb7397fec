/*
 * Passes each error the stream delivers, with the held view model, to
 * DeviceConnectModel.handleError, serving as a subscription's error consumer.
 */
package device.binding

import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import io.reactivex.functions.Consumer

class DeviceBindingErrorCallback(viewModel: DeviceConnectModel) : Consumer<Throwable> {
    val viewModel: DeviceConnectModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(`throwable`: Throwable) {
        DeviceConnectModel.handleError(viewModel, `throwable`)
    }
}
