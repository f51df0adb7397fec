package com.nortevik.arizesetup.device.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import app.thermostat.state.ThermostatState

class SelectLockModelViewModel : BaseViewModel() {
  var lockModelRepository: ThermostatState = ServiceLocator.of(AppDependencies.appContext).get(
      ThermostatState::class.java)

  /** The shared state of the lock being installed (the same object as [lockModelRepository]). */
  val lockState: ThermostatState
    get() = lockModelRepository
}
