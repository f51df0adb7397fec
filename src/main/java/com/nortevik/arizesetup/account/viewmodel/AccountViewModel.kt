package com.nortevik.arizesetup.account.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.account.login.AccountManager
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as ServiceFactory
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.MutableLiveData
import app.account.callback.LogoutCompleteAction
import app.account.callback.LogoutErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Account screen model; the logout request goes through the AccountManager service from the shared
 * service creator.
 */
class AccountViewModel : BaseViewModel() {

    val apiService = ServiceFactory.of(AppDependencies.serviceCreator).create(AccountManager::class.java)

    /**
     * Set once the account is logged out: the page then opens the login screen.
     */
    val loggedOut = MutableLiveData<Boolean>()

    /**
     * Logs out of the cloud; the saved session is cleared and [loggedOut] set whether the cloud answers or not.
     */
    fun logout() {
        // Tracked with addDisposable so the request can be disposed with the view model; it runs
        // on the io scheduler and its result arrives on the main thread.
        addDisposable(
            apiService.accountApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogoutCompleteAction(this), LogoutErrorConsumer(this))
        )
    }

    companion object {

        /**
         * Empties both the "login" and "currentCommunity" preference files; as an extension in the
         * companion it is called on an AccountViewModel instance.
         */
        fun AccountViewModel.clearSession() {
            SPUtils.getInstance("login").clear()
            SPUtils.getInstance("currentCommunity").clear()
        }

    }


}
