/*
 * Runs Wi-Fi provisioning of a device over Bluetooth LE on top of NetConfigClient. connect opens a
 * fresh link and chains the key exchange and an info query onto its outcome. getWifiList and
 * sendWifiConfig then send AES-encrypted JSON commands over the stored bleConnection, so they need
 * connect to have run first. Replies reach callers through ReplaySubjects, and sendWifiConfig also
 * pushes every reply frame into messageSubject, which the connecting screen watches for progress.
 */
package app.ble.config

import android.util.Log
import app.netconfig.ble.BleNetConfigManager
import app.netconfig.ble.DeviceConnectListener
import app.netconfig.ble.BleNetConfigRequest
import app.netconfig.client.NetConfigClient
import app.netconfig.client.NetConfigParams
import app.wifi.client.CryptoHolder
import ble.core.BluetoothHelper
import lib.ble.model.BleCommand
import ble.sdk.model.ConfigKey
import ble.sdk.request.callback.RequestErrorCallback
import ble.sdk.request.callback.RequestProgressCallback
import ble.sdk.request.callback.RequestSuccessCallback
import com.etekcityble.sanner.EtekBluetoothDevice
import com.nortevik.arize.netconfig.model.DeviceNetworkStatusInfo
import com.nortevik.arize.netconfig.model.GetWifiListRequest
import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import com.nortevik.arize.netconfig.model.WiFiInfo
import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.wificonfig.model.OpCode
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import org.json.JSONObject

class BleNetConfigClient(config: NetConfigParams) : NetConfigClient(config) {
    val tag = "BleNetConfigClient"
    var configKey: ConfigKey? = null
    /**
     * Gson is built only on the first read of gson; ConfigProgressMapper also reads it to parse
     * config reports.
     */
    private val gsonLazy = lazy { Gson() }
    val gson by gsonLazy
    /**
     * Each connect call sets a new one, and every later command reads it; it stays null until the
     * first connect.
     */
    var bleConnection: BleNetConfigManager? = null
    /**
     * Only sendWifiConfig feeds it. As a PublishSubject it hands out only frames sent after a
     * subscriber joins, and after its first onError it stays terminated for this client.
     */
    val messageSubject = PublishSubject.create<WifiBleMessage>()

    /** [messageSubject] under the name the connecting screen reads. */
    val responseSubject: PublishSubject<WifiBleMessage>
        get() = messageSubject

    override fun connect(): Observable<DeviceNetworkStatusInfo> {
        // params must hold the scanned device here; any other type throws ClassCastException.
        val scanned = config.params as EtekBluetoothDevice
        // a new attempt drops the link of the previous one
        bleConnection?.close()
        val connection = BleNetConfigManager()
        bleConnection = connection
        // A ReplaySubject keeps the connect outcome, so a subscriber that joins after the callback
        // has fired still receives it.
        val connected = ReplaySubject.create<Boolean>()
        // once the link is up: start reading the device's frames, then go on with the key exchange
        val reader = DeviceConnectListener(connection.ManagerAdapter())
        val success = ConnectSuccessListener(this, connected)
        BluetoothHelper.instance.connectionManager.connect(connection, scanned.device, scanned.deviceModel)
            .done { device ->
                reader.onRequestCompleted(device)
                success.onRequestCompleted(device)
            }
            .fail(ConnectFailListener(this, connected))
            .enqueue()
        // The key exchange runs only after connected emits, and the info query only after the key
        // exchange emits; an error from any step ends the returned stream.
        return connected
            .flatMap(KeyExchangeAction(this))
            .flatMap(QueryInfoAction(this))
    }

    override fun getWifiList(request: GetWifiListRequest): Observable<List<WiFiInfo>> {
        // The request is serialized to JSON and encrypted with the shared CryptoHolder cipher
        // before it becomes the command payload.
        val encryptData = CryptoHolder.aesCipher.encrypt(gson.toJson(request).toByteArray())
        val result = ReplaySubject.create<ArrayList<WiFiInfo>>()
        // bleConnection!! throws if connect has never run.
        val command = bleConnection!!.createCommand(OpCode.OP_QUERY_WIFI_LIST.code, encryptData)
        command.successCallback = WifiListCallback(this, result)
        command.errorCallback = ErrorCallback(result)
        command.execute()
        // WifiListCallback fills result and ErrorCallback fails it; the list reaches callers typed
        // as a read-only List.
        return result.map<List<WiFiInfo>> { it }
    }

    override fun disconnect() {
        // Without a connection nothing is sent; otherwise the disconnect request is queued rather
        // than run at once.
        bleConnection?.disconnect()?.enqueue()
    }

    override fun sendWifiConfig(wifiSetting: SendWifiConfigRequest): Observable<Unit> {
        // The device receives the SSID, password, channel, this client's configId and the MQTT
        // server address, with priority fixed at 2.
        val json = JSONObject().apply {
            put("wifiSSID", wifiSetting.ssid)
            put("wifiPassword", wifiSetting.pwd)
            put("chan", wifiSetting.chan)
            put("configKey", config.configId)
            put("serverDN", config.mqttUrl)
            put("priority", 2)
        }
        Log.d(tag, "mqttUrl = ${config.mqttUrl}")
        val encryptData = CryptoHolder.aesCipher.encrypt(json.toString().toByteArray())

        val result = ReplaySubject.create<Unit>()
        val connection = bleConnection!!
        val code = OpCode.OP_SEND_CONFIG_INFO.code
        // 构建发送配网信息的指令，序号取自连接并自增
        val builder = BleCommand.Builder()
        builder.needAck = true
        builder.protocolVersion = 2
        builder.businessVersion = 1
        // This is a post-increment: if the connection's sequence is 5, this command carries 5 and
        // the next command gets 6.
        builder.sequence = connection.sequence++
        builder.opCode = code
        builder.payload = encryptData
        val command = builder.build()
        val request = BleNetConfigRequest(connection, command)
        // Success and progress both emit Unit on result and pass the frame on to messageSubject,
        // so result can emit several times for one request.
        request.successCallback = object : RequestSuccessCallback<Any?> {
            override fun onSuccess(t: Any?) {
                val wifiBleMessage = t as WifiBleMessage
                Log.d(tag, "sendWifiConfig wifiBleMessage = $wifiBleMessage")
                result.onNext(Unit)
                messageSubject.onNext(wifiBleMessage)
            }
        }
        request.errorCallback = object : RequestErrorCallback {
            override fun onError(errorCode: Int, message: String?) {
                // An error fails both result and messageSubject with the message text; errorCode
                // is dropped.
                result.onError(Throwable(message))
                messageSubject.onError(Throwable(message))
            }
        }
        request.progressCallback = object : RequestProgressCallback<Any?> {
            override fun onProgress(progressData: Any?) {
                val wifiBleMessage = progressData as WifiBleMessage
                Log.d(tag, "sendWifiConfig progressDate wifiBleMessage = $wifiBleMessage")
                result.onNext(Unit)
                messageSubject.onNext(wifiBleMessage)
            }
        }
        request.execute()

        return result
    }
}
