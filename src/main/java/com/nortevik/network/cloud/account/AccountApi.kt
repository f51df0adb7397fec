package com.nortevik.network.cloud.account

import core.network.api.ApiClient
import core.network.api.BaseApi
import core.network.api.proxy.ApiCaller
import o.b.f

/**
 * @Description: 账户
 *
 */
class AccountApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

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
    ): f<LoginResponse> =
        ApiCaller.call(METHOD_LOGIN, this, LoginRequest(email, password, firebaseToken, appType))

    /**
     * description :退出登录
     */
    fun logout(): o.b.a = ApiCaller.call(METHOD_LOGOUT, this, Unit)

    /**
     * description :更新 FCM TOKEN
     */
    fun updateFirebaseToken(firebaseToken: String, appType: String): o.b.a =
        ApiCaller.call(METHOD_UPDATE_FIREBASE_TOKEN, this, FirebaseToken(firebaseToken, appType))

}
