/*
 * Retrofit endpoint declarations for the v1 apartment API. Each call POSTs its payload wrapped in
 * the shared Request envelope and returns an RxJava Observable that emits the Response envelope.
 */
package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Observable


import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceApartmentApi {

    @POST("/securityInstall/v1/getUnitIndexPage")
    fun getUnitIndexPage(@Body request: Request<GetUnitIndexPageRequest>): Observable<Response<GetUnitIndexPageResponse>>

    /**
     * Takes Request<Unit> because this call sends no payload beyond the envelope.
     */
    @POST("/securityInstall/v1/getCommunities")
    fun getCommunities(@Body request: Request<Unit>): Observable<Response<GetCommunitiesResponse>>

    @POST("/securityInstall/v1/getApartments")
    fun getApartments(@Body request: Request<GetApartmentsRequest>): Observable<Response<GetApartmentsResponse>>

    /**
     * Returns GetApartmentsResponse, the same type as getApartments, so both results can be
     * handled alike.
     */
    @POST("/securityInstall/v1/searchApartments")
    fun searchApartments(@Body request: Request<SearchApartmentsRequest>): Observable<Response<GetApartmentsResponse>>
}
