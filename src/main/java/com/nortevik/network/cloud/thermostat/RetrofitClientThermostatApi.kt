package com.nortevik.network.cloud.thermostat

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import core.cloud.api.ResponseMapper

import o.b.f
import o.b.r.a

class RetrofitClientThermostatApi(private val service : RetrofitServiceThermostatApi) {

    fun addThermostat(data : AddThermostatRequest, context: CloudContext) : f<AddThermostatResponse> {
        val request = Request(context, data)
        return service.addThermostat(request).f(ResponseMapper<Request<AddThermostatRequest>>(request))
            .u(a.b_3)
    }

    fun getDeviceBindingStatus(data : GetDeviceBindingStatusRequest, context: CloudContext) : f<GetDeviceBindingStatusResponse> {
        val request = Request(context, data)
        return service.getDeviceBindingStatus(request).f(ResponseMapper<Request<GetDeviceBindingStatusRequest>>(request))
            .u(a.b_3)
    }

    fun getDeviceDetailStatus(data : GetDeviceDetailRequest, context: CloudContext) : f<GetDeviceDetailResponse> {
        val request = Request(context, data)
        return service.getDeviceDetailStatus(request).f(ResponseMapper<Request<GetDeviceDetailRequest>>(request))
            .u(a.b_3)
    }
}
