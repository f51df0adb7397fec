/*
 * Rx error callback that casts its value to Throwable, dismisses the view model's dialog, then
 * hands the error to LockViewModel.handleError.
 */
package app.setup.lock

import com.nortevik.arizesetup.device.lock.LockViewModel
import io.reactivex.functions.Consumer

class LockViewModelErrorConsumer<T>(private val viewModel: LockViewModel) : Consumer<T> {
    override fun accept(t: T?) {
        val e = t as Throwable
        viewModel.dismissDialog()
        LockViewModel.handleError(viewModel, e)
    }
}
