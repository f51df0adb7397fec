/*
 * Carries email and password credentials together with a Firebase token and app type.
 */
package com.nortevik.network.cloud.account

data class LoginRequest(
    val email: String,
    val password: String,
    val firebaseToken: String,
    val appType: String
)
