package lib.ble.request.callback

/**
 * Receives each complete frame read from the device ([notify] true when it came in as a notification of the
 * device's notify characteristic).
 */
abstract class DataCallback {
    abstract fun onReceive(receiveData: ByteArray, notify: Boolean)
}
