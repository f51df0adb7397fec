package app.netconfig.ble

import android.bluetooth.BluetoothDevice
import app.netconfig.ble.BleNetConfigManager.ManagerAdapter
import l.u.x
import lib.ble.request.callback.DataCallback
import q.a.a.a.e2.i_2

internal class DeviceConnectListener(
    private val adapter: ManagerAdapter
) : i_2 {

    override fun a(device: BluetoothDevice) {
        BleNetConfigManager.getExecutor(adapter.manager).execute {
            BleNetConfigManager.readFrames(adapter.manager)
        }
        adapter.manager.dataCallbacks.add(object : DataCallback() {
            override fun onReceive(receiveData: ByteArray, notify: Boolean) {
                if (receiveData.size >= 9) {
                    x.S0(
                        receiveData[7],
                        receiveData[8]
                    )
                    val port = adapter.manager.port
                }
            }
        })
    }
}
