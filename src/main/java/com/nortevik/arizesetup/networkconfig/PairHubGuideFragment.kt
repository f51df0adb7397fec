/*
 * Shows the hub pairing guide, whose Next button needs read and write external storage permission
 * before moving on to the access point guide. If both are already held, navigation happens at
 * once; otherwise EasyPermissions asks, and the system result goes through
 * onRequestPermissionsResult to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied. On a grant the fragment navigates on and starts a fresh logcat dump to a
 * timestamped file. The running process is kept in ProcessHolder, shared app-wide, so each new
 * dump first destroys the previous one. The toolbar back button finishes the whole activity
 * instead of stepping back.
 */
package com.nortevik.arizesetup.networkconfig

import android.Manifest
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.runtime.ProcessHolder
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PairHubGuideFragment : BaseMvvmFragment(), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * An extension on the fragment inside the companion, so `this` is the fragment. The block
         * runs only when both permissions are already held; when a request is made instead, the
         * block is not kept, and onPermissionsGranted does the navigation itself.
         */
        fun PairHubGuideFragment.requestStoragePermission(requestCode: Int, methodBlock: () -> Unit) {
            if (EasyPermissions.hasPermissions(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                methodBlock.invoke()
            } else {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        this,
                        requestCode,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.cancel)
                        .build()
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pair_hub_guide
    }

    override fun getVariableId() = 12

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Gets the same activity-scoped WiFiConfigViewModel that the other setup fragments of this
        // activity use.
        return ViewModelProviders.of(activity!!).get(WiFiConfigViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarPadding(context, requireView().findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            // The request code is not checked later, because onPermissionsGranted reacts to any
            // code.
            requestStoragePermission(10010) {
                findNavController()
                    .navigate(R.id.action_pairHubGuideFragment_to_connectAccessPointGuideFragment, null)
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The grant callback can report only part of the requested set, so this returns unless
        // both permissions are now held.
        if (!EasyPermissions.hasPermissions(context!!, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        findNavController()
            .navigate(R.id.action_pairHubGuideFragment_to_connectAccessPointGuideFragment, null)
        val context = context!!
        try {
            // Restart the logcat dump into a new file under the external "log" directory.
            ProcessHolder.process?.destroy()
            // Locale("en") keeps the digits ASCII, so the file name is stable on any device
            // language; seconds and milliseconds share one field.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmm_ssSSS", Locale("en"))
            val dir = context.getExternalFilesDir("log")
            val fileName: String =
                StringBuilder("logcat_").append(sdf.format(Date())).append(".log").toString()
            // Logcat's -d dumps the current buffer and then exits, and -f writes the dump to the
            // given file instead of stdout.
            val process =
                Runtime.getRuntime().exec(
                    "logcat com.nortevik.arizesetup:D -d -f " + File(
                        "${dir?.absolutePath}${File.separator}$fileName"
                    ).absolutePath
                )
            // Stored so the next grant can destroy this process before starting another.
            ProcessHolder.process = process
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the app settings dialog; after an ordinary denial nothing
        // happens, and tapping Next asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
