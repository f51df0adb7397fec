package ble.sdk.request.callback

/** The answer of a request to the device, as its parser made it. */
interface RequestSuccessCallback<T> {
    fun onSuccess(t: T)
}
