/*
 * Shows the last step of the smoke listener test mode and routes the user out of it. afterBinding
 * copies the navigation arguments into four fields, and the click handlers set up in initData read
 * those fields. The reset path therefore forwards whatever values were copied, or the -1 and empty
 * defaults if afterBinding has not run.
 */
package com.nortevik.arizesetup.device.smoke

import android.os.Bundle
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.observer.ViewModelFactory
import app.smoke.fragment.SmokeListenerTestModeFinishFragmentArgs
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel

class SmokeListenerTestModeFinishFragment :
    BaseMvvmFragment() {

    override fun getVariableId(): Int = 2
    override fun getLayoutId(): Int = R.layout.fragment_smoke_listener_test_mode_finish

    /**
     * Resolved lazily from the fragment's arguments on first access, so reading it before
     * arguments are set throws.
     */
    val args: SmokeListenerTestModeFinishFragmentArgs by navArgs()
    private var deviceModel: String = ""
    private var unit: String = ""
    private var locationId: Int = -1
    private var hubId: String = ""

    override fun createViewModel(owner: Fragment): BaseViewModel {
        // Scoped to this fragment, so each instance of this screen gets its own model rather than
        // sharing the one from the previous test-mode screen.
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
        // The back icon behaves like the system back key, including any callbacks registered on
        // the activity's dispatcher.
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<Button>(R.id.btn_finish).setOnClickListener {
            // Ends the whole host activity, not just this destination.
            activity?.finish()
        }
        requireView().findViewById<Button>(R.id.btn_no_red).setOnClickListener {
            // The bundle keys must match the argument names of the reset destination, which
            // receives the same four values this screen was given.
            it.findNavController().navigate(
                R.id.action_smokeListenerTestModeFinishFragment_to_resetSmokeListenerFragment,
                Bundle().apply {
                    putInt("locationId", locationId)
                    putString("hubId", hubId)
                    putString("unit", unit)
                    putString("deviceModel", deviceModel)
                },
            )
        }
    }
}
