package app.account.callback

import com.nortevik.arizesetup.account.viewmodel.LoginViewModel

class LoginErrorConsumer(val viewModel: LoginViewModel) : o.b.o.b<Throwable> {

  override fun e(e: Throwable) {
    viewModel.agreementChecked.k(false)
    viewModel.handleError(e)
  }
}
