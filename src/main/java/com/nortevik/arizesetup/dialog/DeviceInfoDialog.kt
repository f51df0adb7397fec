/*
 * Shows a bottom sheet with a device's image, name, serial code, battery and connection status,
 * and signal rows when the device is online. build stores the DeviceInfo and optional NetworkInfo
 * and then shows the dialog. The ViewBinder from createViewBinder reads those fields only when the
 * view is bound, so they must be set before show. The delete button closes the dialog and then
 * calls the listener given to setOnRemoveClickListener.
 */
package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import app.image.loader.ConnectionStatus
import app.image.loader.ImageLoader
import app.image.loader.SignalLevelMapper
import app.databinding.BindingAdapters
import androidx.fragment.app.FragmentManager

class DeviceInfoDialog : BaseDialog<DeviceInfoDialog>() {
  /**
   * When null, the delete button only closes the dialog.
   */
  var deleteClickListener: View.OnClickListener? = null
  lateinit var data: DeviceInfo
  var networkInfo: NetworkInfo? = null

  companion object {
    fun newInstance(fragmentManager: FragmentManager): DeviceInfoDialog {
      val dialog = DeviceInfoDialog()
      dialog.setFragmentManager(fragmentManager)
      // The rounded background is set here rather than in init, so only dialogs made through
      // newInstance get it.
      dialog.config.backgroundRes = R.drawable.shape_ios_dialog_top_bg
      return dialog
    }
  }

  init {
    // Full width, anchored to the bottom, closable by the user, with a picker-style animation.
    with(config) {
      widthRatio = 1.0f
      heightRatio = 0F
      cancelable = true
      gravity = Gravity.BOTTOM
      animStyle = R.style.DialogAnimationOfPicker
    }
  }

  override fun createViewBinder(): ViewBinder {
    return object : ViewBinder() {
      override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
        // brought back when its activity was recreated, without the device it shows: it closes
        if (!this@DeviceInfoDialog::data.isInitialized) { dialog.dismiss(); return }
        (holder.getView(R.id.btn_cancel) as Button).setOnClickListener(CancelClickListener(dialog))
        val deviceInfo = data
        // The context is null while the dialog is not attached, and then the device image is not
        // loaded.
        context?.let {
          ImageLoader.loadOvalImage(it, deviceInfo.deviceImg, holder.getView(
              R.id.iv_device_icon) as ImageView)
        }
        (holder.getView(R.id.tv_device_name) as TextView).text = deviceInfo.deviceName
        (holder.getView(R.id.tv_code_value) as TextView).text = deviceInfo.SNCode
        (holder.getView(R.id.tv_battery_value) as TextView).text = "${deviceInfo.battery}%"
        (holder.getView(R.id.tv_connection_status_value) as TextView).text = if (deviceInfo.connectStatus == 1)
          (holder.getView(R.id.tv_connection_status_value) as TextView)
              .resources.getString(R.string.online) else (holder.getView(
                R.id.tv_connection_status_value) as TextView).resources.getString(R.string.offline)

        // Only online devices show the network section; offline ones hide cl_online entirely, and
        // an online device without networkInfo keeps the rows as laid out.
        if (deviceInfo.connectStatus == 1) {
          val networkInfo = networkInfo
          if (networkInfo != null) {
            (holder.getView(R.id.tv_network) as TextView).text = SignalLevelMapper.describeNetwork(
                networkInfo)
            (holder.getView(R.id.tv_signal_level) as TextView).text = if (networkInfo.networkRssi == null || networkInfo
                    .networkRssi == 0)
              ""
            else {
              if (networkInfo.networkType == "wifi" || networkInfo.networkType == "ZigBee")
                "${networkInfo.networkRssi} RSSI"
              else
                "${networkInfo.networkRssi} RSRP"
            }

            (holder.getView(R.id.tv_signal_title) as TextView).text =
                when (networkInfo.networkType) {
                  "wifi" -> {
                    // The title follows the network type; any type other than wifi or ZigBee gets
                    // the LTE title.
                    MyApplication.getInstance().getString(
                        R.string.wifi_signal_title)
                  }
                  "ZigBee" -> {
                    MyApplication.getInstance().getString(R.string.zigbee_signal_title)
                  }
                  else -> {
                    MyApplication.getInstance().getString(R.string.lte_signal_strength_title)
                  }
                }
            BindingAdapters.setConnectionStatus(holder.getView(R.id.tv_signal_status) as TextView, SignalLevelMapper.describeSignal(
                networkInfo))
            // Quality buckets: 225 and above is EXCELLENT, 150 to 224 GOOD, 100 to 149 FAIR, 80 to
            // 99 WEAK, anything lower BAD, e.g. 180 gives GOOD and 79 BAD. The quality row is
            // hidden for wifi, and its text is "120 SINR" for a quality of 120, or empty when the
            // quality is null.
            val status = when (networkInfo.networkQuality) {
              null -> ConnectionStatus.NOT_AVAILABLE
              in 225..Int.MAX_VALUE -> ConnectionStatus.EXCELLENT
              in 150..224 -> ConnectionStatus.GOOD
              in 100..149 -> ConnectionStatus.FAIR
              in 80..99 -> ConnectionStatus.WEAK
              else -> ConnectionStatus.BAD
            }
            BindingAdapters.setConnectionStatus(holder.getView(R.id.tv_signal_quality_status) as TextView, status)
            (holder.getView(R.id.tv_signal_quality_status) as TextView).visibility =
                if (networkInfo.networkType == "wifi") View.GONE else View.VISIBLE
            (holder.getView(R.id.tv_signal_quality_title) as TextView).visibility =
                if (networkInfo.networkType == "wifi") View.GONE else View.VISIBLE
            (holder.getView(R.id.tv_signal_quality) as TextView).text =
                if (networkInfo.networkType == "wifi" || networkInfo.networkQuality == null) "" else "${networkInfo.networkQuality} SINR"
          }
        } else {
          (holder.getView(R.id.cl_online) as ConstraintLayout).visibility = View.GONE
        }

        //删除按钮
        (holder.getView(R.id.btn_delete) as Button).setOnClickListener {
          // The dialog is closed before the listener runs, and the listener receives the clicked
          // delete button.
          dialog.dismiss()
          deleteClickListener?.onClick(it)
        }
      }
    }
  }

  /**
   * Returns the dialog so it can be chained before build.
   */
  fun setOnRemoveClickListener(listener: View.OnClickListener?): DeviceInfoDialog {
    deleteClickListener = listener
    return this
  }

  /**
   * Shows the dialog for [deviceInfo]; [networkInfo] fills the signal rows of an online device.
   */
  fun build(deviceInfo: DeviceInfo, networkInfo: NetworkInfo? = null): DeviceInfoDialog {
    // Both fields are set before show so the binder finds them when it binds.
    data = deviceInfo
    this.networkInfo = networkInfo
    return show()
  }

  override fun getLayoutRes(): Int {
    return R.layout.device_info_dialog
  }

  override fun getLayoutView(): View? {
    return null
  }
}
