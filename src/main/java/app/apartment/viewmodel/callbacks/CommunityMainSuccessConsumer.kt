/*
 * Closes the community main screen's dialog when an RxJava item arrives, whatever Boolean value or
 * null it carries.
 */
package app.apartment.viewmodel.callbacks

import com.nortevik.arizesetup.apartment.viewmodel.CommunityMainViewModel
import io.reactivex.functions.Consumer

class CommunityMainSuccessConsumer<T>(private val viewModel: CommunityMainViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as Boolean?).apply {
            viewModel.dismissDialog()
        }
    }
}
