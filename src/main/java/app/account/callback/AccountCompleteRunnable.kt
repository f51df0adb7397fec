package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.AccountViewModel

class AccountCompleteRunnable(val viewModel: AccountViewModel) : o.b.o.a {

  override fun run() {
    viewModel.clearSession()
    viewModel.loginResult.k(true)
  }
}
