/*
 * Hosts the unit screen. It inflates the nav graph into nav_host_fragment and gives the
 * apartment's id, name, room type and device count from the launching intent to the
 * activity-scoped UnitViewModel. start builds that intent, and Up navigation goes to the same nav
 * controller.
 */
package com.nortevik.arizesetup.apartment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel
import com.nortevik.arizesetup.base.BaseActivity
import androidx.navigation.Navigation

class UnitActivity : BaseActivity() {
    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_unit)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setStatusBarLightMode(this, true)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val graph =
            navHostFragment.navController.navInflater.inflate(
                R.navigation.nav_graph
            )
        // The graph is set in code and is given no start arguments.
        navHostFragment.navController.setGraph(graph, null)
        val unitId = intent.getIntExtra("unitId", 0)
        // Missing extras default to 0 or to an empty string.
        val unit = intent.getStringExtra("unit") ?: ""
        val roomType = intent.getStringExtra("roomType") ?: ""
        val deviceCount = intent.getIntExtra("deviceCount", 0)
        // ViewModelProvider(this, ...) returns this activity's scoped instance. Anything that
        // fetches UnitViewModel from this activity's provider sees these fields, and the instance
        // survives configuration changes.
        with(ViewModelProvider(this, ViewModelFactory()).get(UnitViewModel::class.java)) {
            this.apartmentId = unitId
            this.unitName = unit
            this.roomType = roomType
            this.deviceCount = deviceCount
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(
            this,
            R.id.nav_host_fragment
        ).navigateUp()
    }

    companion object {
        fun start(
            context: Context,
            unitId: Int,
            unit: String,
            roomType: String,
            deviceCount: Int
        ) {
            // These keys must match the ones read in initContent.
            context.startActivity(Intent(context, UnitActivity::class.java).apply {
                putExtra("unitId", unitId)
                putExtra("unit", unit)
                putExtra("roomType", roomType)
                putExtra("deviceCount", deviceCount)
            })
        }
    }
}
