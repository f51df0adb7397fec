package app.base.network.wificonfig

import app.core.session.AppDependencies
import app.wificonfig.ConfigService
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import com.nortevik.wificonfig.model.ConnectStep
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Configures a hub's Wi-Fi through the cloud, for a hub that is online (over its mobile network): the cloud puts
 * it in config mode, relays the Wi-Fi list and the config, and reports the hub's progress when asked.
 * [deviceId] is the hub's id (also sent where the cloud asks for its serial number), [apartmentId] its apartment's
 * id, [requestId] the config id of this session.
 */
class CloudConfigService(
    private val deviceId: String,
    private val deviceModel: String,
    private val apartmentId: Int,
    private val requestId: String
) : ConfigService {

    companion object {
        /** configType of deviceConfigMode for a config through the cloud (inferred: the BLE path is type 2). */
        const val CONFIG_TYPE_CLOUD = 1

        /** Seconds between two getConfigState polls. */
        const val CONFIG_STATE_POLL_SECONDS = 3L
    }

    /**
     * Built once per service, on the shared api client.
     */
    private val api = WiFiConfigApi(AppDependencies.apiClient)

    /** There is no connection of the phone's own to close. */
    override fun disconnect(): Observable<Unit> {
        return Observable.just(Unit)
    }

    override fun connect(): Observable<Unit> {
        // Completes once the cloud has accepted the config-mode request, then emits a single Unit.
        // An error from deviceConfigMode ends connect with that error.
        return api.deviceConfigMode(apartmentId, deviceId, CONFIG_TYPE_CLOUD)
                .andThen(Observable.just(Unit))
    }

    override fun queryWiFiList(): Observable<List<WiFi>> {
        // Only the Wi-Fi list is passed on; the rest of the response is dropped.
        return api.getWifiList(deviceId)
                .map { it.wifiList }
                .toObservable()
    }

    /** The cloud keeps no log of the hub's own config steps: nothing to fetch. */
    override fun queryConfigLog(): Observable<List<ConfigStateResponse>> {
        return Observable.empty()
    }

    /** Polls the config state until the hub reports a failure or its connection to the server. */
    override fun observeConfigProgress(): Observable<ConfigStateResponse> {
        // The first poll comes 3 s after subscribing, then one every 3 s. concatMap waits for each
        // reply, so polls never overlap and ticks that arrive meanwhile queue up. The response
        // that stops polling (a non-zero code or the CONNECT_SERVER step) is still emitted, and an
        // error from getConfigState ends the stream.
        return Observable.interval(CONFIG_STATE_POLL_SECONDS, TimeUnit.SECONDS)
                .concatMap {
                    api.getConfigState(apartmentId, deviceId, deviceId, requestId).toObservable()
                }
                .takeUntil { it.code != 0 || it.step == ConnectStep.CONNECT_SERVER.description }
    }

    override fun sendConfig(ssid: String, password: String, channel: Int, auth: Int): Observable<EmptyData> {
        // the same reading of the arguments as WiFiConfigClient.sendConfig
        val wiFi = WiFi(ssid, password, channel, -90, auth)
        // The WiFi only gathers the arguments into the fields configDeviceWifi takes, in its
        // order: ssid, auth, channel, password.
        return api.configDeviceWifi(apartmentId, deviceId, deviceModel, requestId, wiFi.ssid, wiFi.auth, wiFi.chan, wiFi.pwd)
                .toObservable()
    }

    override fun queryDeviceInfo(): Observable<NetworkInfo> {
        return api.getHubNetworkStatus(deviceId)
                .toObservable()
    }
}
