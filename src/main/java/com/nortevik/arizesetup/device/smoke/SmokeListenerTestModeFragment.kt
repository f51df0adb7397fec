/*
 * Shows the smoke listener test mode screen and either advances to the finish step or leaves the
 * flow. afterBinding copies the navigation arguments into fields that the continue handler later
 * forwards unchanged. Both the back icon and the system back key skip any earlier setup screens by
 * unwinding the activity stack to UnitActivity.
 */
package com.nortevik.arizesetup.device.smoke

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.observer.ViewModelFactory
import app.smoke.fragment.SmokeListenerTestModeFragmentArgs
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.blankj.utilcode.util.ActivityUtils

class SmokeListenerTestModeFragment :
    BaseMvvmFragment() {

    override fun getVariableId(): Int = 2
    override fun getLayoutId(): Int = R.layout.fragment_smoke_listener_test_mode

    val args: SmokeListenerTestModeFragmentArgs by navArgs()
    private var deviceModel: String = ""
    private var unit: String = ""
    private var locationId: Int = -1
    private var hubId: String = ""

    override fun createViewModel(owner: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory())[DeviceConnectModel::class.java]
        return viewModel as DeviceConnectModel
    }

    override fun afterBinding() {
        args.let {
            locationId = it.locationId
            hubId = it.hubId
            deviceModel = it.deviceModel
            unit = it.unit
        }
    }

    override fun initData() {
        requireView().findViewById<ConstraintLayout>(R.id.iv_back)
            .setOnClickListener(TestModeBackClickListener)
        // Enabled from creation, so it takes over the system back key for as long as it is
        // registered.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback stays enabled here, so a back press while the view is gone is
                // consumed and does nothing.
                if (view == null) {
                    return
                }
                // The false flag keeps UnitActivity open and finishes only the activities above
                // it.
                ActivityUtils.finishToActivity(UnitActivity::class.java, false)
            }
        }
        // Passing the fragment as lifecycle owner keeps the callback active only while this
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener {
            // Forwards the four values under the keys the finish screen reads through its
            // generated args.
            it.findNavController().navigate(
                R.id.action_smokeListenerTestModeFragment_to_smokeListenerTestModeFinishFragment,
                Bundle().apply {
                    putInt("locationId", locationId)
                    putString("hubId", hubId)
                    putString("unit", unit)
                    putString("deviceModel", deviceModel)
                },
            )
        }
    }

    /**
     * As a stateless singleton, it holds no reference to this fragment while attached to views.
     */
    object TestModeBackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }
    }
}
