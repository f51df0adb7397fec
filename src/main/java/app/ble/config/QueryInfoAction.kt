/*
 * Sends an info query over the BLE connection and returns a new subject; DeviceInfoCallback fills
 * it with the parsed device status.
 */
package app.ble.config

import com.nortevik.arize.netconfig.model.DeviceNetworkStatusInfo
import com.nortevik.wificonfig.model.OpCode
import io.reactivex.functions.Function
import io.reactivex.subjects.ReplaySubject

class QueryInfoAction(private val client: BleNetConfigClient) :
    Function<Boolean, ReplaySubject<DeviceNetworkStatusInfo>> {
    override fun apply(connected: Boolean): ReplaySubject<DeviceNetworkStatusInfo> {
        val result = ReplaySubject.create<DeviceNetworkStatusInfo>()
        // The null body means the query carries only its op code.
        val command = client.bleConnection!!.createCommand(OpCode.OP_QUERY_INFO.code, null)
        command.successCallback = DeviceInfoCallback(client, result)
        command.errorCallback = QueryInfoErrorCallback(result)
        command.execute()
        return result
    }
}
