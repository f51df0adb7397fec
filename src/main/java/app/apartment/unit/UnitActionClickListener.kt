package app.apartment.unit

import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment

class UnitActionClickListener(val owner: UnitFragment.DeviceInfoObserver.UnitDialogHolder) : View.OnClickListener {
  override fun onClick(v: View?) {
    owner.outer.fragment.showDeleteSubDeviceDialog(owner.deviceInfo)
  }
}
