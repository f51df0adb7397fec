package com.nortevik.arize.netconfig.model

import com.nortevik.wificonfig.model.OpCode

data class BusinessHeader constructor(
        val version: Int,
        /**
         * 商务信令: Control  or Report
         */
        val opCode: OpCode,
        /**
         * 错误码
         */
        val statusCode: Int) {
    /** From the frame's bytes: version and status are unsigned bytes. */
    constructor(version: Byte, opCode: OpCode, statusCode: Byte) : this(
        version.toInt() and 0xFF,
        opCode,
        statusCode.toInt() and 0xFF
    )
}
