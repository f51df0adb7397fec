/*
 * Holds a layout's root and three id-mapped children without binding any data. mapBindings fills a
 * four-slot array using sViewsWithIds, the base class receives the button, included view and
 * image, and the root is tagged so the binding can be retrieved from it. Construction and
 * invalidateAll set dirtyFlags to 0x2 and call requestRebind. executeBindings clears the flags
 * under the instance lock, and hasPendingBindings checks only those flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;
import androidx.databinding.DataBindingComponent;

public class SmokeListenerTestModeBinding extends SmokeListenerTestModeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public SmokeListenerTestModeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SmokeListenerTestModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (View) bindings[1], (ImageView) bindings[2]);

        this.root = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root, before the binding
        // itself is stored under the dataBinding tag id.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * The local field count passed to the base is 0, so no observed field exists for this to
     * handle and it returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 2 and throws ClassCastException for a value that is not a
        // DeviceConnectModel; other ids return false.
        if (2 == variableId) {
            DeviceConnectModel viewModel = (DeviceConnectModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
