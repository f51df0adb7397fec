package app.base.network.wificonfig

import app.wificonfig.ConfigService
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Connects through [primary] (the hub's access point) and, when that fails, through [fallback] (the cloud, for a
 * hub that is online over its mobile network); the service that answered [connect] serves the rest of the session.
 */
class FallbackConfigService(private val primary: ConfigService, private val fallback: ConfigService) : ConfigService {

    /**
     * Volatile because the switch to fallback happens on whatever thread the primary's error
     * arrives on, while the other calls read active from elsewhere.
     */
    @Volatile
    private var active: ConfigService = primary

    /** Closes both; emits once both are closed. */
    override fun disconnect(): Observable<Unit> {
        // If either service's disconnect errors, the zip errors.
        return Observable.zip(primary.disconnect(), fallback.disconnect(), BiFunction<Unit, Unit, Unit> { _, _ -> })
    }

    override fun connect(): Observable<Unit> {
        // Reset first, so that a new connect tries the primary again after an earlier fallback.
        active = primary
        // defer holds back both the switch of active and the fallback's connect until the primary
        // has failed. A failure of the fallback as well reaches the caller.
        return primary.connect()
                .onErrorResumeNext(Observable.defer { active = fallback; fallback.connect() })
    }

    override fun queryWiFiList(): Observable<List<WiFi>> {
        // active is read at call time, so call after connect has emitted. Before that it is the
        // primary.
        return active.queryWiFiList()
    }

    override fun queryConfigLog(): Observable<List<ConfigStateResponse>> {
        return active.queryConfigLog()
    }

    override fun observeConfigProgress(): Observable<ConfigStateResponse> {
        return active.observeConfigProgress()
    }

    override fun sendConfig(ssid: String, password: String, channel: Int, auth: Int): Observable<EmptyData> {
        return active.sendConfig(ssid, password, channel, auth)
    }

    override fun queryDeviceInfo(): Observable<NetworkInfo> {
        return active.queryDeviceInfo()
    }
}
