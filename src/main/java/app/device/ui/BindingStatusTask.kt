/*
 * Runs one binding-status request per timer tick for the device the connect fragment is setting
 * up, picking the hub, thermostat or sub-device endpoint by the fragment's model string. Each
 * branch gets the fragment's view model, subscribes a matching success and error callback pair on
 * the main thread, and hands the subscription to the view model.
 */
package app.device.ui

import device.binding.HubBindingCallback
import device.binding.HubBindingErrorCallback
import device.binding.SubDeviceBindingCallback
import device.binding.SubDeviceBindingErrorCallback
import device.binding.DeviceBindingCallback as ThermostatBindingCallback
import device.binding.DeviceBindingErrorCallback as ThermostatBindingErrorCallback
import app.core.session.AppDependencies
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.device.DeviceConnectFragment
import com.nortevik.network.cloud.device.DeviceApi
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.TimerTask

/**
 * Polls the binding status of the device being connected, choosing the request by device model.
 */
class BindingStatusTask(private val fragment: DeviceConnectFragment) : TimerTask() {
    override fun run() {
        // With the fragment as receiver, deviceModel, deviceId and locationId are read fresh from
        // the fragment on every tick.
        fragment.run {
            when (deviceModel) {
                DeviceConfigModel.SMART_HUB_DS.model -> {
                    val viewModel = DeviceConnectFragment.getViewModel(this)
                    // The hub request builds a new DeviceApi from the shared api client on each
                    // tick instead of going through the view model's repository.
                    val disposable = DeviceApi(AppDependencies.apiClient).getHubBindingStatus(deviceId, locationId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(HubBindingCallback(viewModel), HubBindingErrorCallback(viewModel))
                    // The view model receives the only reference to this subscription, and every
                    // tick adds one more.
                    viewModel.addDisposable(disposable)
                }
                // The thermostat request also passes deviceModel, which in this branch always
                // equals the thermostat model string.
                DeviceConfigModel.THERMOSTAT.model -> {
                    val viewModel = DeviceConnectFragment.getViewModel(this)
                    val disposable = viewModel.deviceRepository.deviceApi
                        .getThermostatBindingStatus(deviceId, deviceModel, locationId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ThermostatBindingCallback(viewModel), ThermostatBindingErrorCallback(viewModel))
                    viewModel.addDisposable(disposable)
                }
                else -> {
                    val viewModel = DeviceConnectFragment.getViewModel(this)
                    // Any model string that is neither hub nor thermostat, including an unknown
                    // one, lands here; this call takes location before device.
                    val disposable = viewModel.deviceRepository.getSubDeviceBindingStatus(locationId, deviceId, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SubDeviceBindingCallback(viewModel), SubDeviceBindingErrorCallback(viewModel))
                    viewModel.addDisposable(disposable)
                }
            }
        }
    }
}
