/*
 * Handles RxJava errors for the community main screen by closing its dialog before handing the
 * Throwable to the view model's error handler.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.CommunityMainViewModel
import io.reactivex.functions.Consumer

class CommunityMainErrorConsumer<T>(private val viewModel: CommunityMainViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).also {
            viewModel.dismissDialog()
            viewModel.handleError(it)
        }
    }

}
