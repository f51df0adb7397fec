/*
 * Shows a simple screen whose three exits all lead back to UnitActivity: the system back press,
 * the back area and the done button. Each one calls finishToActivity with false, which closes
 * every activity above UnitActivity and keeps UnitActivity itself open.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.nortevik.arizesetup.R
import app.databinding.ViewIds
import com.nortevik.arizesetup.apartment.UnitActivity
import com.blankj.utilcode.util.ActivityUtils

class TestFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the callback is enabled from the start and owned by the fragment, system back
        // never pops this fragment off a back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@TestFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (view != null) ActivityUtils.finishToActivity(UnitActivity::class.java, false)
                }
            }
        )

        requireView().findViewById<ConstraintLayout>(ViewIds.iv_back).setOnClickListener {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }

        // The done button has the same effect as going back.
        requireView().findViewById<Button>(ViewIds.btn_done).setOnClickListener {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
