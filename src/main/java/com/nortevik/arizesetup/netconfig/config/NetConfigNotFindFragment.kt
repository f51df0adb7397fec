/*
 * Shows the screen used when no Wi-Fi network is found during setup, sharing the activity-scoped
 * NetConfigViewModel with the other setup fragments. Unlike the failed-connection screen, it
 * leaves system back alone. The toolbar's up arrow and the scan-again button both navigate up to
 * the previous destination, while exit-setup asks for confirmation before skipping Wi-Fi.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import netconfig.viewmodel.BleGuideNextClickListener
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.widget.dialog.IOSMsgDialog

class NetConfigNotFindFragment : BaseMvvmFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_wifi_not_find
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun createViewModel(requestCode: Fragment): BaseViewModel {
        return ViewModelProvider(requireActivity(), ViewModelFactory())[NetConfigViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setupToolbar(context, requireView().findViewById<Toolbar>(R.id.toolbar))

        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        // Here the controller is looked up from the clicked view, while onScanAgainClick asks the
        // fragment for it; both then navigate up from this destination.
        toolbar.setNavigationOnClickListener { Navigation.findNavController(it).navigateUp() }

        val finishBtn: AppCompatButton = requireView().findViewById(R.id.btn_exit_setup)
        finishBtn.setOnClickListener { v: View ->
            onFinishClick(v)
        }

        val scanAgainBtnId: Int = R.id.btn_scan_again
        val scanAgainBtn: AppCompatButton = requireView().findViewById(scanAgainBtnId)
        scanAgainBtn.setOnClickListener { v: View -> onScanAgainClick(v) }
    }

    private fun onFinishClick(v: View) {
        val dialog = IOSMsgDialog.create(childFragmentManager)
        // This is the same confirm dialog as on the failed-connection screen, except that the skip
        // button is given BleGuideNextClickListener instead of the help listener.
        dialog.setTitle(getString(R.string.skip_wifi_connection))
            .setMessage(getString(R.string.skip_wifi_connection_tips))
            .setPositiveButton(getString(R.string.skip), BleGuideNextClickListener)
            .setNegativeButton(getString(R.string.cancel))
            .config.cancelable = true
        // The chain ends in an assignment to cancelable rather than returning the dialog, so show
        // is called on the reference held above.
        dialog.show()
    }

    private fun onScanAgainClick(v: View) {
        // Going back lets the previous destination run its Wi-Fi scan again.
        findNavController().navigateUp()
    }
}
