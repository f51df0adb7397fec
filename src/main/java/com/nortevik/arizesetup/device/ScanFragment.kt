/*
 * Reads a device's QR code with the scan kit's RemoteView and submits it to the cloud as the new
 * device's serial. beforeBinding copies the navigation arguments into fields. initView builds the
 * RemoteView, whose result callback pauses scanning, stores the code and calls addDevice. A
 * successful add comes back through addedDeviceId and leads to the connect screen. Cloud errors
 * reach handleUiEvent, which routes them to a failure screen or resumes scanning.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.device.ui.ScanClickListener
import app.device.ui.ScanFragmentArgs
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import com.blankj.utilcode.util.ActivityUtils
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.arizesetup.dialog.ScanDialog
import com.nortevik.network.cloud.CloudErrorCode

/**
 * Scans the QR code of the device being added (the camera view of the scan kit in `rim`); the code read is added
 * like a typed serial number: hub -> addHub, thermostat -> addThermostat, other devices -> addSubDevice.
 */
class ScanFragment : BaseMvvmFragment() {

    private val args: ScanFragmentArgs by navArgs()

    /**
     * These fields copy the navigation arguments, plus the last scanned code, so every onward
     * screen receives the same values.
     */
    private var isHub = true
    private var locationId = -1
    private var hubId = ""
    private var unit = ""
    private var deviceName = ""
    private var deviceModel = ""
    private var snCode = ""

    var remoteView: RemoteView? = null
    private var scanLineAnimation: TranslateAnimation? = null

    override fun getLayoutId() = R.layout.fragment_scan

    override fun getVariableId() = 5

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // This sets the base class's viewModel field to a DeviceConnectModel; every later
        // getConnectModel cast relies on it.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return getConnectModel()
    }

    override fun beforeBinding() {
        locationId = args.locationId
        hubId = args.hubId
        unit = args.unit
        deviceName = args.deviceName
        deviceModel = args.deviceModel
        // Only the smart hub model counts as a hub. Every other model, thermostat included, gives
        // false, and this value is passed on to the following screens.
        isHub = DeviceConfigModel.SMART_HUB_DS.model == deviceModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        remoteView = RemoteView.Builder().setContext(requireActivity()).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()
        remoteView?.setOnResultCallback(OnResultCallback { result ->
            if (result != null && result.isNotEmpty() && result[0] != null
                && !TextUtils.isEmpty(result[0].getOriginalValue())
            ) {
                // one code at a time: scanning goes on only if adding it fails
                remoteView?.pauseContinuouslyScan()
                // The code is kept in a field because the success observer and the add-failed
                // route pass it on later.
                snCode = result[0].getOriginalValue().trim()
                addDevice()
            }
        })
        // The fragment's lifecycle is forwarded to the RemoteView by hand: onCreate here, then
        // onStart, onResume, onPause, onStop and onDestroy in the overrides below.
        remoteView?.onCreate(savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.rim).addView(
            remoteView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun initData() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(ScanClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_flashlight).setOnClickListener {
            remoteView?.switchLight()
            it.isSelected = remoteView?.getLightStatus() == true
        }
        requireView().findViewById<LinearLayout>(R.id.ll_sn_code).setOnClickListener {
            it.findNavController().navigate(
                R.id.action_scanFragment_to_enterSNCodeFragment,
                bundleOf(
                    "isHub" to isHub,
                    "locationId" to locationId,
                    "hubId" to hubId,
                    "unit" to unit,
                    "deviceName" to deviceName,
                    "deviceModel" to deviceModel
                )
            )
        }
        requireView().findViewById<LinearLayout>(R.id.tv_tip).setOnClickListener {
            ScanDialog().setFragmentManager(childFragmentManager).setOutCancel(true).show()
        }

        // Once the model reports the id the cloud gave the new device, this moves to the connect
        // screen with that id and the scanned code.
        getConnectModel().addedDeviceId.observe(viewLifecycleOwner, Observer { deviceId ->
            view?.findNavController()?.navigate(
                R.id.action_scanFragment_to_deviceConnectFragment,
                bundleOf(
                    "isHub" to isHub,
                    "unit" to unit,
                    "locationId" to locationId,
                    "hubId" to hubId,
                    "snCode" to snCode,
                    "deviceId" to deviceId,
                    "deviceName" to deviceName,
                    "deviceModel" to deviceModel
                )
            )
        })
    }

    private fun addDevice() {
        // The model decides which cloud call is made. A thermostat goes to addThermostat with just
        // the location and code. Any model other than the hub and thermostat goes to addSubDevice
        // and also needs the hubId it will belong to.
        when (deviceModel) {
            DeviceConfigModel.SMART_HUB_DS.model -> getConnectModel().addHub(locationId, snCode, null, deviceModel)
            DeviceConfigModel.THERMOSTAT.model -> getConnectModel().addThermostat(locationId, snCode)
            else -> getConnectModel().addSubDevice(locationId, snCode, hubId, deviceModel)
        }
    }

    override fun handleUiEvent(message: CloudErrorMessage): Boolean {
        val errorCode = message.code.code
        // Without a view there is nowhere to navigate, so the message is left to the base class,
        // and scanning stays paused.
        val navController = view?.findNavController() ?: return false
        // A wrong serial or device type goes to the scan-failed screen; this Bundle carries the
        // error code but not snCode.
        if (errorCode == CloudErrorCode.SN_CODE_ERROR.code || errorCode == CloudErrorCode.DEVICE_TYPE_ERROR.code) {
            navController.navigate(
                R.id.action_scanFragment_to_scanFailedFragment,
                bundleOf(
                    "isHub" to isHub,
                    "locationId" to locationId,
                    "error" to errorCode,
                    "hubId" to hubId,
                    "unit" to unit,
                    "deviceName" to deviceName,
                    "deviceModel" to deviceModel
                )
            )
            return true
        }
        // Failures reported from the device or its modules go to the add-failed screen, which,
        // unlike the scan-failed screen, also receives snCode.
        if (errorCode == CloudErrorCode.DEVICE_AUTHENTICATION_DAILED.code
            || errorCode == CloudErrorCode.SIMA_UPDATE_DAILED.code
            || errorCode == CloudErrorCode.DEVICE_OUT_TIME.code
            || errorCode == CloudErrorCode.DEVICE_EXECUTION_FAILED.code
            || errorCode == CloudErrorCode.INTERNAL_MODULE_ERROR.code
            || errorCode == CloudErrorCode.DEVICE_NOT_STATUS.code
        ) {
            navController.navigate(
                R.id.action_scanFragment_to_addFailedFragment,
                bundleOf(
                    "snCode" to snCode,
                    "error" to errorCode,
                    "deviceModel" to deviceModel,
                    "isHub" to isHub,
                    "locationId" to locationId,
                    "hubId" to hubId,
                    "unit" to unit,
                    "deviceName" to deviceName
                )
            )
            return true
        }
        // any other failure is shown as a message, and the next code can be scanned
        remoteView?.resumeContinuouslyScan()
        return false
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (scanLineAnimation == null) {
            scanLineAnimation = TranslateAnimation(0f, 0f, 0f, 1200f).apply {
                duration = 3000
                repeatCount = -1
            }
        }
        requireView().findViewById<View>(R.id.scan_qr_line).apply {
            visibility = View.VISIBLE
            startAnimation(scanLineAnimation)
        }
        remoteView?.onResume()
        // Scanning is resumed on each return, which also undoes the pause made when a code was
        // read.
        remoteView?.resumeContinuouslyScan()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here and restarting in onResume stops the line from animating while the
        // screen is paused.
        scanLineAnimation?.cancel()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RemoteView is tied to this view, so it is destroyed and dropped along with it; a
        // recreated view gets a new one from initView.
        remoteView?.onDestroy()
        remoteView = null
    }

    private fun getConnectModel() = viewModel as DeviceConnectModel

    companion object {
        /** Leaves the add-device flow for the unit screen it was started from. */
        @JvmStatic
        fun openUnitActivity(fragment: ScanFragment) {
            // This acts only while the fragment still has a view. It finishes the activities above
            // UnitActivity but keeps UnitActivity itself open, which is what the false argument
            // selects.
            if (fragment.view != null) {
                ActivityUtils.finishToActivity(UnitActivity::class.java, false)
            }
        }
    }
}
