package com.nortevik.arizesetup.account.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.account.login.AccountManager
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as ServiceFactory
import d.f.a.a.j
import androidx.lifecycle.MutableLiveData

class AccountViewModel : BaseViewModel() {

    val apiService = ServiceFactory.of(AppDependencies.serviceCreator).create(AccountManager::class.java)

    /**
     * 登录状态LiveData
     */
    val loginResult = MutableLiveData<Boolean>()

    companion object {

        fun AccountViewModel.clearSession() {
            j.b("login").a()
            j.b("currentCommunity").a()
        }

    }


}
