/*
 * Pairs an interaction error code with a readable description.
 */
package com.nortevik.arize.netconfig.model

data class ConfigState constructor(val err: Int, // 交互过程的错误码
                                   val description: String)
