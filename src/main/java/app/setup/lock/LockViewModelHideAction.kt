/*
 * Rx Action that dismisses the given LockViewModel's dialog whenever it runs.
 */
package app.setup.lock

import com.nortevik.arizesetup.device.lock.LockViewModel
import io.reactivex.functions.Action

class LockViewModelHideAction(private val viewModel: LockViewModel) : Action {
    override fun run() {
        viewModel.dismissDialog()
    }
}
