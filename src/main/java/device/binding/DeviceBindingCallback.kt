/*
 * Forwards each thermostat binding-status response from an RxJava stream into the view model's
 * thermostatBindingStatus, serving as a subscription's success consumer.
 */
package device.binding

import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.network.cloud.thermostat.GetDeviceBindingStatusResponse
import io.reactivex.functions.Consumer

class DeviceBindingCallback(viewModel: DeviceConnectModel) : Consumer<GetDeviceBindingStatusResponse> {
    val viewModel: DeviceConnectModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(response: GetDeviceBindingStatusResponse) {
        viewModel.thermostatBindingStatus.value = response
    }
}
