package app.bluetooth.connect

import android.bluetooth.BluetoothDevice

/**
 * A state change of one of the app's links: [connectState] is BluetoothProfile.STATE_CONNECTING,
 * STATE_CONNECTED, STATE_DISCONNECTING or STATE_DISCONNECTED.
 */
data class BleConnectState(val device: BluetoothDevice, val model: Int, val connectState: Int)
