/*
 * Reports a completed BLE connect request by emitting true on the connection subject.
 */
package app.ble.config

import android.bluetooth.BluetoothDevice
import android.util.Log
import io.reactivex.subjects.ReplaySubject
import no.nordicsemi.android.ble.callback.SuccessCallback

class ConnectSuccessListener(
    private val client: BleNetConfigClient,
    private val subject: ReplaySubject<Boolean>
) : SuccessCallback {
    override fun onRequestCompleted(device: BluetoothDevice) {
        Log.d(client.tag, "connect success!!")
        // ReplaySubject also replays this value to observers that subscribe later.
        subject.onNext(true)
    }
}
