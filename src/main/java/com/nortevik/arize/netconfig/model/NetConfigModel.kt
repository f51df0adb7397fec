package com.nortevik.arize.netconfig.model

//配网步骤
//配网中
const val CONFIG_STEP_CONFIGURING: Int = 1

//配网结果
const val CONFIG_STEP_RESULT: Int = 2
