/*
 * Wraps the thermostat Retrofit service so that callers pass a payload and a CloudContext and get
 * back only the reply payload. Each method builds a Request from both, calls the matching
 * endpoint, and maps the Response through a ResponseMapper built from that same request.
 */
package com.nortevik.network.cloud.thermostat

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import com.network.rx.ResponseMapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RetrofitClientThermostatApi(private val service : RetrofitServiceThermostatApi) {

    fun addThermostat(data : AddThermostatRequest, context: CloudContext) : Observable<AddThermostatResponse> {
        val request = Request(context, data)
        // subscribeOn covers the whole chain, so the HTTP call starts on an io thread when the
        // Observable is subscribed, not when this method returns.
        return service.addThermostat(request).map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun getDeviceBindingStatus(data : GetDeviceBindingStatusRequest, context: CloudContext) : Observable<GetDeviceBindingStatusResponse> {
        val request = Request(context, data)
        return service.getDeviceBindingStatus(request).map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun getDeviceDetailStatus(data : GetDeviceDetailRequest, context: CloudContext) : Observable<GetDeviceDetailResponse> {
        val request = Request(context, data)
        return service.getDeviceDetailStatus(request).map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }
}
