package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import o.b.f

import p.j

import w.p0.a
import w.p0.l_2

interface RetrofitServiceDeviceApiV2 {

    @l_2("/securityInstall/v2/getDeviceTypes")
    fun getDeviceTypes(@a request: Request<j>): f<Response<GetDeviceTypesResponse>>
}
