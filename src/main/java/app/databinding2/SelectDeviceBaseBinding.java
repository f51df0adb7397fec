/*
 * Abstract ViewDataBinding base that SelectDeviceBinding extends; the caller supplies the continue
 * button, the RecyclerView and the title text, and the constructor forwards the binding component,
 * the root and the local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectDeviceBaseBinding extends ViewDataBinding {

    public SelectDeviceBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnContinue, RecyclerView recyclerview, AppCompatTextView tvSelectDeviceTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
