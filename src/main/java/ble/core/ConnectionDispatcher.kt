/*
 * Fans connection state changes out to a list of callbacks. ConnectionManager calls dispatch,
 * which runs the callbacks at once if no handler is set yet or the caller is already on the
 * handler's thread. Otherwise it posts them to that handler.
 */
package ble.core

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands connection state changes to the registered callbacks, on the main thread once the
 * [ConnectionManager] is prepared.
 */
class ConnectionDispatcher {

    private val callbacks = CopyOnWriteArrayList<ConnectionStateCallback>()

    internal var handler: Handler? = null

    fun register(callback: ConnectionStateCallback) {
        // addIfAbsent means a callback registered twice is still called only once per change.
        callbacks.addIfAbsent(callback)
    }

    fun dispatch(device: BluetoothDevice, model: Int, state: Int) {
        val mainHandler = handler
        // Before ConnectionManager.prepare sets the handler, callbacks run on whichever thread
        // reported the change.
        if (mainHandler == null || mainHandler.looper == Looper.myLooper()) {
            notifyCallbacks(device, model, state)
        } else {
            mainHandler.post { notifyCallbacks(device, model, state) }
        }
    }

    private fun notifyCallbacks(device: BluetoothDevice, model: Int, state: Int) {
        for (callback in callbacks) {
            callback.onConnectionStateChanged(device, model, state)
        }
    }
}
