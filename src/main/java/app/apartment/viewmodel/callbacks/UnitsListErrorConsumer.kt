/*
 * Passes RxJava errors for the units list to its view model's error handler; non-Throwable items
 * fail the cast.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitsListViewModel
import io.reactivex.functions.Consumer

class UnitsListErrorConsumer<T>(private val viewModel: UnitsListViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).also {
            viewModel.handleError(it)
        }
    }

}
