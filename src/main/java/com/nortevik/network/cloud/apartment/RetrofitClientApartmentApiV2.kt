package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import common.cloud.response.ResponseMapper

import o.b.f
import o.b.r.a

class RetrofitClientApartmentApiV2(
    private val service: RetrofitServiceApartmentApiV2
) {

    fun getUnitIndexPage(
        data: GetUnitIndexPageRequest,
        context: CloudContext
    ): f<GetUnitIndexPageResponse> {
        val request = Request(context, data)
        return service.getUnitIndexPage(request)
            .f(ResponseMapper(request))
            .u(a.b_3)
    }


}
