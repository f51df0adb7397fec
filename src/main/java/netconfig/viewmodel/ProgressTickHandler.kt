/*
 * An Rx consumer fed by a Long tick stream that raises the view model's progressPercent by
 * progressStep on each tick, capped at progressLimit, and publishes the result as text.
 */
package netconfig.viewmodel

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Consumer

class ProgressTickHandler(viewModel: NetConfigViewModel) : Consumer<Long> {
    val viewModel: NetConfigViewModel

    init {
        this.viewModel = viewModel
    }

    override fun accept(tick: Long) {
        // Advance the progress by one step, never past the upper bound.
        viewModel.progressPercent = (viewModel.progressPercent
                + viewModel.progressStep).coerceAtMost(viewModel.progressLimit)
        // The tick value itself is never read; with step 10 and limit 95, a value of 90 becomes
        // 95, stays there, and shows "95%".
        viewModel.progressLiveData.value = "${viewModel.progressPercent}%"
    }
}
