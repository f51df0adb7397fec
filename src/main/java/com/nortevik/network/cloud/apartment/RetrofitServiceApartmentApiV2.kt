/*
 * Declares the v2 getUnitIndexPage endpoint, which takes and returns the same request and response
 * types as the v1 call.
 */
package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceApartmentApiV2 {

    @POST("/securityInstall/v2/getUnitIndexPage")
    fun getUnitIndexPage(@Body request: Request<GetUnitIndexPageRequest>): Observable<Response<GetUnitIndexPageResponse>>
}
