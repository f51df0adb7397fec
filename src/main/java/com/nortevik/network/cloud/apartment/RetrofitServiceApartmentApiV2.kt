package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import o.b.f

import w.p0.a
import w.p0.l_2

interface RetrofitServiceApartmentApiV2 {

    @l_2("/securityInstall/v2/getUnitIndexPage")
    fun getUnitIndexPage(@a request: Request<GetUnitIndexPageRequest>): f<Response<GetUnitIndexPageResponse>>
}
