package com.nortevik.network.cloud.account

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request
import core.network.api.ResponseMapper
import o.b.f
import o.b.p.e.a.b
import o.b.r.a
import p.j

class RetrofitClientAccountApi(val service: RetrofitServiceAccountApi) {
    fun login(request: LoginRequest, context: CloudContext): f<LoginResponse> {
        val cloudRequest = Request(context, request)
        return service
                .login(cloudRequest)
                .f(ResponseMapper(cloudRequest))
                .u(a.b_3)
    }

    fun logout(data: j, context: CloudContext): o.b.a {
        val request = Request(context, data)
        return service
                .logout(request)
                .f(ResponseMapper(request))
                .m { b.e }
                .i(a.b_3)
    }

    fun updateFirebaseToken(token: FirebaseToken, context: CloudContext): o.b.a {
        val request = Request(context, token)
        return service
                .updateFirebaseToken(request)
                .f(ResponseMapper(request))
                .m { b.e }
                .i(a.b_3)
    }
}
