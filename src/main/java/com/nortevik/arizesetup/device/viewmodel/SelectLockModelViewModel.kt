/*
 * Exposes the ThermostatState held by the app's ServiceLocator, fetched once when this view model
 * is built; as a var it can be swapped.
 */
package com.nortevik.arizesetup.device.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import app.thermostat.state.ThermostatState

class SelectLockModelViewModel : BaseViewModel() {
  /** The shared state of the lock being installed. */
  var lockState: ThermostatState = ServiceLocator.of(AppDependencies.appContext).get(
      ThermostatState::class.java)
}
