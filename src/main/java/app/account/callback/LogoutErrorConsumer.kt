/*
 * Treats a failed logout like a successful one: the error is ignored, the session cleared and
 * loggedOut set to true.
 */
package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.AccountViewModel
import com.nortevik.arizesetup.account.viewmodel.AccountViewModel.Companion.clearSession
import io.reactivex.functions.Consumer

class LogoutErrorConsumer(val viewModel: AccountViewModel) : Consumer<Throwable> {

  override fun accept(e: Throwable?) {
    viewModel.clearSession()
    viewModel.loggedOut.setValue(true)
  }
}
