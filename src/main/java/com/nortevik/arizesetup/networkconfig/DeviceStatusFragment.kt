/*
 * Shows the device's status screen and polls it on a timer. initData calls observeNetworkInfo and
 * then starts a 10-second interval whose ticks go to ProgressTickConsumer together with the view
 * model. The subscription is kept twice, in the activity-scoped view model's disposables and in
 * statusRefresh, so disposing either one stops the polling. onDestroyView stops it through
 * statusRefresh.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import wifi.setup.viewmodel.ProgressCancelAction
import wifi.setup.viewmodel.ProgressTickConsumer
import app.runtime.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeviceStatusFragment : BaseMvvmFragment() {
    private var statusRefresh: Disposable? = null
    override fun getVariableId(): Int = 12
    override fun getLayoutId(): Int = R.layout.fragment_device_status
    override fun createViewModel(fragment: Fragment): BaseViewModel {
        return ViewModelProviders.of(activity!!).get(WiFiConfigViewModel::class.java)
    }

    /**
     * Index 0 belongs to the toolbar's back arrow and 1 to the OK button. Any other index does
     * nothing.
     */
    class DeviceStatusClickHandler(private val index: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    // navigateUp returns false when the back stack has nothing to pop. In that
                    // case the whole activity is finished.
                    if (!view.findNavController().navigateUp()) {
                        (owner as DeviceStatusFragment).activity?.finish()
                    }
                }
                1 -> (owner as DeviceStatusFragment).activity?.finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setupToolbar(context, requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            DeviceStatusClickHandler(0, this)
        )
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener(
            DeviceStatusClickHandler(1, this)
        )
    }

    override fun initData() {
        val vm = viewModel as WiFiConfigViewModel
        vm.observeNetworkInfo()
        // The first tick arrives only after 10 000 ms, not at once, and ticks then repeat every 10
        // s on the main thread. ProgressCancelAction runs when the subscription is disposed.
        val disposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(ProgressCancelAction)
            .subscribe(ProgressTickConsumer(vm))
        vm.disposables.add(disposable)
        statusRefresh = disposable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A safe call, since statusRefresh stays null if initData never ran.
        statusRefresh?.dispose()
    }
}
