package com.nortevik.network.cloud

/**
 * description : 线上环境 Url
 */
const val CLOUD_SERVICE_PRODUCT	    = "https://api.example"

/**
 * description : 预部署
 */
const val CLOUD_SERVICE_PRE_DEPLOY = "https://predeploy-api.example"

/**
 * description : 测试环境 Url
 */
const val CLOUD_SERVICE_DEBUG		= "http://testonline-api.example"

/**
 * description : CI 打包环境
 */
const val CLOUD_SERVICE_CI      = "http://192.168.104.43:8157"
/**
 * description :安装app不同版本的请求链接
 */
const val BASE_PATH_INSTALL_APP	    = "/securityInstall/v1/"

const val BASE_PATH_INSTALL_APP_V2	    = "/securityInstall/v2/"
