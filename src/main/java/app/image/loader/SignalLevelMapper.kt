package app.image.loader

import com.nortevik.network.cloud.wificonfig.NetworkInfo

/**
 * Reads a device's network status (as the cloud reports it) for the status screens: which network it is on and
 * how good its signal is.
 *
 * Wi-Fi and ZigBee devices report an RSSI, cellular (LTE) hubs an RSRP, both in dBm; 0 or nothing means the
 * device did not measure it.
 */
object SignalLevelMapper {

    /**
     * The signal level of [info] (its RSSI for Wi-Fi / ZigBee, its RSRP otherwise).
     */
    fun toConnectionStatus(info: NetworkInfo): ConnectionStatus {
        val level = info.networkRssi
        if (level == null || level == 0) {
            return ConnectionStatus.NOT_AVAILABLE
        }
        return if (info.networkType == "wifi" || info.networkType == "ZigBee") {
            when {
                level >= -30 -> ConnectionStatus.EXCELLENT
                level >= -67 -> ConnectionStatus.GOOD
                level >= -75 -> ConnectionStatus.FAIR
                level >= -85 -> ConnectionStatus.WEAK
                else -> ConnectionStatus.BAD
            }
        } else {
            when {
                level >= -80 -> ConnectionStatus.EXCELLENT
                level >= -90 -> ConnectionStatus.GOOD
                level >= -100 -> ConnectionStatus.FAIR
                level >= -110 -> ConnectionStatus.WEAK
                else -> ConnectionStatus.BAD
            }
        }
    }

    /** Same as [toConnectionStatus]. */
    fun map(info: NetworkInfo): ConnectionStatus = toConnectionStatus(info)

    /** Same as [toConnectionStatus]. */
    fun describeSignal(info: NetworkInfo): ConnectionStatus = toConnectionStatus(info)

    /** Same as [toConnectionStatus]. */
    fun signalBars(info: NetworkInfo): ConnectionStatus = toConnectionStatus(info)

    /**
     * The network [info]'s device is on: the Wi-Fi name (or ZigBee network) it reports; for a cellular hub the
     * operator followed by the access technology and band it reports (e.g. "Operator LTE B20").
     */
    fun networkLabel(info: NetworkInfo): String {
        if (info.networkType == "wifi" || info.networkType == "ZigBee") {
            return info.networkId ?: ""
        }
        return listOf(info.networkId, info.networkAct, info.networkBand)
            .filter { !it.isNullOrEmpty() }
            .joinToString(" ")
    }

    /** Same as [networkLabel]. */
    fun describeNetwork(info: NetworkInfo): String = networkLabel(info)
}
