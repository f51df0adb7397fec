/*
 * Pairs an optional drawable image with display text for a lock installation entry.
 */
package com.nortevik.network.cloud.device

import android.graphics.drawable.Drawable

data class LockInstall(
    val img: Drawable?,
    val display: String
)
