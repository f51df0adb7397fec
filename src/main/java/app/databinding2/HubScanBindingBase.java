/*
 * Abstract data-binding base extended by HubScanBinding; its constructor forwards the component,
 * root view and field count to ViewDataBinding and drops the two buttons, image and two text views
 * it receives.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HubScanBindingBase extends ViewDataBinding {

    public HubScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button enterCode
        , android.widget.ImageView ivIllustrationHub
        , Button rescan
        , TextView tv1
        , android.widget.TextView tvError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
