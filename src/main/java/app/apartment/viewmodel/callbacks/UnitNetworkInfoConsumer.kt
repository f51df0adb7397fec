/*
 * Publishes each network info item, or null, into the unit view model's signalInfo LiveData;
 * setting value must happen on the main thread.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import io.reactivex.functions.Consumer

class UnitNetworkInfoConsumer<T>(private val viewModel: UnitViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as NetworkInfo?).also {
            viewModel.signalInfo.value = it
        }
    }

}
