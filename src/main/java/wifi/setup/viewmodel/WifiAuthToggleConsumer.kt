package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.wificonfig.model.WiFiAuth
import l.n.q_2

class WifiAuthToggleConsumer<T>(val viewModel: WiFiConfigViewModel) : q_2<T> {

    override fun d(it: T) {
        if (it as Boolean) {
            viewModel.lastPassword = viewModel.password.d() ?: ""
            viewModel.authType = WiFiAuth.AUTH_OPEN
            viewModel.password.k("")
            viewModel.isSubmitting.k(false)
        } else {
            viewModel.password.k(viewModel.lastPassword)
            viewModel.authData.k(viewModel.authType)
        }
    }

}
