/*
 * Shows the screen that follows a successful lock add. beforeBinding copies the navigation
 * arguments into fields, and initView uses them to find the model's installation illustration and
 * to fill the device name and tip texts, so the base class must call beforeBinding first. initData
 * wires two controls: the test-mode button, which forwards only the device id to the lock test
 * screen, and the back icon. The back icon and the system back press both pop the stack to the
 * unit screen.
 */
package com.nortevik.arizesetup.device.lock

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import app.databinding.ViewIds
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import app.image.loader.ImageLoader
import app.mvvm.observer.ViewModelFactory
import com.nortevik.network.cloud.device.DeviceModelInfo
import app.setup.lock.LockAddSuccessfullyFragmentArgs

class LockAddSuccessfullyFragment : BaseMvvmFragment() {

    /**
     * Hold the navigation arguments; they stay empty until beforeBinding copies them in.
     */
    private var subTip = ""
    private var deviceName = ""
    private var deviceId = ""
    private var deviceModel = ""

    private val args: LockAddSuccessfullyFragmentArgs by navArgs()

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return viewModel as DeviceConnectModel
    }

    override fun beforeBinding() {
        val unit = args.unit
        val df = args.deviceName
        val id = args.deviceId
        val dm = args.deviceModel
        subTip = unit
        deviceName = df
        deviceId = id
        deviceModel = dm
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back press is taken over while this fragment is at least started. Popping to
        // unitFragment with inclusive false leaves the unit screen as the top destination.
        requireActivity().getOnBackPressedDispatcher()
            .addCallback(this, object : OnBackPressedCallback(true) {
                public override fun handleOnBackPressed() {
                    view?.let { Navigation.findNavController(it).popBackStack(R.id.unitFragment, false) }
                }
            })
        // The last model entry matching the device model is used
        var deviceInfo: DeviceModelInfo? = null
        for (deviceType in MyApplication.DEVICE_TYPE.deviceTypeDTOs) {
            for (info in deviceType.deviceModelInfoList) {
                if (deviceModel == info.deviceModel) {
                    deviceInfo = info
                }
            }
        }
        // If no model entry matches, deviceInfo stays null and a null illustration source is
        // handed to the loader.
        ImageLoader.loadImage(requireContext(),deviceInfo?.installModelIllustration,requireView().findViewById(ViewIds.iv_illustration_hub))
        requireView().findViewById<TextView>(ViewIds.tv_device_name)
            .setText(getString(R.string.device_name, deviceName))
        requireView().findViewById<TextView>(ViewIds.tv_1)
            .setText(getString(R.string.added_successfully_sub_tip, subTip))
    }

    override fun initData() {
        requireView().findViewById<Button>(ViewIds.btn_run_test_mode).setOnClickListener {
            view?.let {
                Navigation.findNavController(it).navigate(
                    R.id.action_lockAddSuccessfullyFragment_to_lockTestFragment,
                    Bundle().apply {
                        // Only the device id travels to the test screen, under the key "deviceId",
                        // which has to match the name that screen reads.
                        putString("deviceId", deviceId)
                    }

                )
            }
        }
        requireView().findViewById<ConstraintLayout>(ViewIds.iv_back).setOnClickListener(
            BackClickListener()
        )
    }

    fun onViewDestroyedHook() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 5
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_lock_add_successfully

    }

    /**
     * Has no state and finds the controller from the clicked view itself. Its pop target is the
     * same as the back-press callback's, so the icon and the system back behave alike.
     */
    class BackClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            Navigation.findNavController(view).popBackStack(R.id.unitFragment, false)
        }
    }
}
