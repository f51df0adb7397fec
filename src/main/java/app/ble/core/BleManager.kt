package app.ble.core

import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bluetooth.connect.BleConnectState
import ble.core.BluetoothHelper
import ble.core.ConnectionStateCallback

/**
 * The app's BLE links as the set-up screens see them, over [BluetoothHelper]'s connection manager: what the app
 * is doing with Bluetooth ([scene]), each state change of its links ([connectStateLiveData], on the main thread)
 * and dropping them all ([disconnect]).
 */
class BleManager private constructor() : ConnectionStateCallback {

    var scene: BleScene? = null

    private val connectState = MutableLiveData<BleConnectState>()

    val connectStateLiveData: LiveData<BleConnectState>
        get() = connectState

    init {
        BluetoothHelper.instance.connectionManager.dispatcher.register(this)
    }

    /** Drops every link the app has open. */
    fun disconnect() {
        BluetoothHelper.instance.connectionManager.disconnectAll()
    }

    override fun onConnectionStateChanged(device: BluetoothDevice, model: Int, state: Int) {
        val value = BleConnectState(device, model, state)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connectState.value = value
        } else {
            connectState.postValue(value)
        }
    }

    object Holder {
        val INSTANCE = BleManager()
    }
}
