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
import com.blankj.utilcode.util.Utils
import com.nortevik.arize.netconfig.model.BleDeviceModel
import com.nortevik.network.cloud.account.LoginResponse
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import logger.ConsoleLogAdapter
import logger.DiskLogAdapter
import logger.core.DiskConfig
import logger.core.DiskFormatPrinter
import logger.core.HandlerLogSink
import logger.core.LogcatSink
import logger.core.LoggerHolder
import logger.core.PrettyFormatPrinter
import logger.crash.CrashLogStore
import logger.crash.CrashHandler
import logger.crash.report.upload.CrashUploader
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class MyApplication : Application() {

    companion object {

        lateinit var INSTANCE: MyApplication
            private set

        lateinit var ACCOUNT_INFO: LoginResponse

        var deviceTypesResponse: GetDeviceTypesResponse? = null
    }

    override fun onCreate() {
        super.onCreate()

        initApp()
    }

    private fun initApp() {
        INSTANCE = this

        bleSdk()

    }

    private fun bleSdk() {
        val tag = Utils.c()

        // Logcat output
        val prettyBuilder = PrettyFormatPrinter.Builder(null)
        prettyBuilder.tag = tag
        if (prettyBuilder.logSink == null) {
            prettyBuilder.logSink = LogcatSink()
        }
        val prettyPrinter = PrettyFormatPrinter(prettyBuilder, null)
        LoggerHolder.instance.adapters.add(ConsoleLogAdapter(prettyPrinter, false, 4))

        // File output under Android/data/<package>/log
        val diskBuilder = DiskFormatPrinter.newBuilder()
        diskBuilder.prefix = null
        diskBuilder.verbose = false
        diskBuilder.tag = tag
        val appPackage = packageName
        val appName = packageManager.getApplicationLabel(applicationInfo).toString().trim { it <= ' ' }
        val diskConfig = DiskConfig(0L, 0L)
        if (diskBuilder.date == null) {
            diskBuilder.date = Date()
        }
        if (diskBuilder.dateFormat == null) {
            diskBuilder.dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK)
        }
        if (diskBuilder.logSink == null) {
            val folder = Environment.getExternalStorageDirectory().absolutePath + File.separatorChar + "Android" +
                    File.separatorChar + "data" + File.separatorChar + appPackage + File.separatorChar + "log"
            val thread = HandlerThread("AndroidFileLogger.$folder")
            thread.start()
            val writeHandler = HandlerLogSink.WriteHandler(thread.looper, folder, appName, this, diskConfig)
            diskBuilder.logSink = HandlerLogSink(writeHandler, diskConfig)
        }
        val diskPrinter = DiskFormatPrinter(diskBuilder, null)
        LoggerHolder.instance.adapters.add(DiskLogAdapter(diskPrinter, 4, true))

        if (CrashLogStore.instance == null) {
            synchronized(CrashLogStore::class.java) {
                if (CrashLogStore.instance == null) {
                    CrashLogStore.instance = CrashLogStore()
                }
            }
        }
        val crashLogStore = CrashLogStore.instance
        if (TextUtils.isEmpty(crashLogStore.dirPath)) {
            if (Environment.getExternalStorageState() == "mounted") {
                crashLogStore.dirPath = externalCacheDir!!.absolutePath
            } else {
                crashLogStore.dirPath = cacheDir.absolutePath
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE)
        if (CrashUploader.instance == null) {
            synchronized(CrashLogStore::class.java) {
                if (CrashUploader.instance == null) {
                    CrashUploader.instance = CrashUploader()
                }
            }
        }
        if (CrashUploader.instance == null) {
            throw NullPointerException()
        }

        AppRuntime.config = DefaultConfig
        Injector.module = DependencyModule()

        val deviceClasses = HashMap<Int, Class<*>>()
        deviceClasses[BleDeviceModel.THERMOSTAT.deviceModel] = ThermostatDevice::class.java
        val bluetoothHelper = BluetoothHelper.Holder.INSTANCE
        bluetoothHelper.context = this
        bluetoothHelper.deviceClasses = deviceClasses
        bluetoothHelper.mode = BluetoothMode.NORMAL
        bluetoothHelper.bluetoothManager = getSystemService("bluetooth") as BluetoothManager?
        bluetoothHelper.connectionManager.prepare()
        registerReceiver(bluetoothHelper.stateReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        bluetoothHelper.connectionManager.dispatcher.register(ConnectionListener(bluetoothHelper))
        bluetoothHelper.context.registerActivityLifecycleCallbacks(ActivityLifecycleHook(bluetoothHelper))
    }

    override fun onTerminate() {
        super.onTerminate()
        val p = ProcessHolder.process
        p?.destroy()
    }

}
