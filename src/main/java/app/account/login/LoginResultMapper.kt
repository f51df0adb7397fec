package app.account.login

import com.nortevik.network.cloud.account.LoginResponse

object LoginResultMapper : o.b.o.c<LoginResponse, Any> {
  override fun apply(it: LoginResponse): Any {
    val result = o.b.p.e.a.b.e
    return result
  }
}
