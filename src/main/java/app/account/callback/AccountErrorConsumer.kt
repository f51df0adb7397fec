package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.AccountViewModel

class AccountErrorConsumer(val viewModel: AccountViewModel) : o.b.o.b<Throwable> {

  override fun e(e: Throwable?) {
    viewModel.clearSession()
    viewModel.loginResult.k(true)
  }
}
