package ble.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ConnectRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the book of the GATT links the app opens (through a Nordic [BleManager] per device), by MAC address,
 * and reports each state change through the [dispatcher].
 */
class ConnectionManager {

    val dispatcher = ConnectionDispatcher()

    private val connections = ConcurrentHashMap<String, Connection>()

    /** Readies the manager: callbacks go to the main thread, and no link is on the book. */
    fun prepare() {
        dispatcher.handler = Handler(Looper.getMainLooper())
        connections.clear()
    }

    /**
     * Puts the link [manager] will open to [device] (of the given model) on the book. The caller adds its
     * done/fail callbacks to the returned request and enqueues it.
     */
    fun connect(manager: BleManager, device: BluetoothDevice, model: Int): ConnectRequest {
        val connection = Connection(device, model, manager, this)
        connections[device.address] = connection
        manager.setConnectionObserver(connection)
        return manager.connect(device)
    }

    fun isConnected(device: BluetoothDevice): Boolean {
        return connections[device.address]?.state == BluetoothProfile.STATE_CONNECTED
    }

    /** Drops every link at once (adapter going off, app's screens gone). */
    fun disconnectAll() {
        for (connection in connections.values) {
            connections.remove(connection.device.address, connection)
            connection.manager.close()
            onStateChanged(connection, BluetoothProfile.STATE_DISCONNECTED)
        }
    }

    internal fun onStateChanged(connection: Connection, state: Int) {
        if (connection.state == state) {
            return
        }
        connection.state = state
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            connections.remove(connection.device.address, connection)
        }
        dispatcher.dispatch(connection.device, connection.model, state)
    }
}
