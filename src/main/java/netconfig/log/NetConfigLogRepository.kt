/*
 * Holds the state of one network-configuration attempt and uploads it as a log. Callers fill in
 * configLog and the id fields, then call uploadConfigLog. That call serializes the whole
 * NetConfigLog to JSON with the shared Gson and sends it through WiFiConfigApi on an IO thread.
 * The outcome is only logged, on the main thread, by UploadSuccessLogger or UploadFailureLogger.
 */
package netconfig.log

import android.annotation.SuppressLint
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import com.nortevik.wificonfig.model.DeviceInfo
import com.nortevik.wificonfig.model.MaskedWiFiConfig
import app.dependencies.base.BaseRepository
import app.core.Session as AppSession
import app.core.session.AppDependencies
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NetConfigLogRepository (session: AppSession) : BaseRepository(session) {
    val wifiConfigApi = WiFiConfigApi(AppDependencies.apiClient)

    val gson = GsonUtils.getGson()
    /**
     * Starts empty; logList and historyLogList have no defaults, so both must be supplied here.
     */
    var configLog = NetConfigLog(logList = arrayListOf(), historyLogList = arrayListOf())
    var logVersion: Int? = null
    var ssid: String? = null
    var deviceId: String? = null
    var apartmentId: Int? = null
    var configId: String? = null

    @SuppressLint("CheckResult")
    fun uploadConfigLog() {
        // A missing apartmentId is sent as 0 and a missing configId as an empty string, while
        // deviceId passes through as null. The Disposable from subscribe is dropped, hence the
        // CheckResult suppression, so the upload cannot be cancelled.
        wifiConfigApi.uploadConfigLog(
            apartmentId ?: 0,
            configLog.startTime,
            configId ?: "",
            gson.toJson(configLog),
            deviceId,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadSuccessLogger, UploadFailureLogger)
    }

    /**
     * Nothing is held to release, since the upload subscription is not stored.
     */
    override fun clear() {}

    /**
     * Gson serializes this object whole, so renaming a property changes the keys of the uploaded
     * JSON.
     */
    data class NetConfigLog(
        var configMode: String = "APN",
        var configSuccess: Boolean = false,
        var startTime: String = "",
        var endTime: String = "",
        var deviceInfo: DeviceInfo? = null,
        var logList: MutableList<String>,
        var historyLogList: MutableList<String>,
        var maskedWiFiConfig: MaskedWiFiConfig? = null
    )

    object UploadSuccessLogger : Action {
        override fun run() {
            LogUtils.d("NetConfigLogRepository", "upload net config log success!")
        }
    }

    /**
     * Logs and prints the stack trace without rethrowing, so callers never learn that an upload
     * failed.
     */
    object UploadFailureLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogUtils.e("NetConfigLogRepository", "upload net config log fail!")
            error.printStackTrace()
        }
    }

}
