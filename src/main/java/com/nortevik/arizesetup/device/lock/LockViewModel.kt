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
import app.setup.lock.LockAddSubDeviceConsumer
import app.setup.lock.LockViewModelErrorConsumer
import app.setup.lock.LockViewModelHideAction
import com.nortevik.network.cloud.device.AddSubDeviceResponse
import com.nortevik.network.cloud.device.DeviceApi
import com.nortevik.network.cloud.device.GenerateManagerCodeResponse

/**
 * View model for lock setup: binding status, adding the lock to a hub, and the manager code. Each
 * request is registered through addDisposable.
 */
class LockViewModel : BaseViewModel() {

    val lockState: ThermostatState
    private val lockRepository: SubDeviceRepository

    val addedDeviceId: SingleLiveEvent<String>
    val deviceStatus = MediatorLiveData<GetSubDeviceBindingStatusResponse>()

    private val messageLiveData: MediatorLiveData<String>

    init {
        lockState = RepositoryProvider.of(AppDependencies.repositoryFactory).get(ThermostatState::class.java)
        lockRepository = RepositoryProvider.of(AppDependencies.repositoryFactory).get(SubDeviceRepository::class.java)
        addedDeviceId = SingleLiveEvent()
        messageLiveData = MediatorLiveData()
        // Mirrors every value of the shared history into messageLiveData.
        val history: LiveData<String> = lockState.history
        messageLiveData.addSource(history, Observer<String>(messageLiveData::setValue))
    }

    @SuppressLint("CheckResult")
    fun fetchBindingStatus(index: Int, deviceId: String, hubId: String?) {
        // Only the response and errors are handled; completion and the subscribe callback do
        // nothing. observeOn the main thread is needed because LiveData.setValue must run there.
        addDisposable(lockRepository.getSubDeviceBindingStatus2(index, deviceId, hubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<GetSubDeviceBindingStatusResponse> {
                    override fun accept(response: GetSubDeviceBindingStatusResponse) {
                        deviceStatus.value = response
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        handleError(error)
                    }

                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    /**
     * Adds the lock to the hub of its location (pairing mode: [snCode] is the placeholder "addSubDevice"). The id
     * the cloud answers with is handed on through [addedDeviceId]; a failure goes to the screen's error handling.
     */
    fun getAddSubDevice(locationId: Int, snCode: String, hubId: String, deviceModel: String) {
        // The dialog is shown before the request is made. The third subscriber argument runs only
        // when the stream completes without error.
        showDialog()
        addDisposable(lockRepository.addSubDevice(locationId, snCode, hubId, deviceModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LockAddSubDeviceConsumer<AddSubDeviceResponse>(this),
                        LockViewModelErrorConsumer<Throwable>(this), LockViewModelHideAction(this)))
    }

    /**
     * Asks the cloud for the manager code of the lock being set up, made from the master code the unit screen set;
     * the screens show it through the shared state's managerCode.
     */
    fun fetchManagerCode() {
        // A new DeviceApi is made on each call. deviceId and masterCode are read when the call is
        // made, and a missing master code is sent as an empty string rather than null.
        addDisposable(DeviceApi(AppDependencies.apiClient)
                .generateManagerCode(lockState.deviceId, lockState.masterCode.get() ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<GenerateManagerCodeResponse> {
                    override fun accept(response: GenerateManagerCodeResponse) {
                        // This runs on the main thread, as setting LiveData.value requires.
                        lockState.managerCode.value = response.managerCode
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        handleError(error)
                    }
                }))
    }

    companion object {
        /** [BaseViewModel.handleError] of [viewModel], for its callbacks. */
        fun handleError(viewModel: LockViewModel, throwable: Throwable) {
            viewModel.handleError(throwable)
        }
    }
}
