package ble.core

import android.bluetooth.BluetoothDevice

/**
 * A connected device of a known model. The subclass registered for the model in
 * [BluetoothHelper.deviceClasses] is made through its (BluetoothDevice) constructor.
 */
abstract class BleDevice(val device: BluetoothDevice) {

    abstract val model: Int

    val address: String
        get() = device.address
}
