/*
 * Handles the screen shown when a Wi-Fi scan finds nothing: onCreateView inflates the layout, and
 * onViewCreated wires the controls. The toolbar's back icon and the scan-again button both pop the
 * navigation back stack. The exit button asks for confirmation before finishing the host activity.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.IOSMsgDialog
import kotlinx.android.synthetic.main.fragment_wifi_not_find.*

class WifiNotFindFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wifi_not_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(context, toolbar)
        toolbar.setNavigationOnClickListener {
            // Uses the clicked view's nav controller; the scan-again button below pops the same
            // back stack through the fragment's.
            it.findNavController().popBackStack()
        }
        btn_exit_setup.setOnClickListener {
            // The dialog goes through the child fragment manager, so it belongs to this fragment
            // rather than the activity.
            IOSMsgDialog.create(childFragmentManager).apply {
                setTitle(this@WifiNotFindFragment.getString(R.string.skip_wifi_connection))
                message = this@WifiNotFindFragment.getString(R.string.skip_wifi_connection_tips)
                setPositiveButton(this@WifiNotFindFragment.getString(R.string.skip)) {
                    // If the fragment is no longer attached, activity is null and the skip does
                    // nothing.
                    this@WifiNotFindFragment.activity?.finish()
                }
                setNegativeButton(this@WifiNotFindFragment.getString(R.string.cancel))
                // Lets a tap outside the dialog cancel it.
                config.canceledOnTouchOutside = true
            }.show()
        }
        btn_scan_again.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
