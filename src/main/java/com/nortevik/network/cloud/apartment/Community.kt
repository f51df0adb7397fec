/*
 * Immutable community record; @Parcelize generates its Parcelable implementation for passing
 * through Android Bundles.
 */
package com.nortevik.network.cloud.apartment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Community(
        val id: Int,
        val name: String,
        val address: String
) : Parcelable
