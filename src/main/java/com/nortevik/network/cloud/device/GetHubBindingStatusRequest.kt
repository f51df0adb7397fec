/*
 * Request payload that asks for a hub's binding status within a location.
 */
package com.nortevik.network.cloud.device

data class GetHubBindingStatusRequest(val deviceId: String, val locationId: Int)
