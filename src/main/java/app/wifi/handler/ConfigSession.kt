package app.wifi.handler

import app.wifi.client.ConnectResultListener
import app.wifi.client.CryptoHolder
import app.wifi.client.HubAddress
import app.wifi.client.WifiClient
import com.google.gson.Gson
import com.nortevik.network.cloud.wificonfig.WiFi
import com.nortevik.wificonfig.model.BusinessHeader
import com.nortevik.wificonfig.model.Message
import com.nortevik.wificonfig.model.OpCode
import com.nortevik.wificonfig.model.PROTOCOL_VERSION
import com.nortevik.wificonfig.model.ProtocolHeader
import com.nortevik.wificonfig.model.SRV_TYPE_NORMAL
import com.nortevik.wificonfig.model.SRV_VERSION
import com.nortevik.wificonfig.model.STATUS_CODE_NORMAL
import com.nortevik.wificonfig.model.SsidListRequest
import com.nortevik.wificonfig.model.WiFiConfigRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import org.json.JSONObject

class ConfigSession(val configId: String) {
    val client = WifiClient(HubAddress.host("192.168.66.1"), HubAddress.port(9986))
    val disposables = CompositeDisposable()
    val messages: PublishSubject<Message> = PublishSubject.create()
    var count = 0

    // Emits false once the active channel has closed; the event loop is shut down right away.
    fun disconnect(): Observable<Boolean> {
        // After dispose() the CompositeDisposable disposes whatever is added to it later, so this
        // session cannot hold new subscriptions.
        disposables.apply { clear(); dispose() }
        // Only an active channel is waited on; otherwise false is emitted at once.
        return if (client.channel?.isActive == true) {
            val observable = ReplaySubject.create<Boolean>()
            try {
                client.channel?.closeFuture()?.addListener(ConnectResultListener(observable, false))
            } catch (e: InterruptedException) {
                observable.onError(e)
            } finally {
                // Runs whether or not adding the listener threw; shutting the group down closes
                // its channels, which completes closeFuture.
                client.eventLoopGroup.shutdownGracefully()
            }
            observable
        } else {
            client.eventLoopGroup.shutdownGracefully()
            Observable.just(false)
        }
    }

    val tcpClient: WifiClient
        get() = client

    /** The hub's frames, as the session forwards them (WiFiConfigClient subscribes them on the main thread). */
    val responseSubject: Observable<Message>
        get() = messages

    /** The sequence id of the next frame sent. */
    var sequence: Int
        get() = count
        set(value) {
            count = value
        }

    private val gson = Gson()

    /**
     * Connects to the hub. A new connection starts its key exchange afresh: default AES cipher, new RSA key pair.
     */
    fun connect(): Observable<Boolean> {
        CryptoHolder.resetCiphers()
        return client.connect()
    }

    fun queryDeviceInfo(): Observable<Message> {
        return request(OpCode.OP_QUERY_INFO, null)
                .filter(QueryInfoFilter)
    }

    /** The first page of the networks the hub sees, from a new scan. */
    fun queryWiFiList(): Observable<Message> {
        return request(OpCode.OP_QUERY_WIFI_LIST, JSONObject(gson.toJson(SsidListRequest(1, 1))))
                .filter(QueryWifiListFilter)
    }

    fun sendConfig(wiFi: WiFi): Observable<Message> {
        // Built from configId and the network's ssid, pwd and chan, serialized by Gson and
        // reparsed as a JSONObject.
        return request(OpCode.OP_SEND_CONFIG_INFO, JSONObject(gson.toJson(WiFiConfigRequest(configId, wiFi.ssid, wiFi.pwd, wiFi.chan))))
                .filter(SendConfigInfoFilter)
    }

    fun queryConfigLog(): Observable<Message> {
        return request(OpCode.OP_QUERY_CONFIG_LOG, null)
                .filter(QueryConfigLogFilter)
    }

    /**
     * Follows the hub's frames from the subscription on and then sends one request frame, so a reply read before the
     * subscription or before the write's reported completion is not lost (the caller filters the reply by op code).
     */
    private fun request(opCode: OpCode, payload: JSONObject?): Observable<Message> {
        // Post-increment: the first request carries sequence 0, the next 1. The id is fixed here,
        // so a resubscription resends the same frame with the same id.
        val message = Message(
                ProtocolHeader(PROTOCOL_VERSION, SRV_TYPE_NORMAL, sequence++, 0),
                BusinessHeader(1, SRV_VERSION, opCode, STATUS_CODE_NORMAL),
                payload)
        // The merged stream ends only when both sides end; responseSubject is never completed
        // here, so it stays open until an error, and a failed write errors it.
        return responseSubject
                .mergeWith(Completable.defer { tcpClient.write(message) })
    }
}
