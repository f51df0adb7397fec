package app.account.login

import com.nortevik.network.cloud.account.LoginResponse
import d.f.a.a.c
import d.f.a.a.j

object LoginInfoSaver : o.b.o.b<LoginResponse> {
  override fun e(loginResponse: LoginResponse?) {
    val jsonString = c.b(loginResponse)
    val cacheHelper = j.b("login")
    cacheHelper.h("accountInfo", jsonString)
  }
}
