package com.nortevik.network.cloud.account

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response
import o.b.f
import p.j
import w.p0.a
import w.p0.l_2

interface RetrofitServiceAccountApi {
    @l_2("/securityInstall/v1/login")
    fun login(@a request: Request<LoginRequest>): f<Response<LoginResponse>>

    @l_2("/securityInstall/v1/logout")
    fun logout(@a request: Request<j>): f<Response<j>>

    @l_2("/securityInstall/v1/updateFirebaseToken")
    fun updateFirebaseToken(@a request: Request<FirebaseToken>): f<Response<j>>
}
