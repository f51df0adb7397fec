/*
 * Turns the device's Wi-Fi scan reply into a list of WiFiInfo entries and emits it on the subject.
 */
package app.ble.config

import ble.sdk.request.callback.RequestSuccessCallback
import com.nortevik.arize.netconfig.model.GetWifiListResponse
import com.nortevik.arize.netconfig.model.WiFiInfo
import com.nortevik.arize.netconfig.model.WifiBleMessage
import io.reactivex.subjects.ReplaySubject

class WifiListCallback<T>(
    private val client: BleNetConfigClient,
    private val subject: ReplaySubject<ArrayList<WiFiInfo>>
) : RequestSuccessCallback<T> {
    override fun onSuccess(t: T) {
        try {
            val wifiBleMessage = t as WifiBleMessage
            // A failed cast or a failed parse is caught below and reported as one "Json parse
            // Exception" error.
            val getWifiListResponse = client.gson.fromJson(wifiBleMessage.payload.toString(), GetWifiListResponse::class.java)
            val wifiList = getWifiListResponse.wifiList
            val result = arrayListOf<WiFiInfo>()
            wifiList.forEach {
                val ssid = it.ssid
                // Only ssid, rssi and auth come from the reply; the second field is set to an
                // empty string and the third to 0.
                result.add(WiFiInfo(ssid, "", 0, it.rssi, it.auth))
            }
            subject.onNext(result)
        } catch (e: Exception) {
            subject.onError(Throwable("Json parse Exception"))
        }

    }
}
