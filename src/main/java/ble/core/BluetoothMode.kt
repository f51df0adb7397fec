package ble.core

enum class BluetoothMode {
    /** GATT links last as long as the app has a screen: closing the last activity drops them. */
    NORMAL,

    /** GATT links are kept after the last activity is closed. */
    BACKGROUND
}
