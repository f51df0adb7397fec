package com.nortevik.arizesetup.account.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.account.login.AccountManager
import netconfig.status.NetConfigStatus
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as ServiceFactory
import d.f.a.a.i_2
import l.k.j
import androidx.lifecycle.MutableLiveData
import l.u.x

class LoginViewModel : BaseViewModel() {

    /**
     * 登录按钮事件控制字段
     */
    var loginEnabled = MutableLiveData<Boolean>()

    /**
     * 登录名校验
     */
    var accountError = MutableLiveData<String>()

    /**
     * 登录密码校验
     */
    var passwordError = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    var account = ""

    var password = ""

    /**
     * 密码是否可见
     */
    val passwordVisible = MutableLiveData<Boolean>()

    /**
     * 协议框是否勾选
     */
    val agreementChecked = MutableLiveData<Boolean>()

    /**
     * 验证码已经发送
     */
    val codeSent = MutableLiveData<Boolean>()

    /**
     * 登录身份记住状态
     */
    val rememberPassword = j(false)

    /**
     * 登录、注册、验证页面的接口统一管理
     */
    val apiService = ServiceFactory.of(AppDependencies.serviceCreator).create(AccountManager::class.java)

    init {
        loginEnabled.k(false)

        val errorMessage = NetConfigStatus.NORMAL
        accountError.k(errorMessage.value)
        passwordError.k(errorMessage.value)

        loading.k(false)
        passwordVisible.k(false)
        agreementChecked.k(false)
        codeSent.k(false)
    }

    fun checkLoginEnabled() {
        var ret = !x.j0(account) && !x.n0(account) && !x.p0(account)

        ret = ret && i_2.a(account)

        ret = ret && !x.j0(password) && !x.n0(password) && !x.p0(password) && password.length >= 8
        loginEnabled.k(ret)
    }

}
