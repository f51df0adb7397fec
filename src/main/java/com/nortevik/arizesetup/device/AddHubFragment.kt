/*
 * Shows the setup step for adding one device model: initView copies the navigation arguments into
 * fields, looks the model up in the app-wide device catalog to fill the tip text and image, and
 * picks the title and button labels for that model. initData wires the back arrow and the continue
 * button. Continue sends a smoke listener straight to its own screen. Every other model goes
 * through cameraTask, which either navigates to the scan screen with the stored fields or asks for
 * camera permission. The permission result is handed to EasyPermissions, which calls cameraTask
 * again once the permission is granted.
 */
package com.nortevik.arizesetup.device

import android.Manifest
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import app.mvvm.observer.ViewModelFactory
import app.image.loader.ImageLoader
import app.device.ui.AddHubFragmentArgs
import com.nortevik.network.cloud.device.DeviceModelInfo
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AddHubFragment : BaseMvvmFragment(), EasyPermissions.PermissionCallbacks {

    private val args: AddHubFragmentArgs by navArgs()

    /**
     * These start as placeholders and are overwritten from the navigation args in initView; the
     * click handlers and cameraTask pass them on to the next screen.
     */
    var locationId: Int = -1
    var hubId: String = ""
    var deviceModel: String = ""
    var unit: String = ""
    var deviceName: String = ""

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return viewModel as DeviceConnectModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_hub

    override fun getVariableId(): Int = 2

    override fun initView(savedInstanceState: Bundle?) {
        locationId = args.locationId
        hubId = args.hubId
        deviceModel = args.deviceModel
        unit = args.unit
        deviceName = args.deviceName
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        // The last entry whose model matches is used
        var deviceInfo: DeviceModelInfo? = null
        // If no catalog entry matches, deviceInfo stays null, so the tip text is cleared and the
        // image loader gets a null source.
        MyApplication.DEVICE_TYPE.deviceTypeDTOs.forEach {
            it.deviceModelInfoList.forEach { deviceModelInfo ->
                if (this.deviceModel == deviceModelInfo.deviceModel) deviceInfo = deviceModelInfo
            }
        }
        tvContent.text = deviceInfo?.addDeviceTips

        val context = context
        // Image loading is skipped when the fragment has no context; the text set above is still
        // applied.
        if (context != null) {
            ImageLoader.loadImage(
                context,
                deviceInfo?.installModelPowerSupplyImg,
                requireView().findViewById<ImageView>(R.id.iv_device)
            )
        }
        // The hub model gets add_hub and the thermostat gets add_thermostat; every other model,
        // smoke listener included, falls through to add_sub.
        if (deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
            requireView().findViewById<TextView>(R.id.tv_1).text = getString(R.string.add_hub)
        } else if (deviceModel == DeviceConfigModel.THERMOSTAT.model) {
            requireView().findViewById<TextView>(R.id.tv_1).text = getString(R.string.add_thermostat)
        } else {
            requireView().findViewById<TextView>(R.id.tv_1).text = getString(R.string.add_sub)
        }

        val btnContinue = requireView().findViewById<Button>(R.id.btn_continue)

        // The smoke listener is the only model that skips scanning, so it is the only one labelled
        // continue_tip; this matches the branch in the click handler below.
        btnContinue.text = if (deviceModel == DeviceConfigModel.SMOKE_LISTENER.model) {
            getString(R.string.continue_tip)
        } else {
            getString(R.string.add_hub_scan)
        }

    }

    override fun initData() {
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener {
            // This branch navigates without checking camera permission, and its bundle does not
            // carry deviceName or isHub.
            if (deviceModel == DeviceConfigModel.SMOKE_LISTENER.model) {
                val navController = it.findNavController()
                // Navigation starts only while this fragment is the current destination. A second
                // tap after navigation has begun finds another destination and does nothing,
                // instead of firing an action that the new destination does not have.
                if (navController.currentDestination != null
                    && navController.currentDestination!!.id == R.id.addHubFragment
                ) {
                    navController.navigate(
                        R.id.action_addHubFragment_to_addSmokeListenerFragment,
                        Bundle().apply {
                            putInt("locationId", locationId)
                            putString("hubId", hubId)
                            putString("unit", unit)
                            putString("deviceModel", deviceModel)
                        })
                }
            } else {
                cameraTask()
            }
        }
    }

    /**
     * The request code 123 here matches the requestPermissions call below. When EasyPermissions
     * reports that permission as granted for that code, it calls this method again, so the scan
     * navigation resumes without another tap.
     */
    @AfterPermissionGranted(123)
    fun cameraTask() {
        if (context?.let { EasyPermissions.hasPermissions(it, Manifest.permission.CAMERA) } == true) {
            // If the view is already gone, nothing happens.
            view?.let {
                val currentDestination = it.findNavController().currentDestination
                if (currentDestination == null || currentDestination.id != R.id.addHubFragment) return
                // Only the smart hub model sets isHub to true; for example, a thermostat sends
                // false to the scan screen.
                val isHub = DeviceConfigModel.SMART_HUB_DS.model == deviceModel
                it.findNavController().navigate(
                    R.id.action_addHubFragment_to_scanFragment,
                    Bundle().apply {
                        putBoolean("isHub", isHub)
                        putInt("locationId", locationId)
                        putString("hubId", hubId)
                        putString("unit", unit)
                        putString("deviceName", deviceName)
                        putString("deviceModel", deviceModel)
                    }
                )
            }

        } else {
            // If the user refuses, they stay on this screen, because onPermissionsDenied does
            // nothing.
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_camera),
                123, Manifest.permission.CAMERA
            )
        }
    }

    /**
     * Left empty because the annotated cameraTask already handles the granted case.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Forwarding is required; without it, neither the callbacks above nor the annotated cameraTask
     * are triggered.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


}
