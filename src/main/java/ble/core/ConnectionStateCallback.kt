package ble.core

import android.bluetooth.BluetoothDevice

interface ConnectionStateCallback {
    /**
     * @param state one of BluetoothProfile.STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECTING,
     * STATE_DISCONNECTED
     */
    fun onConnectionStateChanged(device: BluetoothDevice, model: Int, state: Int)
}
