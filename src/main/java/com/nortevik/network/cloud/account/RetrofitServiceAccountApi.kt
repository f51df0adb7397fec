/*
 * Declares the Retrofit POST endpoints for login, logout and token update; each takes a Request
 * body and returns an Observable of Response.
 */
package com.nortevik.network.cloud.account

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceAccountApi {
    @POST("/securityInstall/v1/login")
    fun login(@Body request: Request<LoginRequest>): Observable<Response<LoginResponse>>

    /**
     * Response<Unit> carries no payload back to the caller.
     */
    @POST("/securityInstall/v1/logout")
    fun logout(@Body request: Request<Unit>): Observable<Response<Unit>>

    @POST("/securityInstall/v1/updateFirebaseToken")
    fun updateFirebaseToken(@Body request: Request<FirebaseToken>): Observable<Response<Unit>>
}
