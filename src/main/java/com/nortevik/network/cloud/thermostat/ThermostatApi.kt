package com.nortevik.network.cloud.thermostat

import core.cloud.api.ApiClient
import core.cloud.api.BaseApi
import core.cloud.api.invoker.ApiInvoker

import o.b.f

class ThermostatApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    fun addThermostat(locationId : Int,snCode : String): f<AddThermostatResponse> {
        return ApiInvoker.invoke(ADD_THERMOSTAT, this,AddThermostatRequest(locationId,snCode))
    }

    fun getThermostatDetailInfo(deviceId : String,deviceModel : String): f<GetDeviceDetailResponse> {
        return ApiInvoker.invoke(GET_DEVICE_DETAIL_STATUS, this,GetDeviceDetailRequest(deviceId,deviceModel))
    }

    fun getThermostatBindingStatus(deviceId: String, deviceModel : String, locationId : Int): f<GetDeviceBindingStatusResponse> {
        return ApiInvoker.invoke(GET_DEVICE_BINDING_STATUS, this,GetDeviceBindingStatusRequest(deviceId, deviceModel, locationId))
    }

    companion object {
        const val ADD_THERMOSTAT = "addThermostat"
        const val GET_DEVICE_BINDING_STATUS = "getDeviceBindingStatus"
        const val GET_DEVICE_DETAIL_STATUS = "getDeviceDetailStatus"

    }

}
