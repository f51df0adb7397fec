/*
 * Binds each WiFi item to a list row, showing its SSID and one of three signal icons chosen from
 * its RSSI; load-more support comes from LoadMoreModule.
 */
package wifi.setup.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.wificonfig.WiFi
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class WifiListAdapter(layoutResId: Int) : BaseQuickAdapter<WiFi, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: WiFi) {
        helper.setText(R.id.tv_wifi_name, item.ssid)
        val rssi = item.rssi
        val iconLevel: Int
        // Bounds are strict: -95 gives level 1, -90 and -75 give level 2, and -70 or higher gives
        // level 3.
        if (rssi < -90) {
            // Very bad/Not reachable
            iconLevel = R.drawable.ic_wifi_level_1
        } else if (rssi < -70) {
            // Weak
            iconLevel = R.drawable.ic_wifi_level_2
        } else {
            // Good
            iconLevel = R.drawable.ic_wifi_level_3
        }
        helper.setImageResource(R.id.iv_wifi_signal_level, iconLevel)
    }
}
