/*
 * Shared click listener that navigates from the Wi-Fi list page to the network-not-found page,
 * passing no arguments.
 */
package com.nortevik.arizesetup.netconfig.config

import android.view.View
import androidx.navigation.Navigation
import com.nortevik.arizesetup.R

object NavigateToNotFindListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_netConfigWifiListFragment_to_netConfigWifiNotFindFragment,
                null)

    }
}
