/*
 * Shows a screen after a device scan fails, with an error text chosen from the cloud error code
 * passed in navigation arguments, and three actions. onViewCreated copies the arguments into
 * fields before wiring clicks. The enter-code handler reads those fields and forwards them
 * unchanged to the serial-code entry screen. Back and rescan share one enum-based listener that
 * pops the back stack.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import app.device.ui.ScanFailedFragmentArgs
import com.nortevik.network.cloud.CloudErrorCode

class ScanFailedFragment : Fragment() {

    /**
     * These defaults (-1 and empty strings) only hold until onViewCreated overwrites them from the
     * arguments.
     */
    private var locationId: Int = -1
    private var errorCode = -1
    private var hubId: String = ""
    private var unit: String = ""
    private var deviceName: String = ""
    private var deviceModel: String = ""
    private val args by navArgs<ScanFailedFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.scan_failed_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        locationId = args.locationId
        hubId = args.hubId
        unit = args.unit
        deviceName = args.deviceName
        deviceModel = args.deviceModel
        errorCode = args.error
        // Only these two error codes replace tv_error's text; any other value, including -1,
        // leaves the text from the layout.
        if (errorCode == CloudErrorCode.SN_CODE_ERROR.code) {
            requireView().findViewById<TextView>(R.id.tv_error).text =
                getString(R.string.sn_code_error_code)
        } else if (errorCode == CloudErrorCode.DEVICE_TYPE_ERROR.code) {
            requireView().findViewById<TextView>(R.id.tv_error).text =
                getString(R.string.device_type_error_code)
        }
        requireView().findViewById<ConstraintLayout>(R.id.iv_back)
            .setOnClickListener(NavigationClickListener.BACK_LISTENER)
        requireView().findViewById<Button>(R.id.rescan)
            .setOnClickListener(NavigationClickListener.RESCAN_LISTENER)
        requireView().findViewById<Button>(R.id.enter_code).setOnClickListener {
            // The first argument is true only when the model string equals SMART_HUB_DS's model;
            // both branches otherwise pass the same five values.
            if (deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
                it.findNavController().navigate(
                    ScanFailedFragmentDirections.actionScanFailedFragmentToEnterSNCodeFragment(
                        true,
                        locationId,
                        hubId,
                        unit,
                        deviceName,
                        deviceModel
                    )
                )
            } else {
                it.findNavController().navigate(
                    ScanFailedFragmentDirections.actionScanFailedFragmentToEnterSNCodeFragment(
                        false,
                        locationId,
                        hubId,
                        unit,
                        deviceName,
                        deviceModel
                    )
                )
            }
        }
    }

    /**
     * Each enum constant is a single shared instance, so one listener object per action serves
     * every view it is attached to, and onClick branches on which constant received the click.
     */
    private enum class NavigationClickListener : View.OnClickListener {
        BACK_LISTENER, RESCAN_LISTENER;

        override fun onClick(v: View?) {
            when (this) {
                BACK_LISTENER -> {
                    // v is nullable in the interface, so with the ?. calls a null view makes the
                    // click do nothing.
                    v?.findNavController()?.popBackStack()
                }
                RESCAN_LISTENER -> {
                    // Rescan returns to the previous back-stack entry, exactly as back does.
                    v?.findNavController()?.popBackStack()
                }
            }
        }
    }
}
