/*
 * An RxJava Action whose run calls dismissDialog on its UnitViewModel, as UnitCloseTask does.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel
import io.reactivex.functions.Action

class UnitDetailDismissTask(private val viewModel: UnitViewModel): Action {
    override fun run() {
        viewModel.dismissDialog()
    }

}
