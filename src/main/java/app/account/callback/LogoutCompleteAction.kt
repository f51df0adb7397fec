/*
 * Runs when a logout call completes: it clears the view model's session, then sets loggedOut to
 * true so observers react.
 */
package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.AccountViewModel
import com.nortevik.arizesetup.account.viewmodel.AccountViewModel.Companion.clearSession
import io.reactivex.functions.Action

class LogoutCompleteAction(val viewModel: AccountViewModel) : Action {

  override fun run() {
    viewModel.clearSession()
    viewModel.loggedOut.setValue(true)
  }
}
