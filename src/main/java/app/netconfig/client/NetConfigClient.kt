package app.netconfig.client

import com.nortevik.arize.netconfig.model.DeviceNetworkStatusInfo
import com.nortevik.arize.netconfig.model.GetWifiListRequest
import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import com.nortevik.arize.netconfig.model.WiFiInfo
import io.reactivex.Observable
import com.etekcityble.sanner.EtekBluetoothDevice

abstract class NetConfigClient(val config: NetConfigParams) {

    abstract fun sendWifiConfig(request: SendWifiConfigRequest): Observable<Unit>

    /** [config] under the name the config screens read. */
    val configParams: NetConfigParams
        get() = config

    /** The device the scan found to be configured; kept in config.params (the screens read it from there). */
    fun setDevice(device: EtekBluetoothDevice) {
        config.params = device
    }

    /**
     * Connects to the device set with [setDevice] and opens the secure session (key exchange); emits the
     * device's network status once it answered the info query (config.deviceId is then its cid).
     */
    abstract fun connect(): Observable<DeviceNetworkStatusInfo>

    /** The Wi-Fi networks the device sees (one page of them). */
    abstract fun getWifiList(request: GetWifiListRequest): Observable<List<WiFiInfo>>

    /** Closes the link to the device. */
    abstract fun disconnect()
}
