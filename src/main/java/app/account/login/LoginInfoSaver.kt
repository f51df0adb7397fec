/*
 * Saves a login response as JSON in the preferences file named login, under the key accountInfo,
 * replacing any value stored there before.
 */
package app.account.login

import com.nortevik.network.cloud.account.LoginResponse
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.functions.Consumer

object LoginInfoSaver : Consumer<LoginResponse> {
  override fun accept(loginResponse: LoginResponse?) {
    val jsonString = GsonUtils.toJson(loginResponse)
    val cacheHelper = SPUtils.getInstance("login")
    cacheHelper.put("accountInfo", jsonString)
  }
}
