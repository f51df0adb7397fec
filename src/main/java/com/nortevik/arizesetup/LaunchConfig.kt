package com.nortevik.arizesetup

/**
 * How the activities start. LaunchActivity sets [launchAction] to 2 before any page is built; while it is
 * still -1 (the process was recreated on some other page) BaseActivity opens MainActivity instead.
 */
object LaunchConfig {
    var launchAction: Int = -1
}
