/*
 * Declares the v2 path of the device-type lookup, with the same request and response types as v1.
 */
package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Observable


import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceDeviceApiV2 {

    @POST("/securityInstall/v2/getDeviceTypes")
    fun getDeviceTypes(@Body request: Request<Unit>): Observable<Response<GetDeviceTypesResponse>>
}
