package ble.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's live activities; in [BluetoothMode.NORMAL] the GATT links are dropped when the last one
 * is destroyed (not for a configuration change).
 */
class ActivityLifecycleHook(private val bluetoothHelper: BluetoothHelper) : Application.ActivityLifecycleCallbacks {

    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount--
        if (activityCount == 0 && !activity.isChangingConfigurations && bluetoothHelper.mode == BluetoothMode.NORMAL) {
            bluetoothHelper.connectionManager.disconnectAll()
        }
    }
}
