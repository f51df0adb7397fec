/*
 * Shows the screen that follows a successful network configuration and decides where its finish
 * button leads. It uses the activity-scoped NetConfigViewModel and blocks back navigation. It
 * reads NetConfigManager.options twice: once to label the button and once on click to choose the
 * route. Outside the flow it unwinds to BleGuideActivity; inside the flow it starts device pairing
 * with the stored device's details.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mvvm.observer.ViewModelFactory
import app.netconfig.NetConfigManager
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.AddDeviceActivity
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity
import com.blankj.utilcode.util.ActivityUtils

class NetConfigSuccessFragment : BaseMvvmFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_wifi_connect_success
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun createViewModel(requestCode: Fragment): BaseViewModel {
        // Scoping to requireActivity() gives this fragment the same view model instance as other
        // fragments of the host activity that use this provider.
        return ViewModelProvider(requireActivity(), ViewModelFactory())[NetConfigViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setupToolbar(context, requireView().findViewById<Toolbar>(R.id.toolbar))
        // The callback is tied to this fragment's lifecycle, and its empty handler consumes every
        // back press while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 禁用返回事件
            }
        })

        // The label uses the same options.flow check as onFinishClick, so the text matches the
        // action the click takes.
        if (NetConfigManager.options.flow) {
            requireView().findViewById<Button>(R.id.btn_finish).text = getString(R.string.continue_add_device)
        } else {
            requireView().findViewById<Button>(R.id.btn_finish).text = getString(R.string.finish)
        }

        val finishBtnId: Int = R.id.btn_finish
        val finishBtn: AppCompatButton = requireView().findViewById(finishBtnId)
        finishBtn.setOnClickListener { v: View ->
            onFinishClick(v)
        }
    }

    /**
     * 完成配网，需要判断是否是接入设备流程；如果是则跳转接入流程
     */
    private fun onFinishClick(v: View) {
        val options = NetConfigManager.options

        if (!options.flow) {
            // 非接入流程
            ActivityUtils.finishToActivity(BleGuideActivity::class.java, true)
        } else {
            val info = options.device
            // If no device is stored in options, the click does nothing in the flow case.
            info?.let {
                val type = it.locationId
                val model = it.deviceModel
                AddDeviceActivity.launcher.pairingMode(
                    requireActivity(),
                    2,
                    true,
                    null,
                    type,
                    null,
                    it.unit,
                    it.deviceName,
                    model,
                    null,
                    null
                )
            }
        }
    }
}
