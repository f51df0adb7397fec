/*
 * Shows a community's units in two tabs and launches the app's other screens, including device
 * setup behind a camera permission check. Setup reads the saved login JSON and publishes it to
 * MyApplication and AppDependencies, requests device types, builds the tab fragments and creates
 * the popup. Data loading fetches the communities through the view model. The view model's
 * community LiveData then fills currentCommunity and the header name. The search click returns
 * early until that has happened. Permission results go through EasyPermissions, which calls back
 * into this activity and, after a grant under code 10003, re-runs cameraTask.
 */
package com.nortevik.arizesetup

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.databinding.ApiCallbacks
import app.databinding.ErrorCallbacks
import app.databinding.PopupArrowListener
import app.databinding.TabPagerAdapter
import app.apartment.viewmodel.callbacks.CommunityMainErrorConsumer
import app.apartment.viewmodel.callbacks.CommunityMainSuccessConsumer
import app.image.loader.TabPageBinder
import app.mvvm.observer.ViewModelFactory
import app.core.session.AppDependencies
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.account.AccountInfoActivity
import com.nortevik.arizesetup.account.LaunchActivity
import com.nortevik.arizesetup.apartment.CommunityListActivity
import com.nortevik.arizesetup.apartment.SearchActivity
import com.nortevik.arizesetup.apartment.UnitsListFragment
import com.nortevik.arizesetup.apartment.viewmodel.CommunityMainViewModel
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceActivity
import com.nortevik.arizesetup.networkconfig.ScanActivity
import com.nortevik.arizesetup.view.popmenu.PopupArrow
import com.nortevik.network.cloud.account.LoginResponse
import com.nortevik.network.cloud.apartment.Community
import com.nortevik.network.cloud.device.DeviceApiV2
import kotlinx.android.synthetic.main.activity_main.*
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import razerdp.basepopup.BasePopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.PermissionHelper

class MainActivity : BaseMvvmActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Values for mode; cameraTask opens SelectDeviceActivity for 1 and ScanActivity for 2.
     */
    val MODE_ADD_DEVICE = 1
    val MODE_SCAN = 2
    lateinit var installedFragment: UnitsListFragment
    lateinit var uninstalledFragment: UnitsListFragment
    /**
     * Set only by the community observer in initData, so it stays uninitialized until the view
     * model emits a community.
     */
    lateinit var currentCommunity: Community

    /**
     * Holds exactly two fragments after initView: uninstalled at index 0, installed at index 1.
     */
    var tabFragments: MutableList<UnitsListFragment> = mutableListOf()

    var popupArrow: PopupArrow? = null

    /**
     * Starts at MODE_ADD_DEVICE and is read only when cameraTask runs with the camera permission
     * granted.
     */
    var mode = MODE_ADD_DEVICE
    /**
     * Bottom, horizontally centred placement used each time the Wi-Fi popup opens.
     */
    var popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    var popupAlignment = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
    override fun getVariableId(): Int
        = 4

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(CommunityMainViewModel::class.java)
        return viewModel as CommunityMainViewModel
    }

    override fun getLayoutId(): Int
        = R.layout.activity_main

    override fun afterInit() {
        val model = viewModel as CommunityMainViewModel
        // The loading state is set before the request, and the result is delivered on the main
        // thread to consumers that receive the view model.
        model.showLoading()
        model.communityApi.getCommunities()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommunityMainSuccessConsumer(model), CommunityMainErrorConsumer(model))
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarAlpha(this.window, 0f)
        StatusBarUtils.setLightStatusBar(this, true)
        // The stored account JSON is parsed and the result is written to both MyApplication and
        // AppDependencies before the device-type request is built.
        val login = SPUtils.getInstance("login").getString("accountInfo")
        val loginResponse = GsonUtils.fromJson(login, LoginResponse::class.java)
        MyApplication.loginResponse = loginResponse
        loginResponse.run {
            AppDependencies.loginResponse = this
        }
        // Device types are fetched once per initView; ApiCallbacks and ErrorCallbacks handle the
        // result on the main thread, and nothing is kept here.
        DeviceApiV2(AppDependencies.apiClient)
            .deviceTypes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallbacks, ErrorCallbacks)
        installedFragment = UnitsListFragment.newInstance("installed")
        uninstalledFragment = UnitsListFragment.newInstance("uninstalled")
        // Clearing first keeps the list at two entries if initView runs again on the same
        // instance.
        tabFragments.clear()
        tabFragments.add(uninstalledFragment)
        tabFragments.add(installedFragment)
        view_pager.adapter = TabPagerAdapter(this, this)
        tb_layout.setupViewPager(TabPageBinder(view_pager, tb_layout))

        // An existing popup is reused, but its listener is replaced with one bound to this
        // activity on every initView.
        if (this.popupArrow == null)
            popupArrow = PopupArrow(this)
        popupArrow?.listener = PopupArrowListener(this)
    }

    override fun initData() {
        ll_search.setOnClickListener {
            // no community is known until the community list has answered
            if (!::currentCommunity.isInitialized) return@setOnClickListener
            val community = currentCommunity
            val communityId = community.id
            // The selected tab's index is sent as "filter". With the list order above, 0 is the
            // uninstalled tab and 1 is the installed tab.
            val position = tb_layout.currentItemIndex
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("filter", position)
            startActivity(intent)
            overridePendingTransition(R.anim.pop_up, R.anim.hold)
        }
        cl_community.setOnClickListener {
            val intent = Intent(this, CommunityListActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.pop_up, R.anim.hold)
        }
        iv_avatar.setOnClickListener {
            val intent = Intent(this, AccountInfoActivity::class.java)
            startActivity(intent)
        }
        btn_wifi_config.setOnClickListener {
            // Blur is turned off and placement is applied before showing, so the current
            // popupGravity and popupAlignment take effect on this display.
            popupArrow?.setBlurBackgroundEnable(false, null)
            if (popupArrow != null) {
                val gravity = popupGravity
                val alignment = popupAlignment
                popupArrow!!.setPopupGravity(alignment, gravity)
            }
            // Show the popup anchored to the Wi-Fi config button unless its show listener vetoes it
            val popup = popupArrow
            if (popup != null) {
                val anchor = btn_wifi_config
                popup.showPopupWindow(anchor)
            }
        }
        (viewModel as CommunityMainViewModel).community.observe(this, object : Observer<Community> {
            // Assumes a non-null Community. Each emission replaces currentCommunity, which changes
            // the communityId the next search uses.
            override fun onChanged(t: Community?) {
                currentCommunity = t!!
                tv_community_name.text = t.name
            }
        })
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        LogUtils.log(LogUtils.I, LogUtils.getConfig().globalTag, "===onPermissionsGranted", "Granted")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only permanently denied permissions lead to the settings dialog; other denials are only
        // logged.
        LogUtils.d("onPermissionsDenied:$requestCode:${perms.size}")
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms))
            // Built with theme -1, request code 16061 and flags 0. Since 0 has no
            // FLAG_ACTIVITY_NEW_TASK bit, the settings screen does not open in a new task.
            appSettingsDialog(
                this,
                -1,
                getString(pub.devrel.easypermissions.R.string.rationale_ask_again),
                getString(pub.devrel.easypermissions.R.string.title_settings_dialog),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                16061,
                0
            ).show()
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 10003 is
     * granted, so the mode branch runs after the grant.
     */
    @AfterPermissionGranted(10003)
    fun cameraTask() {
        // With the permission present, only the two known modes start a screen; any other mode
        // value does nothing.
        if (EasyPermissions.hasPermissions(this, "android.permission.CAMERA")) when (mode) {
            MODE_ADD_DEVICE -> ActivityUtils.startActivity(SelectDeviceActivity::class.java)
            MODE_SCAN -> ScanActivity.start(
                this,
                2
            )
        }
        else {
            // Without the permission, a request for CAMERA alone is sent under code 10003, which
            // matches the annotation above.
            val permissions = arrayOf("android.permission.CAMERA")
            val helper = PermissionHelper.newInstance(this)
            val rationale = helper.context.getString(R.string.rationale_camera)
            val positiveText = helper.context.getString(R.string.ok)
            val negativeText = helper.context.getString(R.string.cancel)
            // Fall back to the library's default texts when a text is missing
            val rationaleText = rationale ?: helper.context.getString(pub.devrel.easypermissions.R.string.rationale_ask)
            val okText = positiveText ?: helper.context.getString(android.R.string.ok)
            val cancelText = negativeText ?: helper.context.getString(android.R.string.cancel)
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 10003, *permissions).setRationale(rationaleText).setPositiveButtonText(okText).setNegativeButtonText(cancelText).setTheme(-1).build()
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only an intent carrying key_home_action equal to 1 routes into openMain; an absent extra
        // reads as 0 and is ignored.
        if (intent!!.getIntExtra("key_home_action", 0) == 1)
            openMain()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions receives the raw result with this activity as the receiver, so it can
        // call onPermissionsGranted, onPermissionsDenied and any @AfterPermissionGranted method
        // with a matching code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.log(LogUtils.I, LogUtils.getConfig().globalTag, "===onRequestPermissionsResult", "====")
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun openMain() {
        // MainActivity is started with key_home_action set to 1, and LaunchActivity is started
        // after it. This instance then finishes.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("key_home_action", 1)
        startActivity(intent)
        startActivity(Intent(this, LaunchActivity::class.java))
        finish()
    }

    /**
     * The dialog that sends the user to the app's settings page (AppSettingsDialog built with these values).
     */
    private fun appSettingsDialog(
        host: MainActivity,
        themeResId: Int,
        rationale: String,
        title: String,
        positiveButton: String,
        negativeButton: String,
        requestCode: Int,
        intentFlags: Int
    ): AppSettingsDialog = AppSettingsDialog.Builder(host)
        .setThemeResId(themeResId)
        .setRationale(rationale)
        .setTitle(title)
        .setPositiveButton(positiveButton)
        .setNegativeButton(negativeButton)
        .setRequestCode(requestCode)
        .setOpenInNewTask(intentFlags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        .build()
}
