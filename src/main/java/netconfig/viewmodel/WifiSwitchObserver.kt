/*
 * Observes a Boolean switch and swaps the Wi-Fi credentials in the view model: turning it on
 * saves, then clears, the password and hides it, and turning it off writes the saved values back.
 * lastPassword and currentAuth carry the saved state between the two branches.
 */
package netconfig.viewmodel

import androidx.lifecycle.Observer
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import com.nortevik.wificonfig.model.WiFiAuth

class WifiSwitchObserver(viewModel: NetConfigViewModel) : Observer<Boolean> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun onChanged(isOpen: Boolean) {
        if (isOpen) {
            // Null live values are saved as an empty password and WPA2-PSK auth.
            viewModel.lastPassword = viewModel.passwordLiveData.value ?: ""
            viewModel.currentAuth = viewModel.authLiveData.value ?: WiFiAuth.AUTH_WPA2_PSK
            viewModel.passwordLiveData.value = ""
            viewModel.isPasswordShown.value = false
        } else {
            // If the switch turns off without a prior on, whatever lastPassword and currentAuth
            // already held is restored.
            viewModel.passwordLiveData.value = viewModel.lastPassword
            viewModel.authLiveData.value = viewModel.currentAuth
        }
    }
}
