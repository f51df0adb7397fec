package ble.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * One GATT link on the [ConnectionManager]'s book. Follows the link through the Nordic manager's
 * connection observer and still passes the events on to the observer the manager had before.
 */
class Connection(
    val device: BluetoothDevice,
    val model: Int,
    val manager: BleManager,
    private val owner: ConnectionManager
) : ConnectionObserver {

    /** The manager's own observer (not a previous [Connection] of the same manager). */
    internal val observer: ConnectionObserver? = manager.connectionObserver.let {
        if (it is Connection) it.observer else it
    }

    @Volatile
    var state = BluetoothProfile.STATE_DISCONNECTED
        internal set

    override fun onDeviceConnecting(device: BluetoothDevice) {
        owner.onStateChanged(this, BluetoothProfile.STATE_CONNECTING)
        observer?.onDeviceConnecting(device)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        owner.onStateChanged(this, BluetoothProfile.STATE_CONNECTED)
        observer?.onDeviceConnected(device)
    }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        owner.onStateChanged(this, BluetoothProfile.STATE_DISCONNECTED)
        observer?.onDeviceFailedToConnect(device, reason)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        observer?.onDeviceReady(device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        owner.onStateChanged(this, BluetoothProfile.STATE_DISCONNECTING)
        observer?.onDeviceDisconnecting(device)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        owner.onStateChanged(this, BluetoothProfile.STATE_DISCONNECTED)
        observer?.onDeviceDisconnected(device, reason)
    }
}
