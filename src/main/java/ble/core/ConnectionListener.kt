package ble.core

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.util.Log

/**
 * The helper's own connection callback: makes the device object of its model for each device that
 * connects and drops it when the device disconnects.
 */
class ConnectionListener(private val bluetoothHelper: BluetoothHelper) : ConnectionStateCallback {

    override fun onConnectionStateChanged(device: BluetoothDevice, model: Int, state: Int) {
        Log.d(TAG, "device ${device.address} (model $model) connection state = $state")
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                val deviceClass = bluetoothHelper.deviceClasses[model]
                if (deviceClass == null) {
                    Log.w(TAG, "no device class for model $model")
                    return
                }
                val bleDevice = deviceClass.getConstructor(BluetoothDevice::class.java).newInstance(device) as BleDevice
                bluetoothHelper.devices[device.address] = bleDevice
            }
            BluetoothProfile.STATE_DISCONNECTED -> bluetoothHelper.devices.remove(device.address)
        }
    }

    companion object {
        private const val TAG = "ConnectionListener"
    }
}
