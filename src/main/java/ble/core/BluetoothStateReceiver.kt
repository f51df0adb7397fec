/*
 * Listens for Bluetooth adapter state broadcasts. Once the adapter is turning off or is off, it
 * makes the ConnectionManager close every GATT link and report each one as disconnected.
 */
package ble.core

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/** Drops every GATT link when the Bluetooth adapter is being switched off. */
class BluetoothStateReceiver(private val bluetoothHelper: BluetoothHelper) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
            return
        }
        // A broadcast without the state extra reads as BluetoothAdapter.ERROR, which matches
        // neither off state, so no link is dropped.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        Log.d(TAG, "bluetooth adapter state = $state")
        if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            bluetoothHelper.connectionManager.disconnectAll()
        }
    }

    companion object {
        private const val TAG = "BluetoothStateReceiver"
    }
}
