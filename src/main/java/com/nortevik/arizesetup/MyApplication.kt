/*
 * Sets up process-wide services when the app process starts and holds the app's shared state in
 * its companion object. onCreate stores the instance and initializes utilcode before anything
 * else. It then sends log output both to logcat and to a file written on its own background
 * thread, and installs a crash handler whose directory is chosen first. Next it sets the runtime
 * config and injection module and wires the Bluetooth helper to this application. The companion
 * keeps the logged-in account, which is lateinit and throws if it is read before being assigned.
 * It also keeps the cloud device types, which fall back to a JSON copy kept in SharedPreferences.
 */
package com.nortevik.arizesetup

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.IntentFilter
import android.os.Environment
import android.os.HandlerThread
import android.text.TextUtils
import app.databinding.DefaultConfig
import app.databinding.DependencyModule
import app.device.thermostat.ThermostatDevice
import app.inject.Injector
import app.net.runtime.AppRuntime
import app.runtime.ProcessHolder
import ble.core.ActivityLifecycleHook
import ble.core.BluetoothHelper
import ble.core.BluetoothMode
import ble.core.ConnectionListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.nortevik.arize.netconfig.model.BleDeviceModel
import com.nortevik.network.cloud.account.LoginResponse
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import logger.LevelFilter
import logger.ThresholdFilter
import logger.core.DiskConfig
import logger.core.HandlerLogSink
import logger.core.LogcatSink
import logger.core.LoggerHolder
import logger.core.PrettyFormatPrinter
import logger.crash.CrashLogStore
import logger.crash.CrashHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class MyApplication : Application() {

    companion object {

        /**
         * Assigned at the start of initApp, so getInstance throws if it is called before onCreate
         * has run.
         */
        lateinit var INSTANCE: MyApplication
            private set

        /**
         * Must be assigned before any screen reads it, such as AccountInfoActivity.afterInit;
         * reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var ACCOUNT_INFO: LoginResponse

        /**
         * In-memory value behind DEVICE_TYPE; while it is null, the getter parses the SP copy and
         * throws only if that also yields null.
         */
        var deviceTypesResponse: GetDeviceTypesResponse? = null

        @JvmStatic
        fun getInstance(): MyApplication = INSTANCE

        /** The logged-in account (the same value as [ACCOUNT_INFO]). */
        var loginResponse: LoginResponse
            get() = ACCOUNT_INFO
            set(value) {
                ACCOUNT_INFO = value
            }

        /**
         * The device types of the cloud (set by ApiCallbacks when MainActivity loads them); until then the
         * copy cached in SP "deviceTypes"/"device_types" by an earlier run.
         */
        var DEVICE_TYPE: GetDeviceTypesResponse
            get() = deviceTypesResponse
                ?: GsonUtils.fromJson(SPUtils.getInstance("deviceTypes").getString("device_types"), GetDeviceTypesResponse::class.java)
                ?: throw IllegalStateException("the device types have not been loaded from the cloud yet")
            set(value) {
                // Updates only the in-memory field; this setter does not write the SP cache that
                // the getter falls back to.
                deviceTypesResponse = value
            }
    }

    override fun onCreate() {
        super.onCreate()

        initApp()
    }

    private fun initApp() {
        // Set first so that code run later in startup can already reach the application through
        // INSTANCE.
        INSTANCE = this
        // blankj utilcode: its own provider does this where manifests are merged; this build merges none
        Utils.init(this)

        initLibraries()

    }

    private fun initLibraries() {
        // One tag shared by the logcat and file printers, so both outputs carry the same tag.
        val tag = LogUtils.getConfig().globalTag

        // Logcat output
        val prettyBuilder = PrettyFormatPrinter.builder()
        prettyBuilder.tag = tag
        if (prettyBuilder.sink == null) {
            prettyBuilder.sink = LogcatSink()
        }
        val prettyPrinter = prettyBuilder.build()
        // Appends to the shared logger's printer list; running this setup twice would print every
        // line twice.
        LoggerHolder.logger.printers.add(LevelFilter(prettyPrinter, false, 4))

        // File output under Android/data/<package>/log
        val diskBuilder = PrettyFormatPrinter.builder()
        // File lines are printed without a transformer and without millisecond timestamps.
        diskBuilder.transformer = null
        diskBuilder.showTimestampMillis = false
        diskBuilder.tag = tag
        val appPackage = packageName
        val appName = packageManager.getApplicationLabel(applicationInfo).toString().trim { it <= ' ' }
        val diskConfig = DiskConfig(0L, 0L)
        // A date and format are supplied only when the builder has none; the format writes
        // year.month.day hours:minutes:seconds.millis.
        if (diskBuilder.date == null) {
            diskBuilder.date = Date()
        }
        if (diskBuilder.dateFormat == null) {
            diskBuilder.dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK)
        }
        if (diskBuilder.sink == null) {
            // For package com.nortevik.arizesetup this gives <external
            // storage>/Android/data/com.nortevik.arizesetup/log.
            val folder = Environment.getExternalStorageDirectory().absolutePath + File.separatorChar + "Android" +
                    File.separatorChar + "data" + File.separatorChar + appPackage + File.separatorChar + "log"
            val thread = HandlerThread("AndroidFileLogger.$folder")
            // The thread must be started before its looper is read; the disk handler then does
            // file writes on this thread, not the main thread.
            thread.start()
            val writeHandler = HandlerLogSink.DiskLogHandler(thread.looper, folder, appName, this, diskConfig)
            diskBuilder.sink = HandlerLogSink(writeHandler, diskConfig)
        }
        val diskPrinter = diskBuilder.build()
        LoggerHolder.logger.printers.add(ThresholdFilter(diskPrinter, 4, true))

        // Double-checked creation under the class lock, so only one store is made even if two
        // threads get here at once.
        if (CrashLogStore.instance == null) {
            synchronized(CrashLogStore::class.java) {
                if (CrashLogStore.instance == null) {
                    CrashLogStore.instance = CrashLogStore()
                }
            }
        }
        val crashLogStore = CrashLogStore.instance
        // An existing directory is kept; otherwise the external cache is used when storage is
        // mounted, and the internal cache when it is not.
        if (TextUtils.isEmpty(crashLogStore.dirPath)) {
            if (Environment.getExternalStorageState() == "mounted") {
                crashLogStore.dirPath = externalCacheDir!!.absolutePath
            } else {
                crashLogStore.dirPath = cacheDir.absolutePath
            }
        }
        // Installed after the crash directory is set; it handles uncaught exceptions on every
        // thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)

        AppRuntime.config = DefaultConfig
        Injector.module = DependencyModule()

        val deviceClasses = HashMap<Int, Class<*>>()
        // Only the thermostat model number is mapped to a device class here.
        deviceClasses[BleDeviceModel.THERMOSTAT.deviceModel] = ThermostatDevice::class.java
        val bluetoothHelper = BluetoothHelper.Holder.INSTANCE
        bluetoothHelper.context = this
        bluetoothHelper.deviceClasses = deviceClasses
        bluetoothHelper.mode = BluetoothMode.NORMAL
        // Context, class map, mode and manager are all assigned before prepare() is called; the
        // cast is nullable because the service may be missing.
        bluetoothHelper.bluetoothManager = getSystemService("bluetooth") as BluetoothManager?
        bluetoothHelper.connectionManager.prepare()
        // Lets the helper react to Bluetooth adapter on/off state changes.
        registerReceiver(bluetoothHelper.stateReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        bluetoothHelper.connectionManager.dispatcher.register(ConnectionListener(bluetoothHelper))
        bluetoothHelper.context.registerActivityLifecycleCallbacks(ActivityLifecycleHook(bluetoothHelper))
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated environments, so on real devices this cleanup
        // is not reached.
        ProcessHolder.process?.destroy()
    }

}
