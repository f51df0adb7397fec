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
        val statusCode: Int)
