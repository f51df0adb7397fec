/*
 * Handles the device's reply to an info query by parsing the JSON payload into a
 * DeviceNetworkStatusInfo, saving its cid as the client's device id, and emitting the info.
 */
package app.ble.config

import android.util.Log
import ble.sdk.request.callback.RequestSuccessCallback
import com.nortevik.arize.netconfig.model.DeviceNetworkStatusInfo
import com.nortevik.arize.netconfig.model.WifiBleMessage
import io.reactivex.subjects.ReplaySubject

class DeviceInfoCallback<T>(
    private val client: BleNetConfigClient,
    private val subject: ReplaySubject<DeviceNetworkStatusInfo>
) : RequestSuccessCallback<T> {
    override fun onSuccess(t: T) {
        Log.d(client.tag, "getDeviceInfo it = $t")
        val wifiBleMessage = t as WifiBleMessage
        // The payload is turned back into a JSON string and parsed with the client's Gson.
        val result = client.gson.fromJson(wifiBleMessage.payload.toString(), DeviceNetworkStatusInfo::class.java)
        Log.d(client.tag, "getDeviceInfo result = $result")

        // An empty cid is treated like a null one, so the subject ends with an error and no device
        // id is stored.
        if (result.cid.isNullOrEmpty()) {
            subject.onError(Throwable("cid is null or empty!! cid = ${result.cid}"))
        } else {
            client.config.deviceId = result.cid
            subject.onNext(result)
        }
    }
}
