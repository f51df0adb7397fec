/*
 * Wraps three thermostat cloud operations: each method packs its arguments into a request object
 * and passes it, with an operation-name constant and this API, to ApiInvoker.call, returning the
 * Observable it gives back.
 */
package com.nortevik.network.cloud.thermostat

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import io.reactivex.Observable

class ThermostatApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    fun addThermostat(locationId : Int,snCode : String): Observable<AddThermostatResponse> {
        return ApiInvoker.call(ADD_THERMOSTAT, this,AddThermostatRequest(locationId,snCode))
    }

    fun getThermostatDetailInfo(deviceId : String,deviceModel : String): Observable<GetDeviceDetailResponse> {
        return ApiInvoker.call(GET_DEVICE_DETAIL_STATUS, this,GetDeviceDetailRequest(deviceId,deviceModel))
    }

    /**
     * Unlike the detail query, this also sends the location id along with the device id and model.
     */
    fun getThermostatBindingStatus(deviceId: String, deviceModel : String, locationId : Int): Observable<GetDeviceBindingStatusResponse> {
        return ApiInvoker.call(GET_DEVICE_BINDING_STATUS, this,GetDeviceBindingStatusRequest(deviceId, deviceModel, locationId))
    }

    /**
     * Operation names handed to ApiInvoker.call, one per method above.
     */
    companion object {
        const val ADD_THERMOSTAT = "addThermostat"
        const val GET_DEVICE_BINDING_STATUS = "getDeviceBindingStatus"
        const val GET_DEVICE_DETAIL_STATUS = "getDeviceDetailStatus"

    }

}
