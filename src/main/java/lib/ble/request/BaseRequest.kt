package lib.ble.request

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import ble.sdk.request.callback.RequestErrorCallback
import ble.sdk.request.callback.RequestProgressCallback
import ble.sdk.request.callback.RequestSuccessCallback
import lib.ble.manager.BaseBleManager
import lib.ble.model.queue.RequestQueue
import lib.ble.request.callback.DataCallback

/**
 * A request to the device over [bleManager]: [execute] registers it (in [RequestQueue] for its timeout and in the
 * manager's data callbacks for the answers) and writes it; the subclass reads the frames it receives and ends it
 * with [onSuccess] or [onError], which unregister it and call [successCallback] / [errorCallback].
 * Answers that come before the end go to [progressCallback] (through [ResultRunnable] on [handler]).
 */
abstract class BaseRequest<T>(val bleManager: BaseBleManager) : DataCallback() {

    /** The main thread's handler. */
    val handler = Handler(Looper.getMainLooper())

    /** The devices the request was sent to. */
    val devices: MutableList<BluetoothDevice> = ArrayList()

    /** When the request was last written (ms); -1 when it is not waiting for an answer. */
    @Volatile
    var sendTime = -1L

    /** How often it was written. */
    var sendCount = 0

    /** How often it may be written before it fails for want of an answer. */
    var maxSendCount = 3

    /** How long (ms) to wait for an answer before writing it again. */
    var timeout = 5000L

    var successCallback: RequestSuccessCallback<Any?>? = null
    var errorCallback: RequestErrorCallback? = null
    var progressCallback: RequestProgressCallback<Any?>? = null

    abstract fun execute()

    /** Called by the [RequestQueue] about once a second with the current time. */
    abstract fun checkTimeout(now: Long)

    open fun onSuccess(result: Any?) {
        finish()
        successCallback?.onSuccess(result)
    }

    open fun onError(errorCode: Int, message: String) {
        finish()
        errorCallback?.onError(errorCode, message)
    }

    open fun onProgress(result: Any?) {
        progressCallback?.onProgress(result)
    }

    private fun finish() {
        sendTime = -1L
        RequestQueue.instance.requests.remove(this)
        bleManager.dataCallbacks.remove(this)
    }
}
