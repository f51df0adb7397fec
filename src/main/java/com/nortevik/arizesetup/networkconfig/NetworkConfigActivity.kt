/*
 * Hosts the network setup flow. start() packs device details and mode flags into the launching
 * Intent, and initContent reads them back. From those flags it picks a navigation graph for the
 * host fragment, then passes the same values to an activity-scoped WiFiConfigViewModel through
 * startConfig. Up navigation goes through that host fragment's controller.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.UnrecoverableActivity
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel

class NetworkConfigActivity : UnrecoverableActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            online: Boolean,
            changeWifi: Boolean,
            deviceId: String,
            apartmentId: Int,
            deviceModel: String
        ) {
            // Extra keys here must match the ones initContent reads. No signalView extra is set,
            // so launches through start take that flag's false default.
            val intent = Intent(context, NetworkConfigActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceModel", deviceModel)
            intent.putExtra("online", online)
            intent.putExtra("apartmentId", apartmentId)
            intent.putExtra("changeWifi", changeWifi)
            context.startActivity(intent)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_network_config)
        StatusBarUtils.setStatusBarAlpha(window, 0F)
        StatusBarUtils.setLightStatusBar(this, true)
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_network) as NavHostFragment
        // Missing extras fall back to online false, empty id and model strings, apartment -1 and
        // changeWifi true.
        val online = intent.getBooleanExtra("online", false)
        val deviceId = intent.getStringExtra("deviceId").orEmpty()
        val deviceModel = intent.getStringExtra("deviceModel").orEmpty()
        val apartmentId = intent.getIntExtra("apartmentId", -1)
        val changeWifi = intent.getBooleanExtra("changeWifi", true)
        val signalView = intent.getBooleanExtra("signalView", false)
        val navController = hostFragment.navController
        val inflater = navController.navInflater
        // signalView is tested before online, so with both true the AP graph is used but opens at
        // deviceStatusFragment instead of its own start. Online alone picks the cloud graph, and
        // neither flag gives the AP graph.
        val graph = when {
            signalView -> {
                val inflate =
                    inflater.inflate(R.navigation.nav_graph_ap_network_config).apply {
                        if (online) {
                            startDestination = R.id.deviceStatusFragment
                        }
                    }
                inflate
            }
            online -> inflater.inflate(R.navigation.nav_graph_cloud_network_config)
            else -> inflater.inflate(R.navigation.nav_graph_ap_network_config)
        }
        hostFragment.navController.setGraph(graph, null)

        // Scoped to this activity, so fragments that ask the activity's ViewModelProvider get the
        // same instance that is started here.
        val viewModel =
            ViewModelProviders.of(this).get(WiFiConfigViewModel::class.java)
        viewModel.startConfig(
            online,
            changeWifi,
            deviceId,
            deviceModel,
            apartmentId,
            signalView
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.nav_host_fragment_network).navigateUp()
    }
}
