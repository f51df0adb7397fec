/*
 * Binds a layout whose views are located by id but never filled from data. The public constructor
 * collects the root and four views into a five-slot array through sViewsWithIds, and the private
 * one casts each slot into the base constructor. mDirtyFlags tracks pending work: invalidateAll
 * sets it, hasPendingBindings reports it, and executeBindings clears it. Only variable id 2 is
 * accepted.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;

public class AddSmokeListenerBinding extends app.databinding2.AddSmokeListenerBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_device, 3);
        sViewsWithIds.put(R.id.btn_continue, 4);
    }

        public final ConstraintLayout rootLayout;

    public AddSmokeListenerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above; the null includes argument means there are
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
}
    private AddSmokeListenerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, since nothing in this layout is watched for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
}

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // the layout binds nothing from the model, only its type is checked
            DeviceConnectModel model = (DeviceConnectModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
