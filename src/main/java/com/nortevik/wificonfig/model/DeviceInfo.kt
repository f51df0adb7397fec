/*
 * Device details mapped by Gson; only rfStatus reads a different JSON key, rfstatus, and may be
 * null.
 */
package com.nortevik.wificonfig.model

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
	val firmVersion: String,
	val model: String,
	val networkStatus: Int,
	val deviceMac: String,
	val cid: String,
	@SerializedName("rfstatus")
	val rfStatus: RfStatus?
)
