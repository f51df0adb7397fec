/*
 * An RxJava Action that, when run, sets testStarted on the held DeviceConnectModel to true.
 */
package device.binding

import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import io.reactivex.functions.Action

class ConnectStatusRunnable(viewModel: DeviceConnectModel) : Action {
    val viewModel: DeviceConnectModel

    init {
        this.viewModel = viewModel
    }

    override fun run() {
        viewModel.testStarted.value = true
    }
}
