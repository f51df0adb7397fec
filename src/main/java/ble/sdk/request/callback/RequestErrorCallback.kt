package ble.sdk.request.callback

/** A request to the device failed: [errorCode] -5 = no answer in time. */
interface RequestErrorCallback {
    fun onError(errorCode: Int, message: String?)
}
