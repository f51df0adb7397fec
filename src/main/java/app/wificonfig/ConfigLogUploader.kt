/*
 * Records one Wi-Fi configuration attempt and uploads it as a JSON log. Callers set the public
 * fields and add entries to configStates and configResults. toJson packs these into an
 * AppConfigLog, and uploadLog sends that JSON through WiFiConfigApi. On success the fields are
 * reset and the "wifi_config_log" preferences are cleared; on failure a request is saved there
 * under "log" instead. Each upload subscription is added to disposables, which clear disposes.
 */
package app.wificonfig

import app.core.session.AppDependencies
import app.core.Session as WiFiConfigSession
import app.dependencies.base.BaseRepository as BaseConfigHandler
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.network.cloud.wificonfig.UploadConfigLogRequest
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import com.nortevik.wificonfig.model.AppConfigLog
import com.nortevik.wificonfig.model.DeviceInfo
import com.nortevik.wificonfig.model.MaskedWiFiConfig
import com.google.gson.Gson
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ConfigLogUploader(session: WiFiConfigSession) : BaseConfigHandler(session) {
    var configMode: String = ""
    var connectSuccess: Boolean = false
    var apartmentId: Int? = null
    var deviceInfo: DeviceInfo? = null
    var maskedConfig: MaskedWiFiConfig? = null
    var deviceMac: String? = null
    var configId: String? = null
    var extraInfo: String? = null
    var appVersion: String = ""
    var errorMessage: String = ""
    var phoneModel: String = ""

    /** The error that stopped the config: kept in [errorMessage], which fills the log's errorMessage. */
    var configError: String?
        get() = errorMessage
        set(value) {
            // A null error is stored as an empty string, so errorMessage never holds null.
            errorMessage = value.orEmpty()
        }

    val gson = Gson()

    val configStates = mutableListOf<ConfigStateResponse>()
    val configResults = mutableListOf<ConfigStateResponse>()

    val api = WiFiConfigApi(AppDependencies.apiClient)
    var disposables = CompositeDisposable()

    fun toJson(): String {
        // The arguments are positional, so their order must match the AppConfigLog constructor;
        // swapping phoneModel and appVersion, for example, would mislabel both in the JSON.
        return gson.toJson(AppConfigLog(
                configMode,
                connectSuccess,
                errorMessage,
                phoneModel,
                appVersion,
                deviceInfo,
                configStates,
                configResults,
                maskedConfig))
    }

    fun reset() {
        configMode = ""
        connectSuccess = false
        errorMessage = ""
        phoneModel = ""
        appVersion = ""
        deviceInfo = null
        maskedConfig = null
        configStates.clear()
        configResults.clear()
        deviceMac = null
        apartmentId = null
        configId = null
    }

    fun uploadLog() {
        // toJson runs at once, when uploadLog is called, so the uploaded log is a snapshot of the
        // fields at that moment. In the request a null apartmentId is sent as 0, and a null
        // configId or deviceMac is sent as an empty string.
        Observable.just(toJson())
                .filter(NonEmptyFilter)
                .flatMapCompletable { log: String ->
                    api.uploadConfigLog(
                            apartmentId ?: 0,
                            phoneModel,
                            configId.orEmpty(),
                            log,
                            "",
                            deviceMac.orEmpty())
                }
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action {
                    override fun run() {
                        reset()
                        // Success also removes any log saved by an earlier failed upload, because
                        // both use this preferences file.
                        SPUtils.getInstance("wifi_config_log").clear()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // toJson is called again here, so the saved log shows the fields as they
                        // are when the upload fails. Only one log is kept, because each failure
                        // overwrites the "log" key.
                        t.printStackTrace()
                        // Keep the log locally so it can be uploaded later
                        SPUtils.getInstance("wifi_config_log")
                                .put("log", gson.toJson(
                                        UploadConfigLogRequest(
                                                apartmentId ?: 0,
                                                phoneModel,
                                                configId.orEmpty(),
                                                toJson(),
                                                deviceMac.orEmpty(),
                                                deviceMac.orEmpty())
                                ))
                    }
                })
                .also {
                    disposables.add(it)
                }
    }

    override fun clear() {
        disposables.dispose()
    }
}
