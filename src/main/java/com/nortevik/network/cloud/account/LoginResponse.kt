/*
 * Holds account id, token and non-null profile fields: names, avatar icon, email.
 */
package com.nortevik.network.cloud.account

data class LoginResponse(
    val accountId: Int,
    val token: String,
    val firstName: String,
    val lastName: String,
    val avatarIcon: String,
    val email: String
)
