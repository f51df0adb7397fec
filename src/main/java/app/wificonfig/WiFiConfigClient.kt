/*
 * Implements ConfigService on top of a ConfigSession and uses Gson to turn the session's JSON
 * payloads into typed models. connect replaces the session, routes its TCP messages to forwarders,
 * then chains a key exchange. Every other call goes to whatever session client holds at that
 * moment, so a call made before connect uses the session built with the object.
 */
package app.wificonfig

import android.util.Log
import app.wifi.handler.ConfigSession
import app.wifi.handler.ConnectInfoReportFilter
import app.wifi.handler.ErrorForwarder
import app.wifi.handler.MessageForwarder
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import com.nortevik.wificonfig.model.DeviceInfo
import com.nortevik.wificonfig.model.SsidPageResponse
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class WiFiConfigClient(val configId: String) : ConfigService {
    val gson = Gson()
    var client: ConfigSession = ConfigSession(configId)

    override fun connect(): Observable<Unit> {
        client.disconnect()

        client = ConfigSession(configId)

        // The message subscription is made before client.connect, so the forwarders are attached
        // when the connection starts; messages are handled on the main thread.
        client.tcpClient.messages.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        MessageForwarder(client),
                        ErrorForwarder(client)
                )
                .also {
                    client.disposables.add(it)
                }

        // Each connect emission is flat-mapped through KeyExchangeMapper, with errors not delayed
        // and no limit on concurrent inner streams.
        return client.connect()
                .flatMap(KeyExchangeMapper(this), false, Integer.MAX_VALUE)
    }

    override fun disconnect(): Observable<Unit> {
        return client.disconnect().map(ToUnitMapper)
    }

    override fun queryWiFiList(): Observable<List<WiFi>> {
        return client.queryWiFiList()
                .map {
                    gson.fromJson(it.payload.toString(), SsidPageResponse::class.java).wifiList
                }
    }

    override fun queryConfigLog(): Observable<List<ConfigStateResponse>> {
        return client.queryConfigLog()
                .map {
                    // Only the payload's configLog array is parsed, into a list, using the type
                    // from ConfigStateListType.
                    gson.fromJson<List<ConfigStateResponse>>(it.payload?.getJSONArray("configLog").toString(), ConfigStateListType().type)
                }
    }


    override fun observeConfigProgress(): Observable<ConfigStateResponse> {
        return client.responseSubject
                .filter(ConnectInfoReportFilter)
                .map {
                    gson.fromJson(it.payload.toString(), ConfigStateResponse::class.java)
                }
    }

    override fun sendConfig(ssid: String, password: String, channel: Int, auth: Int): Observable<EmptyData> {

        // A fixed -90 goes in the fourth WiFi argument; the other slots take the caller's values.
        val wiFi = WiFi(ssid, password, channel, -90, auth)
        return client.sendConfig(wiFi)
                .map(ToEmptyDataMapper)
    }

    override fun queryDeviceInfo(): Observable<NetworkInfo> {
        return client.queryDeviceInfo()
                .map {
                    val s = it.payload.toString()
                    Log.d("APN", s)
                    gson.fromJson(s, DeviceInfo::class.java)
                }.map { info ->
                    val cops = info.rfStatus?.cops ?: ""
                    val qspn = info.rfStatus?.qspn ?: ""
                    val qnwinfo = info.rfStatus?.qnwinfo ?: ""
                    var rssi: Int? = null
                    info.rfStatus?.csq?.let { csq ->
                        // Signal quality report in the form "+CSQ: <rssi>,<ber>"
                        val signal = Regex("\\+CSQ:\\s*(\\d+),(\\d+)").find(csq)?.destructured?.let { (rssiText, berText) ->
                            rssiText.toIntOrNull() to berText.toIntOrNull()
                        }
                        if (signal != null) {
                            rssi = signal.first
                        }
                    }
                    // Only cops, qspn, qnwinfo and rssi come from the device; the other arguments
                    // are fixed values.
                    NetworkInfo("", "", 100, cops, qspn, qnwinfo, 0, rssi, null, null, null, null)
                }
    }
}
