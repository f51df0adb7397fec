package ble.sdk.request.callback

/** A message the device sent for a request before its final answer (e.g. a progress report). */
interface RequestProgressCallback<T> {
    fun onProgress(progressData: T)
}
