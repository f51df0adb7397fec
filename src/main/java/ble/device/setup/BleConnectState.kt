/*
 * Three connection states, one meaning Bluetooth is not enabled.
 */
package ble.device.setup

enum class BleConnectState {
    BLE_NOT_ENABLE, STATE_DISCONNECTED, STATE_CONNECTED
}
