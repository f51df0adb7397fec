/*
 * Shows the Wi-Fi password step of setup, in one of two layouts picked by the isManual navigation
 * argument: a password-only panel or a manual name-and-password panel. initView picks the layout
 * and title and limits the password field. initData wires the toolbar back button and the Connect
 * button, and observes isOpenNetwork on the activity-scoped WiFiConfigViewModel. That view model
 * is set by createViewModel and cast again in initData, so createViewModel must have run first.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.runtime.StatusBarUtils
import app.mvvm.observer.ViewModelFactory
import wifi.setup.ui.EnterWifiPasswordFragmentArgs
import wifi.setup.viewmodel.WifiAuthToggleConsumer
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import ui.util.closeKeyboard

class EnterWifiPasswordFragment : BaseMvvmFragment() {
    private val args: EnterWifiPasswordFragmentArgs by navArgs()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarPadding(context, requireView().findViewById<RelativeLayout>(R.id.rl_title))
        val rootView = requireView()
        // Overwrites the field's default of true with the navigation argument before the layout is
        // picked.
        manualSetup = this.args.isManual
        if (manualSetup) {
            rootView.findViewById<ConstraintLayout>(R.id.cl_enter_password).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.cl_manual_name_password).visibility =
                View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.manual_wifi_setup)
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.cl_enter_password).visibility =
                View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.cl_manual_name_password).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.enter_wifi_password)
        }

        val passwordEdit = rootView.findViewById<AppCompatEditText>(R.id.et_sign_in_input_password)
        // Replaces any filters already on the field and runs them in array order, so spaces are
        // stripped before the length check; for example pasting "my pass" stores "mypass", and
        // input stops at 63 characters.
        passwordEdit.filters = arrayOf<InputFilter>(spaceFilter, InputFilter.LengthFilter(63))
    }

    override fun initData() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Hides the keyboard before leaving the screen, because navigating up alone does not
            // close it.
            requireView().findViewById<AppCompatEditText>(R.id.et_sign_in_input_password).closeKeyboard()
            Navigation.findNavController(it).navigateUp()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_connect).setOnClickListener(
            ConnectClickListener
        )

        val viewModel = viewModel as WiFiConfigViewModel
        // The observer is bound to the fragment's own lifecycle and gets the view model passed in
        // at construction.
        viewModel.isOpenNetwork.observe(this, WifiAuthToggleConsumer(viewModel))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_enter_wifi_password
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Scoped to the host activity, so other fragments of that activity asking for
        // WiFiConfigViewModel get one shared instance; activity!! throws if the fragment is
        // detached.
        viewModel = ViewModelProvider(activity!!, ViewModelFactory()).get(WiFiConfigViewModel::class.java)
        return viewModel as WiFiConfigViewModel
    }

    // Drops typed spaces from the password input.
    private class NoSpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning null accepts the input as typed; otherwise the typed range comes back
            // without spaces, so a lone " " becomes "" and the keystroke is dropped.
            return if (source != null && source.subSequence(start, end).contains(' ')) source.subSequence(start, end).toString().replace(" ", "") else null
        }
    }

    private var manualSetup = true

    private val spaceFilter = NoSpaceFilter()

    override fun getVariableId() = 12

    /**
     * A singleton that holds no fragment state; it finds the controller from the clicked view and
     * passes no arguments.
     */
    private object ConnectClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            Navigation.findNavController(view)
                .navigate(R.id.action_enterWifiPasswordFragment_to_wifiConnectingFragment, null)
        }
    }
}
