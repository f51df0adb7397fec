/*
 * Pairs a Firebase token string with an app type string.
 */
package com.nortevik.network.cloud.account

data class FirebaseToken(
    val firebaseToken: String,
    val appType: String
)
