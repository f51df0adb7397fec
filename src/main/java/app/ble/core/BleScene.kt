package app.ble.core

/** What the app is using Bluetooth for (BleManager.scene). */
enum class BleScene {
    /** Setting up a new device (finding it, putting it on Wi-Fi). */
    ADD_DEVICE
}
