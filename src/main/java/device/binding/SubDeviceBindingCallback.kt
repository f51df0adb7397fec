/*
 * Forwards each sub-device binding-status response from an RxJava stream into the view model's
 * subDeviceBindingStatus, serving as a subscription's success consumer.
 */
package device.binding

import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import io.reactivex.functions.Consumer

class SubDeviceBindingCallback(viewModel: DeviceConnectModel) : Consumer<GetSubDeviceBindingStatusResponse> {
    val viewModel: DeviceConnectModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(response: GetSubDeviceBindingStatusResponse) {
        viewModel.subDeviceBindingStatus.value = response
    }
}
