/*
 * An RxJava Consumer for error callbacks that casts the received value to Throwable and passes it
 * to handleError.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel
import io.reactivex.functions.Consumer

class UnitDetailErrorConsumer<T>(private val viewModel: UnitViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).also {
            viewModel.handleError(it)
        }
    }

}
