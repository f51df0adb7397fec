// Stand-in for the Etekcity BLE SDK (com.etekcityble, not served by any registry): the scanner behind
// BleManager.instance.scanner. It scans through Android's BluetoothLeScanner and reports the devices whose
// advertisement carries the set-up data (see EtekBluetoothDevice). Written from the app's callers (BleGuideViewModel).
package com.etekcityble.sanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class BleScanner {

    private val handler = Handler(Looper.getMainLooper())
    private var options = ScanOptions()
    private val reported = HashSet<String>()
    private var scanning = false

    /** Each device found while scanning, delivered on the main thread. */
    val scanResult = ScanResultLiveData()

    fun setScanOptions(options: ScanOptions) {
        this.options = options
    }

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onFound(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                onFound(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "scan failed: $errorCode")
            scanning = false
            handler.removeCallbacks(timeout)
        }
    }

    private val timeout = Runnable { stop() }

    /** Starts a scan with the current options; false when Bluetooth is off or has no LE scanner. */
    fun start(): Boolean {
        if (scanning) {
            stop()
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = if (adapter != null && adapter.isEnabled) adapter.bluetoothLeScanner else null
        if (scanner == null) {
            Log.w(TAG, "bluetooth is off, no scan")
            return false
        }
        reported.clear()
        val filters = ArrayList<ScanFilter>()
        if (options.name != null || options.address != null) {
            val filter = ScanFilter.Builder()
            options.name?.let { filter.setDeviceName(it) }
            options.address?.let { filter.setDeviceAddress(it) }
            filters.add(filter.build())
        }
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanning = true
        if (options.timeoutMillis > 0) {
            handler.postDelayed(timeout, options.timeoutMillis)
        }
        scanner.startScan(if (filters.isEmpty()) null else filters, settings, callback)
        return true
    }

    fun stop() {
        handler.removeCallbacks(timeout)
        if (!scanning) {
            return
        }
        scanning = false
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null && adapter.isEnabled) {
            adapter.bluetoothLeScanner?.stopScan(callback)
        }
    }

    private fun onFound(result: ScanResult) {
        val device = EtekBluetoothDevice.from(result) ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(device)
        } else {
            handler.post { deliver(device) }
        }
    }

    private fun deliver(device: EtekBluetoothDevice) {
        if (!scanning) {
            return
        }
        if (!options.allowDuplicates && !reported.add(device.device.address)) {
            return
        }
        scanResult.setValue(device)
    }

    /**
     * A LiveData of scan events: an observer gets the devices found after it started observing, not the
     * last device of an earlier scan.
     */
    class ScanResultLiveData : LiveData<EtekBluetoothDevice>() {
        private var count = 0
        private val wrappers = HashMap<Observer<in EtekBluetoothDevice>, Observer<EtekBluetoothDevice>>()

        public override fun setValue(value: EtekBluetoothDevice) {
            count++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in EtekBluetoothDevice>) {
            wrappers.remove(observer)?.let { super.removeObserver(it) }
            val since = count
            val wrapper = Observer<EtekBluetoothDevice> { device ->
                if (count > since) {
                    observer.onChanged(device)
                }
            }
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        override fun removeObserver(observer: Observer<in EtekBluetoothDevice>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) {
                super.removeObserver(wrapper)
            } else {
                super.removeObserver(observer)
                wrappers.entries.removeAll { it.value === observer }
            }
        }
    }

    companion object {
        private const val TAG = "BleScanner"
    }
}
