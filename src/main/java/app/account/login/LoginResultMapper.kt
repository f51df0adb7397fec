/*
 * Maps any login response to an already-completed Completable, so the chain finishes without
 * reading the response.
 */
package app.account.login

import com.nortevik.network.cloud.account.LoginResponse
import io.reactivex.Completable
import io.reactivex.functions.Function

object LoginResultMapper : Function<LoginResponse, Completable> {
  override fun apply(it: LoginResponse): Completable {
    return Completable.complete()
  }
}
