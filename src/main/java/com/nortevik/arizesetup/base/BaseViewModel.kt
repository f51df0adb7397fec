package com.nortevik.arizesetup.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.cloud.common.CloudException
import com.nortevik.cloud.common.CloudPassException
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.getErrorCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    private val compositeDisposable = CompositeDisposable()
    private val errorEvent: SingleLiveEvent<CloudErrorMessage> = SingleLiveEvent()

    fun observeErrors(owner: LifecycleOwner, observer: Observer<CloudErrorMessage>) {
        errorEvent.observe(owner, observer)
    }

    /**
     * 加入RxJava订阅者
     */
    protected fun addDisposable(d: Disposable) {
        compositeDisposable.d(d)
    }

    val uiEvent by lazy { UIEvent() }

    protected fun handleError(throwable: Throwable) {
        val temp = when (throwable) {
            is CloudException -> {
                val code = throwable.response.getErrorCode()
                CloudErrorMessage.fromCode(MyApplication.getInstance(), code)
            }
            is CloudPassException -> {
                val code = throwable.response.getErrorCode()
                CloudErrorMessage.fromCode(MyApplication.getInstance(), code)
            }
            is UnknownHostException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_DISABLE)
            is ConnectException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_DISABLE)
            is SocketTimeoutException -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.NETWORK_TIMEOUT)
            else -> CloudErrorMessage.fromCode(MyApplication.getInstance(), CloudErrorCode.UNKNOWN)
        }
        errorEvent.postValue(temp)
    }

    protected open fun dismissDialog() {
        uiEvent.dismissDialog.setValue(null)
    }

    protected fun showDialog(
        key: String = ""
    ) {
        uiEvent.showDialog.setValue(null)
    }

    protected fun showMessage(bizKey: Int = 0, msg: String = "", errCode: Int = 0, exposeFailHint: Int = 0, data: Any? = null) {
        uiEvent.msgEvent.setValue(StatusMessage(bizKey, msg, errCode, exposeFailHint, data))
    }

    override fun onCleared() {
        compositeDisposable.b()
        compositeDisposable.e()
    }

    inner class UIEvent {
        val showDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val dismissDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        val msgEvent: SingleLiveEvent<StatusMessage> by lazy { SingleLiveEvent<StatusMessage>() }
    }
}
