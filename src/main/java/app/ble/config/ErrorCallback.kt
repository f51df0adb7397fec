/*
 * Ends the given subject with an error that holds the request's message; the error code is
 * dropped.
 */
package app.ble.config

import ble.sdk.request.callback.RequestErrorCallback
import io.reactivex.subjects.ReplaySubject

class ErrorCallback(private val subject: ReplaySubject<*>) : RequestErrorCallback {
    override fun onError(errorCode: Int, message: String?) {
        subject.onError(Throwable(message))
    }
}
