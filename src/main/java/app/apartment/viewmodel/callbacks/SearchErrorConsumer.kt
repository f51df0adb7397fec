/*
 * Routes RxJava errors from a search to the search view model; items must be Throwable or the cast
 * throws.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.SearchViewModel
import io.reactivex.functions.Consumer

class SearchErrorConsumer<T>(private val viewModel: SearchViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).also {
            viewModel.handleError(it)
        }
    }

}
