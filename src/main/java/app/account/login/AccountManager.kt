/*
 * Repository that creates an account API client from the app-wide API client when it is built;
 * clear has nothing to release.
 */
package app.account.login

import com.nortevik.network.cloud.account.AccountApi
import app.core.session.AppDependencies
import app.core.Session
import app.dependencies.base.BaseRepository

class AccountManager(session: Session) : BaseRepository(session) {
  val accountApi: AccountApi = AccountApi(AppDependencies.apiClient)

  override fun clear() {
  }
}
