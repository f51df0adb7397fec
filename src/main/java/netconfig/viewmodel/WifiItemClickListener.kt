/*
 * Handles a tap on one Wi-Fi list entry. It fills the fragment's view model from that network,
 * then navigates to the password-entry destination with isManual set to false.
 */
package netconfig.viewmodel

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.netconfig.config.NetConfigWifiListFragment
import com.nortevik.arizesetup.netconfig.config.NetConfigWifiListFragment.Listener
import com.nortevik.network.cloud.wificonfig.WiFi

class WifiItemClickListener(listener: Listener, wifi: WiFi) :
    View.OnClickListener {
    /**
     * Supplies the fragment used both to look up the view model and to find the NavController.
     */
    val listener: Listener
    val wifi: WiFi

    init {
        this.listener = listener
        this.wifi = wifi
    }

    override fun onClick(v: View) {
        // Runs before navigate, so the view model already holds the tapped network when the
        // destination opens.
        NetConfigWifiListFragment.requireViewModel(listener.getFragment()).fillFromWifi(wifi)
        val navController: NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(listener.getFragment())
        // Every list tap passes isManual as false in the navigation arguments.
        val args = Bundle()
        args.putBoolean("isManual", false)
        navController.navigate(
            R.id.action_netConfigWifiListFragment_to_netConfigEnterPasswordFragment,
            args
        )
    }
}
