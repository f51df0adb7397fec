/*
 * Shows a thermostat's details in a dialog anchored at the bottom, with cancel and delete buttons.
 * Callers set data, or its alias deviceInfo, before binding, and may set deviceDetail and a delete
 * listener; bind reads them when it runs. The icon, name, code, battery and online state come from
 * data. On/off status, Wi-Fi signal text, a signal-quality badge and the network name come from
 * deviceDetail and are shown only when data has connectStatus 1. Otherwise the status reads Off
 * and the signal and network rows are hidden.
 */
package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.databinding.BindingAdapters
import app.image.loader.ConnectionStatus
import app.image.loader.ImageLoader
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.thermostat.GetDeviceDetailResponse
import com.nortevik.widget.dialog.BaseDialog

class ThermostatInfoDialog : BaseDialog<ThermostatInfoDialog>() {
    /**
     * Holds the device being shown. Reading it, directly or through deviceInfo, before it is
     * assigned throws UninitializedPropertyAccessException, so bind checks isInitialized before
     * touching it.
     */
    lateinit var data: DeviceInfo

    /**
     * Optional. While it is null, an online device shows empty status, empty signal text, a
     * NOT_AVAILABLE badge and no network name.
     */
    var deviceDetail: GetDeviceDetailResponse? = null
    /**
     * Called with the tapped delete button after the dialog has been dismissed; while null, delete
     * only closes the dialog.
     */
    var onDeleteListener: View.OnClickListener? = null

    /**
     * Alias of data that reads and writes the same field.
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
     * Runs at construction, so the settings hold before the dialog is first shown; a touch outside
     * the dialog cancels it.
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

    override fun layoutId() = R.layout.dialog_thermostat_info

    override fun layoutView(): View? = null

    override fun initView() {}

    override fun createViewBinder(): ViewBinder {
        return object : ViewBinder() {
            override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
                // brought back when its activity was recreated, without the device it shows: it closes
                if (!this@ThermostatInfoDialog::data.isInitialized) { dialog.dismiss(); return }
                (holder.getView(R.id.btn_cancel) as Button).setOnClickListener(
                    ThermostatInfoCancelListener(dialog)
                )

                val info = data
                // The icon loads only while the dialog has a context; without one, the image view
                // is left untouched.
                this@ThermostatInfoDialog.context?.let {
                    ImageLoader.loadOvalImage(
                        it,
                        info.deviceImg,
                        holder.getView(R.id.iv_device_icon) as ImageView
                    )
                }

                (holder.getView(R.id.tv_device_name) as TextView).text = info.deviceName
                (holder.getView(R.id.tv_code_value) as TextView).text = info.SNCode
                (holder.getView(R.id.tv_battery_value) as TextView).text = "${info.battery}%"
                (holder.getView(R.id.tv_connection_status_value) as TextView).apply {
                    // A connectStatus of 1 reads online and any other value offline; the string
                    // comes from the text view's own resources.
                    text = if (info.connectStatus == 1)
                        resources.getString(R.string.online)
                    else
                        resources.getString(R.string.offline)
                }

                // When online, the status comes from deviceDetail.status: no detail or a null
                // status gives empty text, 0 gives Off and any other value gives On. Both branches
                // set each row's visibility explicitly, so binding again after a change in state
                // shows or hides the rows to match.
                if (info.connectStatus == 1) {
                    (holder.getView(R.id.tv_status_value) as TextView).text =
                        when (deviceDetail?.status) { null -> ""; 0 -> "Off"; else -> "On" }
                    // Made visible here because the offline branch sets this row to GONE.
                    holder.getView(R.id.ll_wifi_singnal).visibility = View.VISIBLE
                    (holder.getView(R.id.tv_wifi_signal_value) as TextView).text =
                        if (deviceDetail?.networkRssi == null || deviceDetail?.networkRssi == 0) "" else "${deviceDetail?.networkRssi} RSSI"
                    // When rssi is null or 0, the signal text is empty and the badge is
                    // NOT_AVAILABLE.
                    BindingAdapters.setConnectionStatus(
                        holder.getView(R.id.tv_wifi_signal_value_status) as TextView,
                        when {
                            // This case is checked first, so the !! reads in the later cases only
                            // ever see a non-null rssi.
                            deviceDetail?.networkRssi == null||deviceDetail?.networkRssi==0-> ConnectionStatus.NOT_AVAILABLE
                            // The bands are tested from the top down: -30 and above, including any
                            // positive value, is EXCELLENT; -31 to -67 is GOOD; -68 to -75 is
                            // FAIR; -76 to -85 is WEAK; and anything below falls to BAD. For
                            // example, -70 fails the first two tests and lands in FAIR, while -90
                            // falls through to BAD.
                            deviceDetail?.networkRssi!! >= -30 -> ConnectionStatus.EXCELLENT
                            deviceDetail?.networkRssi!! <= -31 && deviceDetail?.networkRssi!! >= -67 -> ConnectionStatus.GOOD
                            deviceDetail?.networkRssi!! <= -68 && deviceDetail?.networkRssi!! >= -75 -> ConnectionStatus.FAIR
                            deviceDetail?.networkRssi!! <= -76 && deviceDetail?.networkRssi!! >= -85 -> ConnectionStatus.WEAK
                            else -> ConnectionStatus.BAD
                        }
                    )
                    (holder.getView(R.id.tv_network_title) as TextView).visibility = View.VISIBLE
                    (holder.getView(R.id.tv_network) as TextView).visibility = View.VISIBLE
                    (holder.getView(R.id.tv_network) as TextView).text = deviceDetail?.networkSsid
                } else {
                    (holder.getView(R.id.tv_status_value) as TextView).text = "Off"
                    // When offline, the status is forced to Off and the signal and network rows
                    // are hidden, whatever deviceDetail holds.
                    holder.getView(R.id.ll_wifi_singnal).visibility = View.GONE
                    (holder.getView(R.id.tv_network_title) as TextView).visibility = View.GONE
                    (holder.getView(R.id.tv_network) as TextView).visibility = View.GONE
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
