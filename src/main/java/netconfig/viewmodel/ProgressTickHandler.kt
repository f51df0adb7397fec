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
                + viewModel.attempts).coerceAtMost(viewModel.timeout)
        viewModel.progressLiveData.value = "${viewModel.progressPercent}%"
    }
}
