/*
 * Handles a failed login stream: it resets the agreement checkbox state to false, then passes the
 * throwable to the view model's error handling.
 */
package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.LoginViewModel
import io.reactivex.functions.Consumer

class LoginErrorConsumer(val viewModel: LoginViewModel) : Consumer<Throwable> {

  override fun accept(e: Throwable) {
    viewModel.agreementChecked.setValue(false)
    viewModel.handleError(e)
  }
}
