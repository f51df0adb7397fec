// Stand-in for the Etekcity BLE SDK (com.etekcityble, not served by any registry): the SDK's entry point as
// the app uses it for scanning (BleManager.instance.scanner / startScan / stopScan). Written from the app's
// callers (BleGuideViewModel).
package com.etekcityble.manager

import com.etekcityble.sanner.BleScanner

class BleManager private constructor() {

    val scanner = BleScanner()

    /** Scans with the options last given to [scanner]; the devices found arrive on scanner.scanResult. */
    fun startScan(): Boolean = scanner.start()

    fun stopScan() {
        scanner.stop()
    }

    companion object {
        val instance: BleManager by lazy { BleManager() }
    }
}
