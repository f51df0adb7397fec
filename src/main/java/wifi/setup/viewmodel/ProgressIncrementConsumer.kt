/*
 * Advances the displayed percentage by the current step on each tick, clamped to the current
 * limit.
 */
package wifi.setup.viewmodel

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import io.reactivex.functions.Consumer
import kotlin.math.min

class ProgressIncrementConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        viewModel.run {
            // For example, percent 88, step 4 and limit 90 give 90, and later ticks stay at 90.
            progressPercent = min(progressPercent + progressStep, progressLimit)
            progressText.setValue("$progressPercent%")
        }
    }

}
