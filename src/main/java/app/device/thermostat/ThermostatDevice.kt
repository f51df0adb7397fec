package app.device.thermostat

import android.bluetooth.BluetoothDevice
import ble.core.BleDevice
import com.nortevik.arize.netconfig.model.BleDeviceModel

/** The AST110 smart thermostat (device model 3329) as a connected BLE device. */
class ThermostatDevice(device: BluetoothDevice) : BleDevice(device) {

    override val model: Int
        get() = BleDeviceModel.THERMOSTAT.deviceModel
}
