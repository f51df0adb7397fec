/*
 * Binding base for a connection-failed screen. Its constructor takes two buttons, an image, a
 * toolbar and two text views after the standard ViewDataBinding arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConnectionFailedBinding extends ViewDataBinding
{
    /**
     * Only the binding component, root view and local field count go to ViewDataBinding.
     * Subclasses must pass the views in this parameter order, not in their slot order.
     */
    public AbstractConnectionFailedBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnExitSetup, AppCompatButton btnRestartSetup, AppCompatImageView ivImageConnectionFailed, Toolbar toolbar, TextView tvWifiConnectionFailed, TextView tvWifiConnectionFailedContent) {
        super(bindingComponent, root, localFieldCount);
    }
}
