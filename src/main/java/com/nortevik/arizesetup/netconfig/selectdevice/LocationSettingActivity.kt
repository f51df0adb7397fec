package com.nortevik.arizesetup.netconfig.selectdevice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseActivity
import d.f.a.a.n
import l.u.x

class LocationSettingActivity : BaseActivity() {

    var settingsAction: Int = 0
    var awaitingPermission: Boolean = false
    var ignoreNextCheck: Boolean = false
    var pendingLocationCheck: Boolean = false

    companion object {
        fun startLocationSettings(activity: Activity) {
            activity.startActivity(Intent(activity, LocationSettingActivity::class.java))
            activity.overridePendingTransition(R.anim.bottom_in_anim_300, R.anim.fake_anim)
        }
    }

    override fun initContent(bundle: Bundle?) {
        setContentView(R.layout.activity_location_setting)
        window.statusBarColor = Color.parseColor("#66000000")
        checkLocationState()
        findViewById<LinearLayout>(R.id.ll_close).setOnClickListener(LocationSettingBackListener(this))
        findViewById<AppCompatButton>(R.id.bt_ok).setOnClickListener(LocationPermissionListener(this))
        pendingLocationCheck = true
    }

    fun checkLocationState() {
        val hasFineLocationPermission = ContextCompat.checkSelfPermission(Utils.getApp().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0
        if (hasFineLocationPermission.not()) {
            findViewById<TextView>(R.id.tv_title).text = x.c0(R.string.device_add_device_enable_location)
            findViewById<TextView>(R.id.tv_content).text = x.c0(R.string.device_add_device_enable_location_permission_tip)
            findViewById<AppCompatButton>(R.id.bt_ok).text = x.c0(R.string.device_add_device_setting)
        } else {
            findViewById<TextView>(R.id.tv_title).text = x.c0(R.string.device_add_device_enable_location)
            findViewById<TextView>(R.id.tv_content).text = x.c0(R.string.device_add_device_enable_location_access_tip)
            findViewById<AppCompatButton>(R.id.bt_ok).text = x.c0(R.string.device_add_device_enable_setting)
        }
        if (!awaitingPermission) {
            return
        }
        if (ignoreNextCheck) {
            ignoreNextCheck = false
            return
        }
        awaitingPermission = false
        if (settingsAction == 1) {
            val locationManager = Utils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isGpsEnabled || isNetworkEnabled) {
                onBackPressed()
            } else {
                n.a(x.c0(R.string.device_add_device_enable_location_access_failed))
            }
        } else if (settingsAction == 2) {
            val hasPermission = ContextCompat.checkSelfPermission(Utils.getApp().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0
            if (hasPermission.not()) {
                n.a(x.c0(R.string.device_add_device_enable_location_permission_failed))
            } else {
                val locationManager = Utils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (isGpsEnabled || isNetworkEnabled) {
                    onBackPressed()
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.fake_anim, R.anim.bottom_out_anim)
    }

    override fun onResume() {
        super.onResume()
        if (pendingLocationCheck.not()) {
            checkLocationState()
        }
        pendingLocationCheck = false
    }
}
