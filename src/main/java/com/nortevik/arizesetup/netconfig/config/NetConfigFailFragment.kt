/*
 * Shows the screen for a failed Wi-Fi connection during network setup, filling in the base MVVM
 * fragment's layout, variable id and view model hooks. It shares the activity-scoped
 * NetConfigViewModel, blocks system back, and leaves two ways forward: a confirm dialog for
 * skipping Wi-Fi, or relaunching BleGuideActivity to start setup again.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import netconfig.viewmodel.BleGuideHelpClickListener
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity
import com.nortevik.widget.dialog.IOSMsgDialog

class NetConfigFailFragment : BaseMvvmFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_wifi_connect_failed
    }

    override fun getVariableId(): Int {
        return 12
    }

    /**
     * The provider is scoped to the activity rather than this fragment, so every fragment of that
     * activity that asks gets the same NetConfigViewModel instance.
     */
    override fun createViewModel(requestCode: Fragment): BaseViewModel {
        return ViewModelProvider(requireActivity(), ViewModelFactory())[NetConfigViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setupToolbar(context, requireView().findViewById<Toolbar>(R.id.toolbar))
        // Registered with this fragment as lifecycle owner, so the empty handler swallows back
        // presses only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 禁用返回事件
            }
        })

        val finishBtnId: Int = R.id.btn_exit_setup
        val finishBtn: AppCompatButton = requireView().findViewById(finishBtnId)
        finishBtn.setOnClickListener { v: View ->
            onFinishClick(v)
        }

        val restartBtn: AppCompatButton = requireView().findViewById(R.id.btn_restart_setup)
        restartBtn.setOnClickListener { BleGuideActivity.launcher.launch(requireActivity(), false) }
    }

    private fun onFinishClick(v: View) {
        val dialog = IOSMsgDialog.create(childFragmentManager)
        dialog.setTitle(getString(R.string.skip_wifi_connection))
            .setMessage(getString(R.string.skip_wifi_connection_tips))
            .setPositiveButton(getString(R.string.skip), BleGuideHelpClickListener)
            .setNegativeButton(getString(R.string.cancel))
            .config.cancelable = true
        // The builder chain ends in an assignment to cancelable, so the dialog is shown through
        // the reference kept above.
        dialog.show()
    }
}
