/*
 * Shows one sub-device's details in a dialog anchored at the bottom, with buttons to close it or
 * to ask for the device to be deleted. Callers must set data, or its alias deviceInfo, before the
 * view is bound. They may also set networkInfo and a delete listener, and the binder from
 * createViewBinder reads all three when bind runs. Bind fills the icon, name, code, status,
 * battery and online state from data. It adds signal text and a status badge only when the device
 * is online and networkInfo is present, and otherwise hides the online section.
 */
package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BindingAdapters
import app.image.loader.ImageLoader
import app.image.loader.SignalLevelMapper
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.widget.dialog.BaseDialog

class SubDeviceInfoDialog : BaseDialog<SubDeviceInfoDialog>() {
    /**
     * Holds the device being shown. Reading it, directly or through deviceInfo, before anything
     * assigns it throws UninitializedPropertyAccessException, so bind checks isInitialized before
     * touching it.
     */
    lateinit var data: DeviceInfo
    /**
     * Optional; while it is null the online section is hidden even for a connected device.
     */
    var networkInfo: NetworkInfo? = null
    /**
     * Called with the tapped delete button after the dialog has been dismissed; while null, delete
     * only closes the dialog.
     */
    var onDeleteListener: View.OnClickListener? = null

    /**
     * Alias of data: get and set both use the same lateinit field, so either name reaches the same
     * value.
     */
    var deviceInfo: DeviceInfo
        get() = data
        set(value) {
            data = value
        }

    /**
     * Alias of onDeleteListener and shares its single stored value.
     */
    var onRemoveClickListener: View.OnClickListener?
        get() = onDeleteListener
        set(value) {
            onDeleteListener = value
        }

    /**
     * Runs at construction, so every instance has these settings before it is shown; a touch
     * outside the dialog cancels it.
     */
    init {
        dialogConfig.apply {
            widthScale = 1f
            heightScale = 0f
            cancelOnTouchOutside = true
            gravity = Gravity.BOTTOM
            animStyle = R.style.DialogAnimationOfPicker
        }
    }

    override fun layoutId() = R.layout.sub_device_info_dialog

    override fun layoutView(): View? = null

    override fun initView() {}

    override fun createViewBinder(): ViewBinder {
        return object : ViewBinder() {
            override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
                // brought back when its activity was recreated, without the device it shows: it closes
                if (!this@SubDeviceInfoDialog::data.isInitialized) { dialog.dismiss(); return }
                (holder.getView(R.id.btn_cancel) as Button).setOnClickListener(
                    SubDeviceInfoCancelListener(dialog)
                )

                // Read once into a local so all the lines below use the same instance.
                val info = data
                // The icon loads only while the dialog has a context; without one, the image view
                // is left untouched.
                this@SubDeviceInfoDialog.context?.let {
                    ImageLoader.loadOvalImage(
                        it,
                        info.deviceImg,
                        holder.getView(R.id.iv_device_icon) as ImageView
                    )
                }

                (holder.getView(R.id.tv_device_name) as TextView).text = info.deviceName
                (holder.getView(R.id.tv_code_value) as TextView).text = info.SNCode
                (holder.getView(R.id.tv_detected_value) as TextView).text = info.status
                (holder.getView(R.id.tv_battery_value) as TextView).text = "${info.battery}%"
                (holder.getView(R.id.tv_connection_status_value) as TextView).text =
                    if (info.connectStatus == 1)
                        // A connectStatus of 1 counts as online; every other value, including 0,
                        // shows offline.
                        getString(R.string.online)
                    else
                        getString(R.string.offline)

                // The same connectStatus test gates the signal details, so an offline device
                // always has its online section hidden.
                if (info.connectStatus == 1) {
                    if (networkInfo != null){
                        networkInfo?.let {
                            (holder.getView(R.id.tv_signal_level) as TextView).text =
                                if (it.networkRssi == null || it.networkRssi == 0) {
                                    ""
                                } else {
                                    // This is an exact, case-sensitive match: "wifi" and "ZigBee"
                                    // get the RSSI unit and any other type gets RSRP, so an rssi
                                    // of -60 on "wifi" gives "-60 RSSI". A null or 0 rssi has
                                    // already produced empty text before this check runs.
                                    if (it.networkType == "wifi"||it.networkType == "ZigBee") {
                                        "${it.networkRssi} RSSI"
                                    } else {
                                        "${it.networkRssi} RSRP"
                                    }
                                }
                            // SignalLevelMapper computes the badge from the whole NetworkInfo,
                            // even when the signal text above came out empty.
                            BindingAdapters.setConnectionStatus(
                                holder.getView(
                                    R.id.tv_signal_status
                                ) as TextView, SignalLevelMapper.toConnectionStatus(
                                    it
                                )
                            )
                        }
                    }else{
                        (holder.getView(R.id.cl_online) as ConstraintLayout).visibility = View.GONE
                    }
                } else {
                    (holder.getView(R.id.cl_online) as ConstraintLayout).visibility = View.GONE
                }

                (holder.getView(R.id.btn_delete) as Button).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        // The dialog is dismissed first, and only then is the tapped delete button
                        // handed to onDeleteListener.
                        dialog.dismiss()
                        onDeleteListener?.onClick(v)
                    }

                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
