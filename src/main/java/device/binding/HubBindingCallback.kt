/*
 * Forwards each hub binding-status response from an RxJava stream into the view model's
 * hubBindingStatus, serving as a subscription's success consumer.
 */
package device.binding

import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.network.cloud.device.GetHubBindingStatusResponse
import io.reactivex.functions.Consumer

class HubBindingCallback(viewModel: DeviceConnectModel) : Consumer<GetHubBindingStatusResponse> {
    val viewModel: DeviceConnectModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(response: GetHubBindingStatusResponse) {
        viewModel.hubBindingStatus.value = response
    }
}
