/*
 * A plain class with no members, so instances carry no data and compare by identity.
 */
package com.nortevik.network.cloud.wificonfig

class EmptyData
