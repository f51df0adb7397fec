package app.databinding

import com.nortevik.arizesetup.MainActivity
import com.nortevik.arizesetup.view.popmenu.PopupArrow

/**
 * The choice made in MainActivity's Wi-Fi config popup: remembered as the activity's mode, then the camera
 * permission is checked and the chosen screen opened (MainActivity.cameraTask).
 */
class PopupArrowListener(private val activity: MainActivity) : PopupArrow.OnModeSelectedListener {
    override fun onModeSelected(mode: Int) {
        activity.mode = mode
        activity.cameraTask()
    }
}
