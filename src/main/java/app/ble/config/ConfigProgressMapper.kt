/*
 * Turns each reply frame from the provisioning stream into a one-item ReplaySubject of
 * ConfigResultInfo, returned as R so it can serve a flatMap.
 */
package app.ble.config

import android.util.Log
import com.nortevik.arize.netconfig.model.ConfigResultInfo
import com.nortevik.arize.netconfig.model.ConfigState
import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.wificonfig.model.OpCode
import io.reactivex.functions.Function
import io.reactivex.subjects.ReplaySubject

class ConfigProgressMapper<T : Any, R : Any>(private val client: BleNetConfigClient) : Function<T, R> {
    override fun apply(t: T): R {
        val wifiBleMessage = t as WifiBleMessage
        Log.d(client.tag, "observeConfigProgress wifiBleMessage = $wifiBleMessage")
        val result = ReplaySubject.create<ConfigResultInfo>()
        // A result report is parsed as ConfigState, giving status 2 with its err and description;
        // any other frame gives status 1 with the raw payload text and err -1.
        if (wifiBleMessage.businessHeader?.opCode == OpCode.OP_CONFIG_RESULT_REPORT) {
            val configState = client.gson.fromJson(wifiBleMessage.payload.toString(),
                ConfigState::class.java)
            result.onNext(ConfigResultInfo(2, "", configState.err, configState.description))
        } else {
            val payload = "${wifiBleMessage.payload}"
            result.onNext(ConfigResultInfo(1, payload, -1, ""))
        }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}
