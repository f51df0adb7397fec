package com.nortevik.arizesetup.device.lock

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.nortevik.arizesetup.base.BaseViewModel
import app.thermostat.state.ThermostatState
import app.device.api.SubDeviceRepository
import app.mvvm.observer.SingleLiveEvent
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as RepositoryProvider
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LockViewModel : BaseViewModel() {

    private val deviceRepository: ThermostatState
    private val lockRepository: SubDeviceRepository

    private val errorSignal: SingleLiveEvent<String>
    val deviceStatus = MediatorLiveData<GetSubDeviceBindingStatusResponse>()

    private val messageLiveData: MediatorLiveData<String>

    init {
        deviceRepository = RepositoryProvider.of(AppDependencies.repositoryFactory).get(ThermostatState::class.java)
        lockRepository = RepositoryProvider.of(AppDependencies.repositoryFactory).get(SubDeviceRepository::class.java)
        errorSignal = SingleLiveEvent()
        messageLiveData = MediatorLiveData()
        // Mirrors every value of the shared history into messageLiveData.
        val history: LiveData<String> = deviceRepository.history
        messageLiveData.addSource(history, Observer<String>(messageLiveData::setValue))
    }

    @SuppressLint("CheckResult")
    fun fetchBindingStatus(index: Int, deviceId: String, hubId: String?) {
        lockRepository.getSubDeviceBindingStatus2(index, deviceId, hubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<GetSubDeviceBindingStatusResponse> {
                    override fun accept(response: GetSubDeviceBindingStatusResponse) {
                        deviceStatus.value = response
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        handleError(error)
                    }

                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }
}
