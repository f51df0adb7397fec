/*
 * Shows the step where the user confirms the smoke listener is in pairing mode before it is added
 * under a hub. initView copies the navigation arguments into fields and sets the prompt texts.
 * initData wires the buttons: continue asks the shared DeviceConnectModel to add the sub-device,
 * and each value emitted by addedDeviceId moves on to the connect screen with the same four
 * values.
 */
package com.nortevik.arizesetup.device.smoke

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.observer.ViewModelFactory
import app.smoke.fragment.AddSmokeListenerFragmentArgs
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import kotlinx.android.synthetic.main.fragment_add_smoke_listener.*

class AddSmokeListenerFragment : BaseMvvmFragment() {

    private val args: AddSmokeListenerFragmentArgs by navArgs()
    // These defaults only last until initView copies the navigation arguments over them.
    private var locationId = -1
    private var hubId = ""
    private var deviceModel = ""
    private var unit = ""

    override fun getVariableId(): Int {
        return 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        locationId = args.locationId
        hubId = args.hubId
        deviceModel = args.deviceModel
        unit = args.unit
        tv_1.text = getString(R.string.confirm_in_pairing_mode)
        tv_content.text = getString(R.string.confirm_in_pairing_mode_tips)
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // The model is scoped to this fragment, and the cast on the next line relies on this
        // assignment to the inherited viewModel field.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return getViewModel() as DeviceConnectModel
    }

    //绑定数据
    override fun initData() {
        iv_back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Each tap sends a new add request, using the field values as they are at the moment of
        // the tap.
        btn_continue.setOnClickListener {
            (getViewModel() as DeviceConnectModel).addSubDevice(locationId, "addSubDevice", hubId, deviceModel)
        }

        (getViewModel() as DeviceConnectModel).addedDeviceId.observe(viewLifecycleOwner) {
            // The emitted id itself is not used; the bundle forwards the values this screen
            // received, under the same names it read them by.
            val bundle = Bundle().apply {
                putInt("locationId", locationId)
                putString("hubId", hubId)
                putString("unit", unit)
                putString("deviceModel", deviceModel)
            }
            // If the fragment has no view at that moment, the navigation is silently skipped.
            view?.findNavController()?.navigate(R.id.action_addSmokeListenerFragment_to_smokeListenerConnectFragment, bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_smoke_listener
    }

}
