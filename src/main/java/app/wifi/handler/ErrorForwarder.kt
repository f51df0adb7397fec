/*
 * Logs a stream error's stack trace and ends the session's messages subject with that error.
 */
package app.wifi.handler

import io.reactivex.functions.Consumer

class ErrorForwarder(private val session: ConfigSession) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        this.session.messages.onError(throwable)
    }
}
