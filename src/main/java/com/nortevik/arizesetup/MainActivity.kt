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
import l.n.Observer
import l.n.ViewModelProvider
import o.b.l.a.AndroidSchedulers
import razerdp.basepopup.BasePopupWindow
import u.a.a.c

class MainActivity : BaseMvvmActivity(), c {
    val MODE_ADD_DEVICE = 1
    val MODE_SCAN = 2
    lateinit var installedFragment: UnitsListFragment
    lateinit var uninstalledFragment: UnitsListFragment
    lateinit var currentCommunity: Community

    var tabFragments: MutableList<UnitsListFragment> = mutableListOf()

    var popupArrow: PopupArrow? = null

    var mode = MODE_ADD_DEVICE
    var popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    var popupAlignment = BasePopupWindow.b.RELATIVE_TO_ANCHOR
    override val variableId: Int
        get() = 4

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(CommunityMainViewModel::class.java)
        return viewModel as CommunityMainViewModel
    }

    override val layoutId: Int
        get() = R.layout.activity_main

    override fun afterInit() {
        val model = viewModel as CommunityMainViewModel
        model.showLoading()
        model.communityApi.getCommunities()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommunityMainSuccessConsumer(model), CommunityMainErrorConsumer(model))
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarAlpha(this.window, 0f)
        StatusBarUtils.setLightStatusBar(this, true)
        val login = d.f.a.a.j.b("login").e("accountInfo")
        val loginResponse = d.f.a.a.c.a(login, LoginResponse::class.java)
        MyApplication.loginResponse = loginResponse
        loginResponse.run {
            AppDependencies.loginResponse = this
        }
        DeviceApiV2(AppDependencies.apiClient)
            .deviceTypes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallbacks, ErrorCallbacks)
        installedFragment = UnitsListFragment.newInstance("installed")
        uninstalledFragment = UnitsListFragment.newInstance("uninstalled")
        tabFragments.clear()
        tabFragments.add(uninstalledFragment)
        tabFragments.add(installedFragment)
        view_pager.adapter = TabPagerAdapter(this, this)
        tb_layout.setupViewPager(TabPageBinder(view_pager, tb_layout))

        if (this.popupArrow == null)
            popupArrow = PopupArrow(this)
        popupArrow?.listener = PopupArrowListener(this)
    }

    override fun initData() {
        ll_search.setOnClickListener {
            val community = currentCommunity
            val communityId = community.id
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
            popupArrow?.C(false, null)
            if (popupArrow != null) {
                val gravity = popupGravity
                val alignment = popupAlignment
                with(popupArrow!!.g) {
                    x = alignment
                    y = alignment
                    z = gravity
                }
            }
            // Show the popup anchored to the Wi-Fi config button unless its show listener vetoes it
            val popup = popupArrow
            if (popup != null) {
                val anchor = btn_wifi_config
                val helper = popup.g
                val showListener = helper.v
                if (showListener?.a(popup.l, anchor, helper.l != null || helper.m != null) ?: true) {
                    if (anchor != null) {
                        popup.g.t(512, true)
                    }
                    popup.E(anchor, false)
                }
            }
        }
        (viewModel as CommunityMainViewModel).community.observe(this, object : Observer<Community> {
            override fun onChanged(t: Community?) {
                currentCommunity = t!!
                tv_community_name.text = t.name
            }
        })
    }

    override fun h(requestCode: Int, perms: List<String>) {
        d.f.a.a.f.h(4, d.f.a.a.f.d.a(), "===onPermissionsGranted", "Granted")
    }

    override fun f(requestCode: Int, perms: List<String>) {
        d.f.a.a.f.a("onPermissionsDenied:$requestCode:${perms.size}")
        if (u.a.a.j.e.c(this).g(perms))
            u.a.a.b(
                this,
                -1,
                getString(u.a.a.f.rationale_ask_again),
                getString(u.a.a.f.title_settings_dialog),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                16061,
                0,
                null
            ).b()
    }

    @u.a.a.a(10003)
    fun cameraTask() {
        if (d.j.a.a.c.q.d.A0(this, "android.permission.CAMERA")) when (mode) {
            MODE_ADD_DEVICE -> l.u.x.L0(SelectDeviceActivity::class.java)
            MODE_SCAN -> ScanActivity.start(
                this,
                2
            )
        }
        else {
            val permissions = arrayOf("android.permission.CAMERA")
            val helper = u.a.a.j.e.c(this)
            val rationale = helper.b().getString(R.string.rationale_camera)
            val positiveText = helper.b().getString(R.string.ok)
            val negativeText = helper.b().getString(R.string.cancel)
            // Fall back to the library's default texts when a text is missing
            val rationaleText = rationale ?: helper.b().getString(u.a.a.f.rationale_ask)
            val okText = positiveText ?: helper.b().getString(android.R.string.ok)
            val cancelText = negativeText ?: helper.b().getString(android.R.string.cancel)
            d.j.a.a.c.q.d.f1(
                u.a.a.e(helper, permissions, 10003, rationaleText, okText, cancelText, -1, null)
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent!!.getIntExtra("key_home_action", 0) == 1)
            openMain()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        d.f.a.a.f.h(4, d.f.a.a.f.d.a(), "===onRequestPermissionsResult", "====")
        d.j.a.a.c.q.d.Y0(requestCode, permissions, grantResults, this)
    }

    override fun openMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("key_home_action", 1)
        startActivity(intent)
        startActivity(Intent(this, LaunchActivity::class.java))
        finish()
    }
}
