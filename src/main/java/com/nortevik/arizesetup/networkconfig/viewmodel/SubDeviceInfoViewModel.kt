package com.nortevik.arizesetup.networkconfig.viewmodel

import androidx.databinding.ObservableBoolean
import com.nortevik.arizesetup.base.BaseViewModel

class SubDeviceInfoViewModel : BaseViewModel() {

    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)

}

/** The flag's value, read and set as a property (ObservableBoolean.get / set). */
var ObservableBoolean.value: Boolean
    get() = get()
    set(value) = set(value)
