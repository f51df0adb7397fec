/*
 * On each run, asks the unit view model to refresh its current unit; the run happens on the
 * Timer's background thread.
 */
package app.apartment.unit

import com.nortevik.arizesetup.apartment.UnitFragment
import java.util.TimerTask

class UnitRefreshTimerTask(val fragment: UnitFragment) : TimerTask() {
  override fun run() {
    fragment.unitViewModel.refreshUnit(fragment.unitViewModel.currentUnit)
  }
}
