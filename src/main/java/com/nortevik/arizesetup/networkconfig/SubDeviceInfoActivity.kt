/*
 * Shows the details of one sub-device that another screen passes in as a JSON string plus a serial
 * code. beforeInit decodes the extras into two fields, and initData later reads them to set three
 * view-model flags and to fill the image, text views and signal badges. If no NetworkInfo is
 * available, only the two finish listeners are wired. Views come from getCachedView, which
 * remembers findViewById results per id, and the companion start method builds the intent with the
 * same extra keys that beforeInit reads.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.SubDeviceInfoViewModel
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import app.databinding.ViewIds
import app.image.loader.ConnectionStatus
import app.image.loader.ImageLoader
import app.image.loader.SignalLevelMapper
import app.runtime.StatusBarUtils
import com.blankj.utilcode.util.GsonUtils
import app.databinding.BindingAdapters.applySignalStatus
import java.util.HashMap
import com.nortevik.arizesetup.networkconfig.viewmodel.value

/**
 * @description: 小设备信息页面
 */
class SubDeviceInfoActivity : BaseMvvmActivity() {

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_device_info
    }

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        // The ViewModel is scoped to this activity, so a configuration change gives back the same
        // SubDeviceInfoViewModel instance.
        return ViewModelProviders.of(activity!!).get(SubDeviceInfoViewModel::class.java)
    }

    private var networkInfo: NetworkInfo? = null
    private var deviceSnCode: String? = null

    override fun beforeInit() {
        // Reads the keys written by start and maps the JSON straight onto NetworkInfo; initData
        // depends on both fields already holding these values.
        networkInfo = GsonUtils.fromJson(intent.getStringExtra("sub_device_info"), NetworkInfo::class.java)
        deviceSnCode = intent.getStringExtra("device_sn_code")
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(window, 0f)
        StatusBarUtils.setLightMode(this, true)
    }

    override fun initData() {
        (getCachedView(ViewIds.btn_next) as AppCompatButton).setOnClickListener { finish() }
        (getCachedView(ViewIds.iv_back) as ConstraintLayout).setOnClickListener { finish() }
        networkInfo?.let {
            // A missing serial code is shown as an empty string, not as the text "null".
            val deviceCodeSn = deviceSnCode ?: ""
            with(viewModel as SubDeviceInfoViewModel) {
                // Each flag is a plain boolean taken from the record, for example a non-empty
                // networkId sets isLoading to true and a non-empty status sets isError to true.
                isLoading.value = !it.networkId.isNullOrEmpty()
                isError.value = !it.status.isNullOrEmpty()
                // smart_hub_ds 且不是 wifi 网络
                isEmpty.value =
                    it.deviceModel == DeviceConfigModel.SMART_HUB_DS.model && it.networkType != "wifi"
            }
            ImageLoader.loadUrl(this, it.deviceImg, getCachedView(ViewIds.img_device) as ImageView)
            (getCachedView(ViewIds.tv_device_name) as TextView).text = it.deviceName
            (getCachedView(ViewIds.tv_code_value) as TextView).text = deviceCodeSn
            (getCachedView(ViewIds.tv_detected_value) as TextView).text = it.status
            (getCachedView(ViewIds.tv_battery_value) as TextView).text = it.battery.toString() + "%"
            (getCachedView(ViewIds.tv_connection_status_value) as TextView).text =
                getString(if (it.connectStatus == 1) R.string.online else R.string.offline)
            // Only connectStatus 1 counts as online, and any other value hides the whole signal
            // block. Inside the online branch the level text is the RSSI value with an " RSSI"
            // suffix for wifi or ZigBee and " RSRP" otherwise, so -70 on another network type
            // shows "-70 RSRP", while null or 0 shows blank.
            if (it.connectStatus != 1) {
                (getCachedView(ViewIds.cl_online) as ConstraintLayout).visibility = View.GONE
            } else {
                (getCachedView(ViewIds.cl_online) as ConstraintLayout).visibility = View.VISIBLE
                (getCachedView(ViewIds.tv_signal_level) as TextView).text =
                    if (it.networkRssi != null) if (it.networkRssi != 0) if (it.networkType == "wifi" || it.networkType == "ZigBee") it.networkRssi.toString() + " RSSI" else it.networkRssi.toString() + " RSRP" else "" else ""
                (getCachedView(ViewIds.tv_signal_status) as TextView).applySignalStatus(SignalLevelMapper.map(it))
                // A null networkId leaves the layout's existing text in place, while an empty one
                // clears it.
                if (it.networkId != null) (getCachedView(ViewIds.tv_network) as TextView).text = it.networkId
                (getCachedView(ViewIds.tv_signal_title) as TextView).text =
                    when (it.networkType) {
                        "wifi" -> MyApplication.getInstance()
                            .getString(R.string.wifi_signal_title)
                        "ZigBee" -> MyApplication.getInstance()
                            .getString(R.string.zigbee_signal_title)
                        else -> MyApplication.getInstance()
                            .getString(R.string.lte_signal_strength_title)
                    }
                (getCachedView(ViewIds.tv_signal_quality) as TextView).text =
                    if (it.networkType != "wifi" && it.networkQuality != null) it.networkQuality.toString() + " SINR" else ""
                // Copied into a local val so the smart cast from Int? to Int holds across the
                // range checks below.
                val networkQuality = it.networkQuality
                (getCachedView(ViewIds.tv_signal_quality_status) as TextView).applySignalStatus(
                    when {
                        // Worked cases: 160 falls in 150..224 and gives GOOD, 95 gives WEAK, and
                        // anything under 80, negatives included, falls through to BAD.
                        networkQuality == null -> ConnectionStatus.NOT_AVAILABLE
                        networkQuality >= 225 -> ConnectionStatus.EXCELLENT
                        networkQuality in 150..224 -> ConnectionStatus.GOOD
                        networkQuality in 100..149 -> ConnectionStatus.FAIR
                        networkQuality in 80..99 -> ConnectionStatus.WEAK
                        else -> ConnectionStatus.BAD
                    }
                )
            }
        }

    }

    companion object {

        @JvmStatic
        fun start(context: Context, deviceSnCode: String, response: String?) {
            // The extra keys must match the ones beforeInit reads, or the page opens with null
            // data; response may itself be null.
            val intent = Intent(context, SubDeviceInfoActivity::class.java)
            intent.putExtra("device_sn_code", deviceSnCode)
            intent.putExtra("sub_device_info", response)
            context.startActivity(intent)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A null result from findViewById is stored, but the null check makes the next call look it up
     * again. Call sites cast the result, so a missing id or a different view type throws.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById<View?>(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
