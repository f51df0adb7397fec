package app.device.api

import com.nortevik.network.cloud.device.AddSubDeviceResponse
import com.nortevik.network.cloud.device.DeviceApi
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import com.nortevik.network.cloud.thermostat.ThermostatApi
import app.core.session.AppDependencies
import app.core.Session
import app.dependencies.base.BaseRepository as SessionBase
import io.reactivex.Observable

/**
 * Built once per repository; deviceApi returns this same instance rather than a new one.
 */
class SubDeviceRepository(session: Session) : SessionBase(session) {
    val thermostatApi = ThermostatApi(AppDependencies.apiClient)

    /** The API of the device calls that go by model (thermostats): the same as [thermostatApi]. */
    val deviceApi: ThermostatApi
        get() = thermostatApi

   public fun addSubDevice(locationId: Int, hubId: String, subDeviceName: String, subDeviceShortId: String): Observable<AddSubDeviceResponse> {
        // Each call builds a fresh DeviceApi over the shared apiClient; only thermostatApi is kept
        // as a field.
        return DeviceApi(AppDependencies.apiClient).addSubDevice(locationId, hubId, subDeviceName, subDeviceShortId)
    }

    /**
     * subDeviceShortId may be null and is handed through unchanged as the third argument.
     */
    public fun getSubDeviceBindingStatus2(locationId: Int, hubId: String, subDeviceShortId: String?): Observable<GetSubDeviceBindingStatusResponse> {
        return DeviceApi(AppDependencies.apiClient).getSubDeviceBindingStatus(locationId, hubId,subDeviceShortId)
    }

    /**
     * Binding status of a sub-device of a unit's location, by its device id and model (null when unknown).
     */
    fun getSubDeviceBindingStatus(locationId: Int, deviceId: String, deviceModel: String?): Observable<GetSubDeviceBindingStatusResponse> {
        return DeviceApi(AppDependencies.apiClient).getSubDeviceBindingStatus(locationId, deviceId, deviceModel)
    }

    /**
     * Nothing to reset, since the only field is the API wrapper.
     */
    override fun clear() {}
}
