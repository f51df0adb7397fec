package app.device.api

import com.nortevik.network.cloud.device.AddSubDeviceResponse
import com.nortevik.network.cloud.device.DeviceApi
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import com.nortevik.network.cloud.thermostat.ThermostatApi
import app.core.AppDependencies
import app.core.Session
import app.core.base.SessionBase
import o.b.f

class SubDeviceRepository(session: Session) : SessionBase(session) {
    val thermostatApi = ThermostatApi(AppDependencies.apiClient)

   public fun addSubDevice2(locationId: Int, hubId: String, subDeviceName: String, subDeviceShortId: String): f<AddSubDeviceResponse> {
        return DeviceApi(AppDependencies.apiClient).addSubDevice(locationId, hubId, subDeviceName, subDeviceShortId)
    }

    public fun getSubDeviceBindingStatus2(locationId: Int, hubId: String, subDeviceShortId: String): f<GetSubDeviceBindingStatusResponse> {
        return DeviceApi(AppDependencies.apiClient).getSubDeviceBindingStatus(locationId, hubId,subDeviceShortId)
    }

    override fun reset() {}
}
