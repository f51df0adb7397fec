/*
 * Maps the integer codes the cloud sends back to named errors. Each entry holds its code, and
 * fromCode picks the entry for a received value, with UNKNOWN as the fallback.
 */
package com.nortevik.network.cloud

/**
 * @Description: 云端错误码
 *
 */
enum class CloudErrorCode(val code: Int) {
    /////////////////////////////////出现主动抛出问题/////////////////////////////////////
    SUCCESS(0),
    /**
     * These sentinels are not multiples of 1000, so only an exact code selects them.
     */
    NETWORK_DISABLE(-88888888),
    NETWORK_TIMEOUT(-77777777),

    //////////////////////////////////  系统信息
    INVALID_PARAM(-11000000),
    TOKEN_EAPIRED(-11001000),
    NO_PERMISSION(-11002000),

    //////////////////////////////////  用户服务
    PASSWORD_ERROR(-11201000),
    ACCOUNT_NOT_EXIST(-11202000),

    //////////////////////////////////  设备管理
    DEVICE_AUTHENTICATION_DAILED(-11313000),
    SIMA_UPDATE_DAILED(-12720000),
    SN_CODE_ERROR(-12709000),
    DEVICE_OUT_TIME(-11302000),
    DEVICE_TYPE_ERROR(-12710000),
    HUB_HAS_ADDED(-11310000),
    SUB_HAS_ADDED(-12712000),
    DEVICE_NOT_CONNECT(-11309000),
    DEVICE_NOT_CONNECT_UNIT(-12719000),
    SUB_HAS_ADDED_DEVICE(-12717000),

    //////////////////////////////////  消息服务
    DEVICE_EXECUTION_FAILED(-11321000),
    INTERNAL_MODULE_ERROR(-11102000),
    DEVICE_NOT_STATUS(-12718000),
    DEVICE_OFFLINE(-11300000),
    DEVICE_NOT_EXISTED(-11301000),
    DEVICE_NOT_REGISTER(-12713000),
    DEVICE_NOT_SUPPORT(-11326000),

    /////////////////////////////////错误其它问题/////////////////////////////////////
    UNKNOWN(-999999999);

    companion object {
        fun fromCode(code: Int): CloudErrorCode {
            // Matches either the exact code or the code with its last three digits cut off
            // (division truncates toward zero), in declaration order. For example, -11201023
            // becomes -11201000, which is PASSWORD_ERROR. A code with no match returns UNKNOWN.
            return values().find { it.code == code || it.code == (code / 1000) * 1000 } ?: UNKNOWN
        }
    }
}
