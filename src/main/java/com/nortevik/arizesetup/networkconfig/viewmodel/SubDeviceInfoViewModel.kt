package com.nortevik.arizesetup.networkconfig.viewmodel

import androidx.databinding.ObservableBoolean
import com.nortevik.arizesetup.base.BaseViewModel

class SubDeviceInfoViewModel : BaseViewModel() {

    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)

}
