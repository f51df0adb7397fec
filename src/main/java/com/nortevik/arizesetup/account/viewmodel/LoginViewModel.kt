package com.nortevik.arizesetup.account.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.account.login.AccountManager
import netconfig.status.NetConfigStatus
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as ServiceFactory
import com.blankj.utilcode.util.RegexUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils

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

    /**
     * The setter re-runs checkLoginEnabled, so the button only follows input that is assigned
     * through this property, not through the backing field.
     */
    var account = ""
        set(value) {
            field = value
            checkLoginEnabled()
        }

    /**
     * Same as account: every assignment re-checks whether login is enabled.
     */
    var password = ""
        set(value) {
            field = value
            checkLoginEnabled()
        }

    /**
     * Whether the find-password text (tvFindPwd) shows
     */
    val findPasswordVisible = MutableLiveData<Boolean>()

    /**
     * 协议框是否勾选
     */
    val agreementChecked = MutableLiveData<Boolean>()

    /**
     * 验证码已经发送
     */
    val codeSent = MutableLiveData<Boolean>()

    /**
     * Whether the password is shown in clear (the "Show password" box, cb_show_pwd)
     */
    val showPassword = ObservableBoolean(false)

    /**
     * 登录、注册、验证页面的接口统一管理
     */
    val apiService = ServiceFactory.of(AppDependencies.serviceCreator).create(AccountManager::class.java)

    /**
     * The repository the login is sent through (the same as [apiService]).
     */
    val accountRepository: AccountManager
        get() = apiService

    /**
     * Set once the login went through: the screen then opens MainActivity.
     */
    val loginSuccess = MutableLiveData<Boolean>()

    /**
     * Status (NetConfigStatus value) of the account input's underline: the same value as [accountError].
     */
    val accountLineStatus: MutableLiveData<String>
        get() = accountError

    /**
     * Status (NetConfigStatus value) of the password input's underline: the same value as [passwordError].
     */
    val passwordLineStatus: MutableLiveData<String>
        get() = passwordError

    /**
     * Whether the entered account is shown as not being an email address.
     */
    val accountErrorVisible = MutableLiveData<Boolean>(false)

    /**
     * Whether the entered password is shown as too short (under 8 characters).
     */
    val passwordErrorVisible = MutableLiveData<Boolean>(false)

    /**
     * Gives every flag a defined starting value so that observers bound before any input see a
     * disabled button, no loading and no find-password text.
     */
    init {
        loginEnabled.setValue(false)

        // accountLineStatus and passwordLineStatus return these same LiveData, so both underlines
        // also start at NORMAL.
        val errorMessage = NetConfigStatus.NORMAL
        accountError.setValue(errorMessage.value)
        passwordError.setValue(errorMessage.value)

        loading.setValue(false)
        findPasswordVisible.setValue(false)
        agreementChecked.setValue(false)
        codeSent.setValue(false)
    }

    fun checkLoginEnabled() {
        var ret = !StringUtils.isEmpty(account) && !StringUtils.isTrimEmpty(account) && !StringUtils.isSpace(account)

        ret = ret && RegexUtils.isEmail(account)

        ret = ret && !StringUtils.isEmpty(password) && !StringUtils.isTrimEmpty(password) && !StringUtils.isSpace(password) && password.length >= 8
        loginEnabled.setValue(ret)
    }

}
