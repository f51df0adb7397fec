package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import o.b.f

import p.j

import w.p0.a
import w.p0.l_2

interface RetrofitServiceApartmentApi {

    @l_2("/securityInstall/v1/getUnitIndexPage")
    fun getUnitIndexPage(@a request: Request<GetUnitIndexPageRequest>): f<Response<GetUnitIndexPageResponse>>

    @l_2("/securityInstall/v1/getCommunities")
    fun getCommunities(@a request: Request<j>): f<Response<GetCommunitiesResponse>>

    @l_2("/securityInstall/v1/getApartments")
    fun getApartments(@a request: Request<GetApartmentsRequest>): f<Response<GetApartmentsResponse>>

    @l_2("/securityInstall/v1/searchApartments")
    fun searchApartments(@a request: Request<SearchApartmentsRequest>): f<Response<GetApartmentsResponse>>
}
