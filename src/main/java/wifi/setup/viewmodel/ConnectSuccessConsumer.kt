/*
 * When the device connection succeeds, posts the CONNECT-to-CONFIG stage change, starts observing
 * network info, and subscribes to the config log on the main thread.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ConnectSuccessConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        Log.d("APN", "Connect Success")
        viewModel.deviceEvents.setValue(WifiConfigStage.CONNECT to WifiConfigStage.CONFIG)
        viewModel.run {
            observeNetworkInfo()
            // Drop any earlier log subscription before starting a new one
            networkInfoSubscription?.let(Disposable::dispose)
            // CacheLogsConsumer stores the emitted logs and then disposes this same subscription.
            networkInfoSubscription = delegate.queryConfigLog()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CacheLogsConsumer(this), ClearDisposableConsumer(this))
        }
    }

}
