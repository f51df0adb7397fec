package app.image.loader

import com.nortevik.network.cloud.wificonfig.NetworkInfo

/**
 * Turns a hub's network report into what the status screens show: the network's name and the signal bars.
 * A Wi-Fi or ZigBee signal is an RSSI, a mobile one an RSRP, both in dBm; 0 or none means not reported.
 */
object SignalLevelMapper {

    /** "Wi-Fi", "ZigBee", or for a mobile network its operator and band as the hub reports them. */
    fun networkLabel(info: NetworkInfo): String {
        return when (info.networkType) {
            "wifi" -> "Wi-Fi"
            "ZigBee" -> "ZigBee"
            else -> listOfNotNull(info.networkId, info.networkBand).filter { it.isNotBlank() }.joinToString(" ")
        }
    }

    /** The signal bars for the reported strength. */
    fun signalBars(info: NetworkInfo): ConnectionStatus {
        val dbm = info.networkRssi
        if (dbm == null || dbm == 0) {
            return ConnectionStatus.NOT_AVAILABLE
        }
        // thresholds of the best to the weak level; below the last one the signal is bad
        val levels = if (info.networkType == "wifi" || info.networkType == "ZigBee") {
            intArrayOf(-50, -60, -70, -80)
        } else {
            intArrayOf(-80, -90, -100, -110)
        }
        return when {
            dbm >= levels[0] -> ConnectionStatus.EXCELLENT
            dbm >= levels[1] -> ConnectionStatus.GOOD
            dbm >= levels[2] -> ConnectionStatus.FAIR
            dbm >= levels[3] -> ConnectionStatus.WEAK
            else -> ConnectionStatus.BAD
        }
    }
}
