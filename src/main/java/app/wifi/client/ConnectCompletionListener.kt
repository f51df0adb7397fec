/*
 * Bridges a Netty future to an RxJava CompletableSubject: a successful future completes the
 * subject, and a failed one ends it with the future's cause.
 */
package app.wifi.client

import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import io.reactivex.subjects.CompletableSubject

class ConnectCompletionListener(private val completable: CompletableSubject) : GenericFutureListener<Future<in Void?>?> {
    override fun operationComplete(future: Future<in Void?>?) {
        if (future!!.isSuccess) {
            completable.onComplete()
        } else {
            completable.onError(future.cause())
        }
    }
}
