package lib.ble.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.blankj.utilcode.util.Utils
import lib.ble.request.callback.DataCallback
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.observer.ConnectionObserver
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A Nordic [BleManager] for a device's config service: frames go out on the write [characteristic] (split to the
 * MTU), what the device notifies on its notify characteristic comes in as a byte stream ([inputStream], read by
 * the protocol's frame reader on [executor]), and whole frames are handed to the [dataCallbacks].
 */
abstract class BaseBleManager : BleManager(Utils.getApp()) {

    /** The characteristic frames are written to; null until the service was discovered. */
    var characteristic: BluetoothGattCharacteristic? = null

    /** The characteristic the device notifies its frames on. */
    var notifyCharacteristic: BluetoothGattCharacteristic? = null

    /** Follows the link: [Callback.connected] from the link being up until it is lost or closed. */
    val callback: Callback = Callback()

    private val stream = NotificationStream()

    /** The bytes the device notified since the link came up, in order; ends (-1) when the link is gone. */
    val inputStream: InputStream
        get() = stream

    /** Receivers of each whole frame read from the device. */
    val dataCallbacks: MutableList<DataCallback> = CopyOnWriteArrayList()

    /** Runs the blocking frame reader of this manager (one thread, which ends when idle for a while). */
    val executor: ExecutorService = ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) { runnable ->
        Thread(runnable, "ble-frame-reader").apply { isDaemon = true }
    }

    /** Sequence number of the next frame the app sends. */
    var sequenceId = 0

    /** [sequenceId] under the name of the config-command callers. */
    var sequence: Int
        get() = sequenceId
        set(value) {
            sequenceId = value
        }

    /** The device of the link (set once connect was called). */
    val device: BluetoothDevice
        get() = bluetoothDevice!!

    init {
        setConnectionObserver(callback)
    }

    /** A write of [data] to the device; the caller enqueues it. */
    open fun writeData(data: Data): WriteRequest {
        return writeCharacteristic(characteristic, data).split()
    }

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        val service = gatt.getService(SERVICE_UUID) ?: return false
        characteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID)
        notifyCharacteristic = service.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID)
        val writable = characteristic?.let {
            it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        } ?: false
        val notifying = notifyCharacteristic?.let {
            it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
        } ?: false
        return writable && notifying
    }

    override fun initialize() {
        requestMtu(MTU).enqueue()
        setNotificationCallback(notifyCharacteristic).with(NotificationReceiver(stream))
        enableNotifications(notifyCharacteristic).enqueue()
    }

    override fun onServicesInvalidated() {
        characteristic = null
        notifyCharacteristic = null
    }

    /** Closes the link for good: also ends the byte stream (and with it the frame reader). */
    override fun close() {
        super.close()
        callback.connected = false
        stream.close()
    }

    /** Connection events of this manager (the ConnectionManager's book passes them on). */
    open inner class Callback : ConnectionObserver {
        @Volatile
        var connected = false

        override fun onDeviceConnecting(device: BluetoothDevice) {
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            stream.open()
            connected = true
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            connected = false
            stream.close()
        }

        override fun onDeviceReady(device: BluetoothDevice) {
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            connected = false
            stream.close()
        }
    }

    private class NotificationReceiver(private val stream: NotificationStream) : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            data.value?.let { stream.write(it) }
        }
    }

    /** A blocking stream of the notified bytes: [read] waits for the next byte, -1 once closed. */
    private class NotificationStream : InputStream() {
        private val bytes = LinkedBlockingQueue<Int>()

        fun open() {
            bytes.clear()
        }

        fun write(data: ByteArray) {
            for (b in data) {
                bytes.put(b.toInt() and 0xFF)
            }
        }

        override fun read(): Int {
            val value = bytes.take()
            if (value == END) {
                bytes.put(END)
            }
            return value
        }

        override fun available(): Int = bytes.count { it != END }

        override fun close() {
            bytes.put(END)
        }

        companion object {
            const val END = -1
        }
    }

    companion object {
        /** The config service of the devices (thermostat AST110) and its characteristics. */
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

        /** The app writes its frames here (write with response). */
        @JvmField
        val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")

        /** The device notifies its frames here. */
        @JvmField
        val NOTIFY_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")

        /** MTU asked for once connected (frames longer than MTU - 3 are split). */
        const val MTU = 247
    }
}
