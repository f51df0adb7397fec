/*
 * Holds one apartment's id, unit, room type and device count.
 */
package com.nortevik.network.cloud.apartment

data class Apartment(
        val id: Int,
        val unit: String,
        val roomType: String,
        val deviceCount: Int
)
