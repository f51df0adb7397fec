/*
 * Declares what a Wi-Fi configuration session offers as RxJava Observables: connecting and
 * disconnecting, reading the device's Wi-Fi list, config log and network info, sending
 * credentials, and streaming progress reports.
 */
package app.wificonfig

import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import io.reactivex.Observable

interface ConfigService {
    fun disconnect(): Observable<Unit>
    fun connect(): Observable<Unit>

    fun queryWiFiList(): Observable<List<WiFi>>

    fun queryConfigLog(): Observable<List<ConfigStateResponse>>

    fun observeConfigProgress(): Observable<ConfigStateResponse>

    fun sendConfig(ssid: String, password: String, channel: Int, auth: Int): Observable<EmptyData>

    fun queryDeviceInfo(): Observable<NetworkInfo>
}
