package app.base.network.wificonfig

import app.wificonfig.ConfigService
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Configures through [primary] (the hub's access point) and, when a call fails there, makes the same call
 * through [fallback] (the cloud, for a hub that is online over its mobile network).
 */
class FallbackConfigService(private val primary: ConfigService, private val fallback: ConfigService) : ConfigService {

    /** Closes both; emits once both are closed. */
    override fun disconnect2(): Observable<Unit> {
        return Observable.zip(primary.disconnect2(), fallback.disconnect2(), BiFunction<Unit, Unit, Unit> { _, _ -> })
    }

    override fun connect(): Observable<Unit> {
        return primary.connect()
                .onErrorResumeNext(Observable.defer { fallback.connect() })
    }

    override fun queryWiFiList(): Observable<List<WiFi>> {
        return primary.queryWiFiList()
                .onErrorResumeNext(Observable.defer { fallback.queryWiFiList() })
    }

    override fun queryConfigLog(): Observable<List<ConfigStateResponse>> {
        return primary.queryConfigLog()
                .onErrorResumeNext(Observable.defer { fallback.queryConfigLog() })
    }

    override fun observeConfigProgress(): Observable<ConfigStateResponse> {
        return primary.observeConfigProgress()
                .onErrorResumeNext(Observable.defer { fallback.observeConfigProgress() })
    }

    override fun sendConfig(ssid: String, password: String, security: Int, channel: Int): Observable<EmptyData> {
        return primary.sendConfig(ssid, password, security, channel)
                .onErrorResumeNext(Observable.defer { fallback.sendConfig(ssid, password, security, channel) })
    }

    override fun queryDeviceInfo(): Observable<NetworkInfo> {
        return primary.queryDeviceInfo()
                .onErrorResumeNext(Observable.defer { fallback.queryDeviceInfo() })
    }
}
