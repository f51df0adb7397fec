/*
 * Walks the user through joining the device's own access point, then starts the connection through
 * the activity-scoped WiFiConfigViewModel that this fragment shares with the other set-up screens.
 * Each button gets a ConnectAccessPointClickHandler whose index picks its action: 0 opens the
 * system Wi-Fi settings, 1 starts the connection, and 2 navigates up. The connection is tracked as
 * (from, to) stage pairs in deviceEvents, and the observer set up in initData turns those pairs
 * into the loading dialog and the next screen. Any emission on navigationEvents shows a long
 * toast.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.dialog.GlobalLoadingMessageDialog
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import wifi.setup.viewmodel.ConnectErrorConsumer
import wifi.setup.viewmodel.ConnectSuccessConsumer
import wifi.setup.viewmodel.WifiConfigStage
import app.runtime.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConnectAccessPointGuideFragment : BaseMvvmFragment() {
    override fun getVariableId() = 12

    override fun getLayoutId() = R.layout.fragment_connect_ap_guide

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // The ViewModel is taken from the activity rather than the fragment, so the stage, the
        // device parameters and the disposables survive navigation between fragments of this flow.
        return ViewModelProviders.of(activity!!).get(WiFiConfigViewModel::class.java)
    }

    /**
     * One listener class serves all three controls. Index selects the action, and owner must be a
     * ConnectAccessPointGuideFragment, because every branch casts it.
     */
    class ConnectAccessPointClickHandler(
        private val index: Int,
        private val owner: Any
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    val gotoSetting = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                        // A new task is requested, so the settings screen opens in its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    (owner as ConnectAccessPointGuideFragment).startActivity(gotoSetting)
                }
                1 -> {
                    val fragment = owner as ConnectAccessPointGuideFragment
                    val vm = fragment.viewModel as WiFiConfigViewModel
                    // If no pair was posted yet, value is null and null differs from IDLE, so the
                    // block also runs. Otherwise it runs only when the last pair did not start
                    // from IDLE. It resets the stage and restarts the configuration with the
                    // parameters already stored in the view model.
                    if (vm.deviceEvents.value?.first != WifiConfigStage.IDLE) {
                        vm.deviceEvents.value = Pair(WifiConfigStage.IDLE, WifiConfigStage.IDLE)
                        vm.startConfig(
                            vm.isCloudConfig,
                            vm.retryEnabled,
                            vm.deviceId,
                            vm.deviceModel,
                            vm.apartmentId,
                            vm.directOnly
                        )
                    }
                    // Posting IDLE→CONNECT before connecting makes the observer in initData show
                    // the loading dialog.
                    vm.deviceEvents.value =
                        Pair(WifiConfigStage.IDLE, WifiConfigStage.CONNECT)
                    vm.delegate.connect()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ConnectSuccessConsumer(vm),
                            ConnectErrorConsumer(vm)
                        )
                    Log.d("APN", "Prepare")
                }
                2 -> (owner as ConnectAccessPointGuideFragment).findNavController().navigateUp()
            }
        }
    }

    /**
     * The dialog is built and configured only on first use. Its message and animation are set on
     * GlobalLoadingMessageDialog itself, not on this instance. It cannot be cancelled by the user,
     * so only the stage observer dismisses it.
     */
    private val loadingMessageDialog: GlobalLoadingMessageDialog by lazy {
        val dialog = GlobalLoadingMessageDialog.instance
        dialog.setFragmentManager(childFragmentManager)
        dialog.config.animationStyle = 0
        dialog.config.widthPercent = 0f
        dialog.config.heightPercent = 0f
        dialog.config.matchParent = false
        dialog.config.gravity = Gravity.CENTER
        val message = getString(R.string.check_wifi_connection)
        GlobalLoadingMessageDialog.message = message
        GlobalLoadingMessageDialog.animRes = R.anim.rotation
        dialog.config.cancelable = false
        dialog
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setupToolbar(
            context,
            requireView().findViewById(R.id.toolbar)
        )

        requireView().findViewById<AppCompatButton>(R.id.btn_goto_setting).setOnClickListener(
            ConnectAccessPointClickHandler(0, this)
        )
        requireView().findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener(
            ConnectAccessPointClickHandler(1, this)
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ConnectAccessPointClickHandler(2, this)
        )
    }

    override fun initData() {
        val vm = viewModel as WiFiConfigViewModel
        // Observes with the fragment as lifecycle owner. Only three transitions matter:
        // IDLE→CONNECT shows the dialog; CONNECT→CONFIG hides it and navigates to device status
        // when directOnly is set, else to the Wi-Fi list; CONNECT→FAILED only hides it. Every
        // other pair is ignored.
        vm.deviceEvents.observe(this) { (from, to) ->
            if (from == WifiConfigStage.IDLE && to == WifiConfigStage.CONNECT) {
                loadingMessageDialog.show()
            } else if (from == WifiConfigStage.CONNECT && to == WifiConfigStage.CONFIG) {
                loadingMessageDialog.dismiss()
                if (vm.directOnly) {
                    findNavController().navigate(R.id.action_connectAccessPointGuideFragment_to_deviceStatusFragment)
                } else {
                    findNavController().navigate(R.id.action_connectAccessPointGuideFragment_to_wifiListFragment)
                }
            } else if (from == WifiConfigStage.CONNECT && to == WifiConfigStage.FAILED) {
                loadingMessageDialog.dismiss()
            }
        }
        vm.navigationEvents.observe(this) {
            Toast.makeText(activity, getString(R.string.disable_4g_please), Toast.LENGTH_LONG).show()
        }
    }
}
