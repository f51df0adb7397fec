/*
 * Reacts to a boolean toggle. True stashes the current password and auth selection, then clears
 * and hides the password. False restores both stashed values.
 */
package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.wificonfig.model.WiFiAuth
import androidx.lifecycle.Observer

class WifiAuthToggleConsumer<T>(val viewModel: WiFiConfigViewModel) : Observer<T> {

    override fun onChanged(it: T) {
        if (it as Boolean) {
            // Null values fall back to an empty password and WPA2-PSK, so a later false restores
            // non-null values.
            viewModel.lastPassword = viewModel.password.value ?: ""
            viewModel.authType = viewModel.authData.value ?: WiFiAuth.AUTH_WPA2_PSK
            viewModel.password.setValue("")
            viewModel.isPasswordShown.setValue(false)
        } else {
            // If false arrives without an earlier true, this restores whatever lastPassword and
            // authType already held.
            viewModel.password.setValue(viewModel.lastPassword)
            viewModel.authData.setValue(viewModel.authType)
        }
    }

}
