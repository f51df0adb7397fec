package app.account.login

import com.nortevik.network.cloud.account.AccountApi
import core.AppDependencies
import core.Session
import core.repository.BaseRepository

class AccountManager(session: Session) : BaseRepository(session) {
  val accountApi: AccountApi = AccountApi(AppDependencies.apiClient)

  override fun release() {
  }
}
