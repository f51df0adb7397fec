package app.wifi.handler

import app.wifi.client.ConnectResultListener
import app.wifi.client.WifiClient
import com.nortevik.wificonfig.model.Message
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

class ConfigSession(val configId: String) {
    val client = WifiClient("192.168.66.1", 9986)
    val disposables = CompositeDisposable()
    val messages: PublishSubject<Message> = PublishSubject.create()
    var count = 0

    // Emits false once the active channel has closed; the event loop is shut down right away.
    fun ensureConnected(): Observable<Boolean> {
        disposables.apply { clear(); dispose() }
        return if (client.channel?.isActive == true) {
            val observable = ReplaySubject.create<Boolean>()
            try {
                client.channel?.closeFuture()?.addListener(ConnectResultListener(observable, false))
            } catch (e: InterruptedException) {
                observable.onError(e)
            } finally {
                client.bootstrap.shutdownGracefully()
            }
            observable
        } else {
            Observable.just(false)
        }
    }
}
