/*
 * Orders Wi-Fi entries by descending rssi, so swapping r and l puts -40 before -70.
 */
package netconfig.viewmodel

import com.nortevik.arize.netconfig.model.WiFiInfo
import java.util.Comparator

class RssiComparator : Comparator<WiFiInfo> {
    override fun compare(l: WiFiInfo, r: WiFiInfo): Int {
        return Integer.compare(r.rssi, l.rssi)
    }
}
