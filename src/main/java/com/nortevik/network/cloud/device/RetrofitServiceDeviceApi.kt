/*
 * Retrofit declaration of the v1 securityInstall device endpoints: hub binding status and adding,
 * sub-device binding status and adding, device types, deletion, testing and manager code
 * generation. Every call is a POST whose body is a Request wrapping a typed payload. Retrofit
 * returns an Observable of a Response envelope, which callers must unwrap to reach the payload.
 */
package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Observable


import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceDeviceApi {

    @POST("/securityInstall/v1/getHubBindingStatus")
    fun getHubBindingStatus(@Body request: Request<GetHubBindingStatusRequest>): Observable<Response<GetHubBindingStatusResponse>>

    @POST("/securityInstall/v1/addHub")
    fun addHub(@Body request: Request<AddHubRequest>): Observable<Response<AddHubResponse>>

    /**
     * The payload type is Unit, so the request carries no data type of its own.
     */
    @POST("/securityInstall/v1/getDeviceTypes")
    fun getDeviceTypes(@Body request: Request<Unit>): Observable<Response<GetDeviceTypesResponse>>

    /**
     * Response<Unit> returns only the envelope, with no data to read.
     */
    @POST("/securityInstall/v1/deleteDevice")
    fun deleteDevice(@Body request: Request<DeleteDeviceRequest>): Observable<Response<Unit>>

    @POST("/securityInstall/v1/getSubDeviceBindingStatus")
    fun getSubDeviceBindingStatus(@Body request: Request<GetSubDeviceBindingStatusRequest>): Observable<Response<GetSubDeviceBindingStatusResponse>>

    @POST("/securityInstall/v1/addSubDevice")
    fun addSubDevice(@Body request: Request<AddSubDeviceRequest>): Observable<Response<AddSubDeviceResponse>>

    @POST("/securityInstall/v1/testDevice")
    fun testDevice(@Body request: Request<TestDevice>): Observable<Response<Unit>>

    @POST("/securityInstall/v1/generateManagerCode")
    fun generateManagerCode(@Body request: Request<GenerateManagerCodeRequest>): Observable<Response<GenerateManagerCodeResponse>>
}
