// Stand-in for the Etekcity BLE SDK (com.etekcityble, not served by any registry): a device found by the
// scanner, with the set-up fields read from its advertisement. Written from the app's callers (BleGuideViewModel).
package com.etekcityble.sanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

/**
 * A scanned device: the Android [device], its [deviceModel] (e.g. 3329 = thermostat) and its network-config
 * state ([configCmd], [configVersion], [configStatus]; configStatus 1 = waiting to be configured).
 */
class EtekBluetoothDevice(
    val device: BluetoothDevice,
    val deviceModel: Int,
    val configCmd: Int,
    val configVersion: Int,
    val configStatus: Int
) {

    companion object {
        /**
         * The advertisement layout this stand-in reads: manufacturer-specific data under company id
         * [COMPANY_ID] (0xFFFF, the id the Bluetooth SIG keeps for tests), then
         * `[deviceModel lo][deviceModel hi][configCmd][configVersion][configStatus]`.
         */
        const val COMPANY_ID = 0xFFFF
        const val DATA_LENGTH = 5

        /** The device behind [result], or null when its advertisement does not carry the layout above. */
        fun from(result: ScanResult): EtekBluetoothDevice? {
            val data = result.scanRecord?.getManufacturerSpecificData(COMPANY_ID) ?: return null
            if (data.size < DATA_LENGTH) {
                return null
            }
            val model = (data[0].toInt() and 0xFF) or ((data[1].toInt() and 0xFF) shl 8)
            return EtekBluetoothDevice(
                result.device,
                model,
                data[2].toInt() and 0xFF,
                data[3].toInt() and 0xFF,
                data[4].toInt() and 0xFF
            )
        }
    }
}
