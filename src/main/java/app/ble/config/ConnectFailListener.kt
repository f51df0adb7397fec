/*
 * Turns a failed BLE connect request into a terminal error on the connection subject.
 */
package app.ble.config

import android.bluetooth.BluetoothDevice
import android.util.Log
import io.reactivex.subjects.ReplaySubject
import no.nordicsemi.android.ble.callback.FailCallback

class ConnectFailListener(
    private val client: BleNetConfigClient,
    private val subject: ReplaySubject<Boolean>
) : FailCallback {
    override fun onRequestFailed(device: BluetoothDevice, errorCode: Int) {
        Log.e(client.tag, "connect fail!!")
        // The error code becomes the Throwable's message text, so code 8 gives the message "8".
        subject.onError(Throwable("$errorCode"))
    }
}
