package com.nortevik.network.cloud.thermostat

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import o.b.f

import w.p0.a
import w.p0.l_2

interface RetrofitServiceThermostatApi {

    @l_2("/securityInstall/v1/addThermostat")
    fun addThermostat(@a request: Request<AddThermostatRequest>): f<Response<AddThermostatResponse>>

    @l_2("/securityInstall/v1/getDeviceDetailStatus")
    fun getDeviceDetailStatus(@a request: Request<GetDeviceDetailRequest>): f<Response<GetDeviceDetailResponse>>

    @l_2("/securityInstall/v1/getDeviceBindingStatus")
    fun getDeviceBindingStatus(@a request: Request<GetDeviceBindingStatusRequest>): f<Response<GetDeviceBindingStatusResponse>>

}
