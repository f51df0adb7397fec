/*
 * Handles cloud errors for fragments, and the fragment's handleUiEvent gets the first chance. Only
 * when it returns false is the message toasted. For TOKEN_EAPIRED, the stored login and community
 * preferences are then cleared and the app restarts at LoginActivity.
 */
package app.mvvm.observer

import android.widget.Toast
import com.nortevik.arizesetup.account.LoginActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.network.cloud.CloudErrorCode
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.Observer

class FragmentCloudErrorObserver<T>(val fragment: BaseMvvmFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t as CloudErrorMessage
        if (!fragment.handleUiEvent(t)) {
            val ctx = fragment.context
            Toast.makeText(ctx, t.message, Toast.LENGTH_LONG).show()
            if (t.code == CloudErrorCode.TOKEN_EAPIRED) {
                // Preferences are cleared before the activities are finished and LoginActivity
                // starts.
                SPUtils.getInstance("login").clear()
                SPUtils.getInstance("currentCommunity").clear()
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(LoginActivity::class.java)
            }
        }
    }

}
