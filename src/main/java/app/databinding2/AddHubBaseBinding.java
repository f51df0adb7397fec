/*
 * Abstract base for the add-hub binding: the constructor receives four views but hands only the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AddHubBaseBinding extends ViewDataBinding
{
    public AddHubBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnContinue, ImageView ivDevice, TextView tv1, TextView tvContent)
    {
        super(bindingComponent,root,localFieldCount);
    }
}
