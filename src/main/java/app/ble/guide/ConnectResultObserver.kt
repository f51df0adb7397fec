/*
 * Logs the connectState of every BleConnectState it observes at debug level and does nothing else.
 */
package app.ble.guide

import androidx.lifecycle.Observer
import app.bluetooth.connect.BleConnectState
import app.tools.common.util.AppLogger

object ConnectResultObserver : Observer<BleConnectState> {
    override fun onChanged(t: BleConnectState) {
        AppLogger.d("connect result = ${t.connectState}")
    }
}
