package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import common.cloud.response.ResponseMapper

import o.b.f
import o.b.r.a

import p.j

@Suppress("TooManyFunctions")
class RetrofitClientApartmentApi(
    private val service: RetrofitServiceApartmentApi
) {


    fun getApartments(
        data: GetApartmentsRequest,
        context: CloudContext
    ): f<GetApartmentsResponse> {
        val request = Request(context, data)
        return service.getApartments(request)
            .f(ResponseMapper(request))
            .u(a.b_3)
    }

    fun getCommunities(
        data: j,
        context: CloudContext
    ): f<GetCommunitiesResponse> {
        val request = Request(context, data)
        return service.getCommunities(request)
            .f(ResponseMapper(request))
            .u(a.b_3)
    }

    fun getUnitIndexPage(
        data: GetUnitIndexPageRequest,
        context: CloudContext
    ): f<GetUnitIndexPageResponse> {
        val request = Request(context, data)
        return service.getUnitIndexPage(request)
            .f(ResponseMapper(request))
            .u(a.b_3)
    }

    fun searchApartments(
        data: SearchApartmentsRequest,
        context: CloudContext
    ): f<GetApartmentsResponse> {
        val request = Request(context, data)
        return service.searchApartments(request)
            .f(ResponseMapper(request))
            .u(a.b_3)
    }

}
