/*
 * Acts on a UnitFragment given as target whenever the LiveData emits, and ignores the emitted
 * value. Kind 0 shows a deletion toast, reloads the unit page for the view model's apartmentId and
 * refreshes the repository. Kind 1 opens the sub-device dialog only if deviceInfo is non-null.
 */
package com.nortevik.arizesetup.apartment

import android.widget.Toast
import androidx.lifecycle.Observer
import com.nortevik.arizesetup.R

// kind 0: a device was deleted; kind 1: device info is ready to be shown
class DeleteResultObserver<T>(
    val kind: Int,
    val target: Any
) : Observer<T> {

    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                // Both kinds cast target to UnitFragment, so any other target type throws
                // ClassCastException here.
                val fragment = target as UnitFragment
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.device_deleted_successfully),
                    Toast.LENGTH_LONG
                ).show()
                fragment.unitViewModel.loadUnitIndexPage(fragment.unitViewModel.apartmentId)
                fragment.unitViewModel.unitRepository.refresh()
            }
            1 -> {
                val fragment = target as UnitFragment
                fragment.unitViewModel.deviceInfo?.let {
                    fragment.showSubDeviceInfoDialog(it, null)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
