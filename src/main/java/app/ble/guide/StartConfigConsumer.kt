/*
 * Any emitted value ends the BLE guide's scanning phase and hands off to the network configuration
 * screen, and the response itself is ignored. The device and config ids are read from the view
 * model's config params and copied onto its api object with a fresh BLE config log. Only after
 * that is NetConfigActivity started, so the ids are already set when it opens.
 */
package app.ble.guide

import app.core.common.TimeUtils
import netconfig.log.NetConfigLogRepository
import app.tools.common.util.AppLogger
import com.nortevik.arizesetup.netconfig.config.NetConfigActivity
import com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel
import io.reactivex.functions.Consumer
import com.blankj.utilcode.util.ActivityUtils

class StartConfigConsumer<T> constructor(
    private val viewModel: BleGuideViewModel
) : Consumer<Any> {
    override fun accept(response: Any) {
        // The scan timer is disposed first, before any state is touched.
        viewModel.disposeScanTimer()
        val deviceId = viewModel.configParams().deviceInfo.deviceId
        val configId = viewModel.configParams().deviceInfo.configId
        // This is always 0 here and is logged and copied to the api unchanged.
        val apartmentId = 0
        AppLogger.d("startConfig deviceId = $deviceId apartmentId = $apartmentId")
        viewModel.api.configLog =
            NetConfigLogRepository.NetConfigLog(
                "BLE",
                startTime = TimeUtils.currentTime(),
                logList = mutableListOf(),
                historyLogList = mutableListOf()
            )
        viewModel.api.deviceId = deviceId
        viewModel.api.apartmentId = apartmentId
        viewModel.api.configId = configId
        viewModel.scanning.setValue(false)
        ActivityUtils.startActivity(NetConfigActivity::class.java)
    }
}
