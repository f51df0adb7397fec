/*
 * Appends the received config log list to the view model's config record, then disposes the
 * network info subscription.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer

class CacheLogsConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: T) {
        Log.d("APN", "Cache logs: $it")
        with(viewModel.configRecord) {
            // The unchecked cast throws ClassCastException if the item is not a List.
            configStates.addAll(it as List<Nothing>)
        }
        viewModel.networkInfoSubscription?.dispose()
    }

}
