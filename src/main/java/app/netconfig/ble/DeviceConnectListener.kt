/*
 * Runs once a BLE connection request completes. It hands frame reading for the adapter's manager
 * to that manager's executor, then registers a data callback on the same manager's dataCallbacks
 * list.
 */
package app.netconfig.ble

import android.bluetooth.BluetoothDevice
import app.netconfig.ble.BleNetConfigManager.ManagerAdapter
import app.databinding.BindingAdapters
import lib.ble.request.callback.DataCallback
import no.nordicsemi.android.ble.callback.SuccessCallback

internal class DeviceConnectListener(
    private val adapter: ManagerAdapter
) : SuccessCallback {

    override fun onRequestCompleted(device: BluetoothDevice) {
        BleNetConfigManager.getExecutor(adapter.manager).execute {
            BleNetConfigManager.readFrames(adapter.manager)
        }
        adapter.manager.dataCallbacks.add(object : DataCallback() {
            override fun onReceive(receiveData: ByteArray, notify: Boolean) {
                // Packets shorter than nine bytes are skipped, because indexes 7 and 8 must exist
                // before they are read.
                if (receiveData.size >= 9) {
                    BindingAdapters.bytesToShort(
                        receiveData[7],
                        receiveData[8]
                    )
                    val port = adapter.manager.port
                }
            }
        })
    }
}
