/*
 * Base for a master-code setup layout binding. Its constructor takes a button, a ConvenientBanner
 * and three text views, but passes only the component, root and field count to ViewDataBinding and
 * stores none of the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LockSetUpMasterCodeBaseBinding extends ViewDataBinding {

    public LockSetUpMasterCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnBindLock
        , com.nortevik.arizesetup.device.lock.convenientbanner.ConvenientBanner cbLock
        , android.widget.TextView tvLockSubtitle, TextView tvLockTitle, TextView tvLockTitle2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
