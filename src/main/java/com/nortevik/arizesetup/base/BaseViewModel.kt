/*
 * Gives each screen ViewModel a shared set of one-shot UI events and an error channel. Subclasses
 * register RxJava subscriptions with addDisposable so that onCleared can dispose them. They call
 * showDialog, dismissDialog and showMessage to drive the page's loading dialog and messages. They
 * pass failures to handleError, which turns each one into a CloudErrorMessage that reaches only
 * the observers registered through observeErrors.
 */
package com.nortevik.arizesetup.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.SingleLiveEvent
import app.mvvm.observer.StatusMessage
import com.nortevik.arizesetup.MyApplication
import com.nortevik.cloud.common.CloudException
import com.nortevik.cloud.common.CloudPassException
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.errorCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    val compositeDisposable = CompositeDisposable()
    private val errorEvent: SingleLiveEvent<CloudErrorMessage> = SingleLiveEvent()

    fun observeErrors(owner: LifecycleOwner, observer: Observer<CloudErrorMessage>) {
        errorEvent.observe(owner, observer)
    }

    /**
     * 加入RxJava订阅者
     */
    fun addDisposable(d: Disposable) {
        compositeDisposable.add(d)
    }

    val uiEvent by lazy { UIEvent() }

    /**
     * Cloud exceptions keep the error code from their response. Host-lookup and connection
     * failures both become NETWORK_DISABLE, a SocketTimeoutException becomes NETWORK_TIMEOUT and
     * anything else becomes UNKNOWN. Each is turned into a message using the application instance.
     */
    fun handleError(throwable: Throwable) {
        val temp = when (throwable) {
            is CloudException -> {
                val code = throwable.response.errorCode
                CloudErrorMessage.fromCode(MyApplication.getInstance(), code)
            }
            is CloudPassException -> {
                val code = throwable.response.errorCode
                CloudErrorMessage.fromCode(MyApplication.getInstance(), code)
            }
            is UnknownHostException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_DISABLE)
            is ConnectException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_DISABLE)
            is SocketTimeoutException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_TIMEOUT)
            else -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.UNKNOWN)
        }
        // postValue, unlike the setValue calls below, may be called from a background thread such
        // as an RxJava error callback.
        errorEvent.postValue(temp)
    }

    open fun dismissDialog() {
        uiEvent.dismissDialog.setValue(null)
    }

    fun showDialog(
        key: String = ""
    ) {
        uiEvent.showDialog.setValue(key)
    }

    /**
     * Shows the loading dialog (same as [showDialog]).
     */
    fun showLoading() {
        showDialog()
    }

    protected fun showMessage(bizKey: Int = 0, msg: String = "", errCode: Int = 0, exposeFailHint: Int = 0, data: Any? = null) {
        uiEvent.msgEvent.setValue(StatusMessage(bizKey, msg, data))
    }

    override fun onCleared() {
        // After dispose, the composite immediately disposes anything later passed to addDisposable
        // instead of holding it.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    /**
     * Each event is created on first access, and uiEvent itself is lazy, so no event object exists
     * until a page or ViewModel touches it.
     */
    inner class UIEvent {
        val showDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val dismissDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val msgEvent: SingleLiveEvent<StatusMessage> by lazy { SingleLiveEvent<StatusMessage>() }
    }
}
