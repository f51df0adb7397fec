/*
 * Reports a Netty future's outcome on a ReplaySubject. Success emits the flag given at
 * construction; failure ends the subject with the cause and logs the cause and whether anything is
 * subscribed.
 */
package app.wifi.client

import android.util.Log
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import io.reactivex.subjects.ReplaySubject

class ConnectResultListener(private val subject: ReplaySubject<Boolean>, private val success: Boolean) : GenericFutureListener<Future<in Void?>?> {
    override fun operationComplete(future: Future<in Void?>?) {
        if (future!!.isSuccess) {
            subject.onNext(success)
        } else {
            subject.onError(future.cause())
            Log.d("APN", "Connection Error: ${future.cause()}")
            Log.d("APN", "hasObservers: ${subject.hasObservers()}")
        }
    }
}
