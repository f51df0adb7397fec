/*
 * On a tap on a WiFi row, copies that network into the list fragment's model, then navigates to
 * the password screen.
 */
package wifi.setup.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.networkconfig.WifiListFragment
import com.nortevik.network.cloud.wificonfig.WiFi

class WifiItemClickListener(val listener: WifiListFragment.WifiItemCallback, val wifi: WiFi) :
    View.OnClickListener {
    override fun onClick(view: View) {
        listener.outer.model.fillFromWifi(wifi)
        val navController = listener.outer.findNavController()
        val bundle = Bundle()
        // fromBundle in EnterWifiPasswordFragmentArgs reads this back under the same key.
        bundle.putBoolean("isManual", false)
        navController
            .navigate(R.id.action_wifiListFragment_to_enterWifiPasswordFragment, bundle)
    }

}
