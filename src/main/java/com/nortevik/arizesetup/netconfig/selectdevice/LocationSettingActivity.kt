/*
 * Explains why location is needed before device setup and closes itself once the required location
 * state is met. checkLocationState always refreshes the title, tip and button texts for the
 * current permission state. Only when awaitingPermission is set does it go on to judge the result
 * of the action recorded in settingsAction, closing the page on success or showing a toast on
 * failure. onResume re-runs that check on each return to the page except the first one after
 * initContent, which pendingLocationCheck suppresses.
 */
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
import app.select.device.LocationPermissionListener
import app.select.device.LocationSettingBackListener
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class LocationSettingActivity : BaseActivity() {

    /**
     * checkLocationState acts only on 1 (location providers must be on) and 2 (permission first,
     * then providers); any other value just clears awaitingPermission.
     */
    var settingsAction: Int = 0
    /**
     * Gate for checkLocationState: while false it only updates texts, and it is cleared after one
     * evaluation so each settings round trip is judged once.
     */
    var awaitingPermission: Boolean = false
    /**
     * Swallows exactly one gated check without clearing awaitingPermission, so the call after it
     * does the evaluation.
     */
    var ignoreNextCheck: Boolean = false
    /**
     * True only between initContent and the first onResume, so that resume does not repeat the
     * check initContent already ran.
     */
    var pendingLocationCheck: Boolean = false

    companion object {
        /** Opens the page (the unit page's name for [startLocationSettings]). */
        fun start(activity: Activity) = startLocationSettings(activity)

        /** Shows the page's texts for the state now (permission granted, location access still off). */
        fun refreshLocationState(activity: LocationSettingActivity) = activity.checkLocationState()

        fun startLocationSettings(activity: Activity) {
            activity.startActivity(Intent(activity, LocationSettingActivity::class.java))
            // Slides in from the bottom; onBackPressed plays the matching bottom-out exit.
            activity.overridePendingTransition(R.anim.bottom_in_anim_300, R.anim.fake_anim)
        }
    }

    override fun initContent(bundle: Bundle?) {
        setContentView(R.layout.activity_location_setting)
        window.statusBarColor = Color.parseColor("#66000000")
        // awaitingPermission starts false, so this only fills the texts.
        checkLocationState()
        findViewById<LinearLayout>(R.id.ll_close).setOnClickListener(LocationSettingBackListener(this))
        findViewById<AppCompatButton>(R.id.bt_ok).setOnClickListener(LocationPermissionListener(this))
        pendingLocationCheck = true
    }

    fun checkLocationState() {
        // 0 is PackageManager.PERMISSION_GRANTED; the title is the same in both branches, and only
        // the tip and button text change.
        val hasFineLocationPermission = ContextCompat.checkSelfPermission(Utils.getApp().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0
        if (hasFineLocationPermission.not()) {
            findViewById<TextView>(R.id.tv_title).text = StringUtils.getString(R.string.device_add_device_enable_location)
            findViewById<TextView>(R.id.tv_content).text = StringUtils.getString(R.string.device_add_device_enable_location_permission_tip)
            findViewById<AppCompatButton>(R.id.bt_ok).text = StringUtils.getString(R.string.device_add_device_setting)
        } else {
            findViewById<TextView>(R.id.tv_title).text = StringUtils.getString(R.string.device_add_device_enable_location)
            findViewById<TextView>(R.id.tv_content).text = StringUtils.getString(R.string.device_add_device_enable_location_access_tip)
            findViewById<AppCompatButton>(R.id.bt_ok).text = StringUtils.getString(R.string.device_add_device_enable_setting)
        }
        // Every return path below runs after the texts are updated, so the page stays current even
        // when no result is judged.
        if (!awaitingPermission) {
            return
        }
        if (ignoreNextCheck) {
            ignoreNextCheck = false
            return
        }
        awaitingPermission = false
        if (settingsAction == 1) {
            // Either the GPS or the network provider counts as location being on.
            val locationManager = Utils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isGpsEnabled || isNetworkEnabled) {
                onBackPressed()
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.device_add_device_enable_location_access_failed))
            }
        } else if (settingsAction == 2) {
            val hasPermission = ContextCompat.checkSelfPermission(Utils.getApp().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0
            if (hasPermission.not()) {
                ToastUtils.showShort(StringUtils.getString(R.string.device_add_device_enable_location_permission_failed))
            } else {
                val locationManager = Utils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // With permission granted but both providers off, no toast appears; the texts
                // above have already switched to the location-access tip.
                if (isGpsEnabled || isNetworkEnabled) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * checkLocationState calls this to close the page on success, so success and the close button
     * share the same exit animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.fake_anim, R.anim.bottom_out_anim)
    }

    override fun onResume() {
        super.onResume()
        // For example, coming back from system settings: the flag is false by then, so the state
        // is judged again.
        if (pendingLocationCheck.not()) {
            checkLocationState()
        }
        pendingLocationCheck = false
    }
}
