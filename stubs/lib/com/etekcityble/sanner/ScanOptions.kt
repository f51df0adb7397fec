// Stand-in for the Etekcity BLE SDK (com.etekcityble, not served by any registry): the scan options the
// app passes to BleManager.instance.scanner. Written from the app's callers (BleGuideViewModel).
package com.etekcityble.sanner

/**
 * What a scan looks for. [name] / [address] narrow the scan to one advertised name / one MAC (null = any),
 * [timeoutMillis] stops the scan on its own after that time (0 = until stopScan), [allowDuplicates] reports
 * a device again on each advertisement instead of once per scan.
 */
class ScanOptions {
    var name: String? = null
    var address: String? = null
    var timeoutMillis: Long = 0L
    var allowDuplicates: Boolean = false
}
