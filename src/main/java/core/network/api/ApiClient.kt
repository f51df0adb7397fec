package core.network.api

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.core.session.AppDependencies
import com.nortevik.cloud.common.CloudContext
import retrofit2.Retrofit
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Provides what every cloud call needs besides its own data: the [Retrofit] that reaches the cloud and
 * the [CloudContext] of the call (the current login, a trace id, the phone's locale and the client's identity).
 */
class ApiClient(private val context: Context, val retrofit: Retrofit) {

    fun createContext(method: String): CloudContext {
        val login = AppDependencies.loginResponse
        return CloudContext(
            traceId = UUID.randomUUID().toString().replace("-", ""),
            method = method,
            token = login?.token ?: "",
            accountID = login?.accountId ?: 0,
            timeZone = TimeZone.getDefault().id,
            acceptLanguage = Locale.getDefault().toLanguageTag(),
            osInfo = "Android ${Build.VERSION.RELEASE}",
            clientType = CLIENT_TYPE,
            clientVersion = clientVersion(),
            terminalId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            clientInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
        )
    }

    private fun clientVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    companion object {
        const val CLIENT_TYPE = "android"
    }
}
