/*
 * Wraps each account call's payload with a CloudContext in a Request, sends it through the
 * Retrofit service, passes the reply through a ResponseMapper built from that same Request, and
 * subscribes on the io scheduler so the network work leaves the caller's thread.
 */
package com.nortevik.network.cloud.account

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request
import com.network.rx.ResponseMapper
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class RetrofitClientAccountApi(val service: RetrofitServiceAccountApi) {
    fun login(request: LoginRequest, context: CloudContext): Observable<LoginResponse> {
        val cloudRequest = Request(context, request)
        return service
                .login(cloudRequest)
                .map(ResponseMapper(cloudRequest))
                .subscribeOn(Schedulers.io())
    }

    /**
     * Mapped values are dropped; the Completable finishes when the service Observable completes,
     * and an error from the service or the mapper still reaches the subscriber.
     */
    fun logout(data: Unit, context: CloudContext): Completable {
        val request = Request(context, data)
        return service
                .logout(request)
                .map(ResponseMapper(request))
                .flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
    }

    fun updateFirebaseToken(token: FirebaseToken, context: CloudContext): Completable {
        val request = Request(context, token)
        return service
                .updateFirebaseToken(request)
                .map(ResponseMapper(request))
                .flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
    }
}
