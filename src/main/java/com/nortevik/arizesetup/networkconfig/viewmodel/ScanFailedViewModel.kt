/*
 * A view model that adds nothing to what BaseViewModel provides.
 */
package com.nortevik.arizesetup.networkconfig.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel

class ScanFailedViewModel : BaseViewModel() {}
