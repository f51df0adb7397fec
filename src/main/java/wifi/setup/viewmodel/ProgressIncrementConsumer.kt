package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer
import kotlin.math.min

class ProgressIncrementConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        viewModel.run {
            configStep = min(configStep + stepIndex, networkTimeout)
            progressText.setValue("$configStep%")
        }
    }

}
