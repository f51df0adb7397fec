/*
 * Sends account requests: each method passes a method-name constant, this BaseApi and a request
 * object to ApiInvoker.call, and returns its result as an Observable or Completable. Logout sends
 * Unit as its request.
 */
package com.nortevik.network.cloud.account

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * @Description: 账户
 *
 */
class AccountApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    /**
     * These names are the first argument to ApiInvoker.call and select which call is made.
     */
    companion object {
        const val METHOD_LOGIN = "login"
        const val METHOD_LOGOUT = "logout"
        const val METHOD_UPDATE_FIREBASE_TOKEN = "updateFirebaseToken"
    }

    /**
     * description :登录
     */
    fun login(
        email: String,
        password: String,
        firebaseToken: String,
        appType: String
    ): Observable<LoginResponse> =
        ApiInvoker.call(METHOD_LOGIN, this, LoginRequest(email, password, firebaseToken, appType))

    /**
     * description :退出登录
     */
    fun logout(): Completable = ApiInvoker.call(METHOD_LOGOUT, this, Unit)

    /**
     * description :更新 FCM TOKEN
     */
    fun updateFirebaseToken(firebaseToken: String, appType: String): Completable =
        ApiInvoker.call(METHOD_UPDATE_FIREBASE_TOKEN, this, FirebaseToken(firebaseToken, appType))

}
