package com.nortevik.wificonfig.model

/**
 * The BusinessHeader represents the following JSON structure:
 * "Business": {
 *   "Security": 0/1,
 *   "Version": 1,
 *   "OpCode": 0x01,
 *   "StatusCode": 0
 * }
 */
data class BusinessHeader(
    val security: Int,          // 0=NONE， 1=AES加密
    val version: Int,           // 协议版本, Version =1
    val opCode: OpCode,         // 指令类型
    val statusCode: Int         // 状态码/响应码
)
