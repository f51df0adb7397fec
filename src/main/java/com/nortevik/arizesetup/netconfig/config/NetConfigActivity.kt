/*
 * Runs the network configuration screen. getLayoutId, createViewModel and getVariableId supply the
 * layout, a NetConfigViewModel and its binding variable, and initView hands that view model the
 * client from NetConfigManager. Status messages with code 1 or 2 each open a Bluetooth alert
 * dialog, and up navigation goes through the nav host fragment's controller.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.netconfig.NetConfigManager
import app.mvvm.observer.StatusMessage
import app.mvvm.observer.ViewModelFactory
import netconfig.viewmodel.BleGuideBackClickListener
import netconfig.viewmodel.BleGuideClickListener
import app.runtime.StatusBarUtils
import com.blankj.utilcode.util.StringUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.widget.dialog.IOSMsgDialog

class NetConfigActivity : BaseMvvmActivity() {

    override fun getLayoutId(): Int = R.layout.activity_net_config

    /**
     * The provider is scoped to this activity, so later lookups here return the same
     * NetConfigViewModel instead of building a new one.
     */
    override fun createViewModel(activity: FragmentActivity): BaseViewModel = ViewModelProvider(
        this@NetConfigActivity,
        ViewModelFactory()
    )[NetConfigViewModel::class.java]

    override fun getVariableId(): Int = 12

    override fun handleMsgEvent(msg: StatusMessage) {
        // The base handling runs first for every message. Codes other than 1 and 2 get no dialog
        // from this method.
        super.handleMsgEvent(msg)
        when (msg.code) {
            // Bluetooth turned off
            1 -> {
                IOSMsgDialog.create(supportFragmentManager).apply {
                    title =
                        StringUtils.getString(R.string.device_add_device_dialog_bluetooth_turn_off_title)
                    message =
                        (StringUtils.getString(R.string.device_add_device_dialog_bluetooth_turn_off_tip))
                    setPositiveButton(StringUtils.getString(R.string.ok), BleGuideClickListener)
                }.show()
            }
            // Bluetooth disconnected
            2 -> {
                IOSMsgDialog.create(supportFragmentManager).apply {
                    title =
                        StringUtils.getString(R.string.device_add_device_dialog_bluetooth_disconnect_title)
                    message =
                        StringUtils.getString(R.string.device_add_device_dialog_bluetooth_disconnect_tip)
                    // Code 2 confirms with BleGuideBackClickListener, while code 1 uses
                    // BleGuideClickListener.
                    setPositiveButton(StringUtils.getString(R.string.ok), BleGuideBackClickListener)
                }.show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the controller cannot navigate up from the current destination.
        return findNavController(R.id.nav_host_fragment_net_config).navigateUp()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(window, 0f)
        StatusBarUtils.setLightStatusBar(this, true)

        // The cast is needed because viewModel is typed as BaseViewModel. It holds only while
        // createViewModel returns a NetConfigViewModel.
        with(viewModel as NetConfigViewModel) {
            client = NetConfigManager.getNetConfigClient()
        }
    }
}
