package netconfig.viewmodel

import com.nortevik.arize.netconfig.model.WiFiInfo
import java.util.Comparator

class RssiComparator : Comparator<WiFiInfo> {
    override fun compare(l: WiFiInfo, r: WiFiInfo): Int {
        return d.j.a.a.c.q.d_2.S(r.rssi, l.rssi)
    }
}
