package app.mvvm.observer

import android.widget.Toast
import com.nortevik.arizesetup.account.LoginActivity
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.network.cloud.CloudErrorCode
import d.f.a.a.j
import l.n.Observer
import l.u.x

class ActivityCloudErrorObserver<T>(val activity: BaseMvvmActivity) : Observer<T> {
    override fun onChanged(t: T) {
        t as CloudErrorMessage
        if (!activity.handleUiEvent(t)) {
            val ctx = activity
            Toast.makeText(ctx, t.message, Toast.LENGTH_LONG).show()
            if (t.code == CloudErrorCode.TOKEN_EAPIRED) {
                j.b("login").a()
                j.b("currentCommunity").a()
                x.Q()
                x.L0(LoginActivity::class.java)
            }
        }
    }

}
