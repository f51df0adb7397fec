package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import o.b.f

import p.j

import w.p0.a
import w.p0.l_2

interface RetrofitServiceDeviceApi {

    @l_2("/securityInstall/v1/getHubBindingStatus")
    fun getHubBindingStatus(@a request: Request<GetHubBindingStatusRequest>): f<Response<GetHubBindingStatusResponse>>

    @l_2("/securityInstall/v1/addHub")
    fun addHub(@a request: Request<AddHubRequest>): f<Response<AddHubResponse>>

    @l_2("/securityInstall/v1/getDeviceTypes")
    fun getDeviceTypes(@a request: Request<j>): f<Response<GetDeviceTypesResponse>>

    @l_2("/securityInstall/v1/deleteDevice")
    fun deleteDevice(@a request: Request<DeleteDeviceRequest>): f<Response<j>>

    @l_2("/securityInstall/v1/getSubDeviceBindingStatus")
    fun getSubDeviceBindingStatus(@a request: Request<GetSubDeviceBindingStatusRequest>): f<Response<GetSubDeviceBindingStatusResponse>>

    @l_2("/securityInstall/v1/addSubDevice")
    fun addSubDevice(@a request: Request<AddSubDeviceRequest>): f<Response<AddSubDeviceResponse>>

    @l_2("/securityInstall/v1/testDevice")
    fun testDevice(@a request: Request<TestDevice>): f<Response<j>>

    @l_2("/securityInstall/v1/generateManagerCode")
    fun generateManagerCode(@a request: Request<GenerateManagerCodeRequest>): f<Response<GenerateManagerCodeResponse>>
}
