package netconfig.log

import android.annotation.SuppressLint
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import com.nortevik.wificonfig.model.DeviceInfo
import com.nortevik.wificonfig.model.MaskedWiFiConfig
import com.nortevik.arizesetup.base.repository.BaseRepository
import com.nortevik.arizesetup.base.AppSession
import com.nortevik.arizesetup.base.AppDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NetConfigLogRepository (session: AppSession) : BaseRepository(session) {
    val wifiConfigApi = WiFiConfigApi(AppDependencies.apiClient)

    val gson = d.f.a.a.c.b
    var configLog = NetConfigLog(logList = arrayListOf(), historyLogList = arrayListOf())
    var logVersion: Int? = null
    var ssid: String? = null
    var deviceId: String? = null

    @SuppressLint("CheckResult")
    fun uploadConfigLog() {
        wifiConfigApi.uploadConfigLog(
            l.u.x.w0(logVersion, 0),
            configLog.startTime,
            deviceId ?: "",
            gson.toJson(configLog),
            ssid ?: "",
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadSuccessLogger, UploadFailureLogger)
    }

    override fun release() {}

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
            d.f.a.a.f.a("NetConfigLogRepository", "upload net config log success!")
        }
    }

    object UploadFailureLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            d.f.a.a.f.c("NetConfigLogRepository", "upload net config log fail!")
            error.printStackTrace()
        }
    }

}
