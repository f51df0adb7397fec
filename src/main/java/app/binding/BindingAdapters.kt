package app.binding

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Navigation look-ups of the add-device screens: the NavController of a NavHostFragment container in an activity,
 * or of the graph a view belongs to.
 */
object BindingAdapters {

    @JvmStatic
    fun findNavController(activity: Activity, viewId: Int): NavController {
        return Navigation.findNavController(activity, viewId)
    }

    @JvmStatic
    fun findViewNavController(view: View): NavController {
        return Navigation.findNavController(view)
    }
}
