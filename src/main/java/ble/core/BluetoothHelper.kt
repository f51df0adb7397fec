package ble.core

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry point of the app's Bluetooth core: set up once by the application (context, device classes per
 * model, mode, system BluetoothManager), holds the [ConnectionManager] that keeps the GATT links, and the
 * receiver that reacts to the adapter being switched off.
 */
class BluetoothHelper private constructor() {

    lateinit var context: Application

    /** Device model -> class of the [BleDevice] made for a connected device of that model. */
    var deviceClasses: HashMap<Int, Class<*>> = HashMap()

    var mode: BluetoothMode = BluetoothMode.NORMAL

    var bluetoothManager: BluetoothManager? = null

    val connectionManager = ConnectionManager()

    /** To be registered for BluetoothAdapter.ACTION_STATE_CHANGED. */
    val stateReceiver: BroadcastReceiver = BluetoothStateReceiver(this)

    /** Device objects of the connected devices, by MAC address (kept by [ConnectionListener]). */
    val devices: MutableMap<String, BleDevice> = ConcurrentHashMap()

    fun isConnected(device: BluetoothDevice): Boolean {
        return connectionManager.isConnected(device)
    }

    object Holder {
        val INSTANCE = BluetoothHelper()
    }

    companion object {
        @JvmStatic
        val instance: BluetoothHelper
            get() = Holder.INSTANCE
    }
}
