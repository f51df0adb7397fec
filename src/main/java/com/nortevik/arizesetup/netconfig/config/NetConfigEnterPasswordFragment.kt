/*
 * Collects the Wi-Fi password, or a network name and password in manual mode, and then moves on to
 * the connecting screen. The manual flag from the navigation arguments is stored on the
 * activity-scoped NetConfigViewModel, so the connecting screen reads the same value and the same
 * entered credentials. Both the layout shown and the title follow that flag. Password input has
 * spaces stripped and is capped at 63 characters.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.observer.ViewModelFactory
import netconfig.viewmodel.WifiSwitchObserver
import app.runtime.StatusBarUtils
import app.core.util.hideKeyBoard
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import wifi.setup.ui.EnterWifiPasswordFragmentArgs
import kotlinx.android.synthetic.main.fragment_net_config_enter_password.*

class NetConfigEnterPasswordFragment : BaseMvvmFragment() {
    private val args by navArgs<EnterWifiPasswordFragmentArgs>()
    // Holds no state, so one instance serves the password field for the fragment's lifetime.
    private val spaceFilter = SpaceInputFilter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_enter_password
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        val parentActivity = requireActivity()
        return ViewModelProvider(parentActivity, ViewModelFactory())[NetConfigViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.addStatusBarPadding(activity, rl_title)

        (viewModel as NetConfigViewModel).manualInputSsid = args.isManual
        // Manual mode hides the password-only layout and shows the name-and-password layout;
        // otherwise the reverse.
        if ((viewModel as NetConfigViewModel).manualInputSsid) {
            cl_enter_password.visibility = View.GONE
            cl_manual_name_password.visibility = View.VISIBLE
            tv_title.text = getString(R.string.manual_wifi_setup)
        } else {
            cl_enter_password.visibility = View.VISIBLE
            cl_manual_name_password.visibility = View.GONE
            tv_title.text = getString(R.string.enter_wifi_password)
        }

        // Filters run in array order, so the 63-character limit applies to text after spaces are
        // removed.
        et_sign_in_input_password.filters = listOf(
            spaceFilter,
            InputFilter.LengthFilter(63)
        ).toTypedArray()
    }

    override fun initData() {
        // Hides the keyboard before going back, so it does not stay open over the previous screen.
        toolbar.setNavigationOnClickListener {
            et_sign_in_input_password.hideKeyBoard()
            it.findNavController().navigateUp()
        }
        // No arguments are passed on; the connecting screen reads the credentials from the shared
        // view model.
        btn_connect.setOnClickListener(ConnectClickListener)
        (viewModel as NetConfigViewModel).apply {
            // WifiSwitchObserver receives the view model itself and reacts to each
            // ignorePasswordCheck change while this fragment is active.
            ignorePasswordCheck.observe(
                this@NetConfigEnterPasswordFragment,
                WifiSwitchObserver(this)
            )
        }
    }

    // A singleton works because it holds no state and finds the nav controller from the clicked
    // view.
    object ConnectClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.findNavController().navigate(
                R.id.action_netConfigEnterPasswordFragment_to_netConfigConnectingFragment,
                null
            )
        }
    }

    class SpaceInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Example: typing or pasting "my pass" inserts "mypass". Returning null keeps input
            // without spaces unchanged.
            return if (source != null && source.subSequence(start, end).contains(' ')) {
                source.subSequence(start, end).toString().replace(" ", "")
            } else {
                null
            }
        }
    }
}
