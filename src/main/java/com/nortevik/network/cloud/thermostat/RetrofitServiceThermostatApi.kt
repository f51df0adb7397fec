/*
 * Retrofit declaration of the three v1 thermostat endpoints: add a thermostat, read its detail
 * status and read its binding status. Each one POSTs a typed Request body and yields an Observable
 * Response envelope, which RetrofitClientThermostatApi unwraps.
 */
package com.nortevik.network.cloud.thermostat

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceThermostatApi {

    @POST("/securityInstall/v1/addThermostat")
    fun addThermostat(@Body request: Request<AddThermostatRequest>): Observable<Response<AddThermostatResponse>>

    @POST("/securityInstall/v1/getDeviceDetailStatus")
    fun getDeviceDetailStatus(@Body request: Request<GetDeviceDetailRequest>): Observable<Response<GetDeviceDetailResponse>>

    @POST("/securityInstall/v1/getDeviceBindingStatus")
    fun getDeviceBindingStatus(@Body request: Request<GetDeviceBindingStatusRequest>): Observable<Response<GetDeviceBindingStatusResponse>>

}
