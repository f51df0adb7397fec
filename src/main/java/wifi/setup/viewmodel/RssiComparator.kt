package wifi.setup.viewmodel

import com.nortevik.network.cloud.wificonfig.WiFi
import java.util.Comparator

// Orders networks from the strongest signal to the weakest
class RssiComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as WiFi).rssi, (p0 as WiFi).rssi)
    }
}
