/*
 * Ignores each emitted value and asks the view model to start network info.
 */
package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class ProgressTickConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        viewModel.startNetworkInfo()
    }

}
