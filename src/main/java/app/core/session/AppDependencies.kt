package app.core.session

import android.content.Context
import app.core.session.locator.ServiceLocator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.nortevik.network.NetworkConfig
import com.nortevik.network.cloud.account.LoginResponse
import core.network.api.ApiClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the app's parts share: the application Context, the cloud client (Retrofit at
 * [NetworkConfig.baseUrl]), the current login and the locator of the shared repositories.
 */
object AppDependencies {

    private val retrofits = HashMap<String, Retrofit>()

    /**
     * The login the cloud calls are made with: the one set after login, else the one saved by LoginInfoSaver.
     */
    var loginResponse: LoginResponse? = null
        get() = field ?: GsonUtils.fromJson(SPUtils.getInstance("login").getString("accountInfo"), LoginResponse::class.java)

    val appContext: Context
        get() = Utils.getApp()

    fun getComponent(): Context = appContext

    val retrofit: Retrofit
        @Synchronized get() {
            val baseUrl = NetworkConfig.baseUrl
            return retrofits.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }

    val apiClient: ApiClient
        @JvmName("apiClient") get() = ApiClient(appContext, retrofit)

    val cloudClient: ApiClient
        get() = apiClient

    fun getApiClient(): ApiClient = apiClient

    val serviceCreator: ServiceLocator
        get() = ServiceLocator.of(appContext)

    val repositoryFactory: ServiceLocator
        get() = ServiceLocator.of(appContext)
}
