/*
 * Binds a layout whose root and five views, one of them a Lottie animation, are located by id but
 * never filled from data. The public constructor gathers them into a six-slot array, and the
 * private one casts each slot into the base constructor, then tags the root and requests the first
 * rebind. mDirtyFlags holds pending work: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it. Only variable id 5 is accepted.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;

public class DeviceConnectBinding extends app.databinding2.DeviceConnectBindingBase  {

    /**
     * Slot numbers for each view id; slot 0 is reserved for the root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_icon_connect, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.tv_device_model_display, 3);
        sViewsWithIds.put(R.id.tv_code_value, 4);
        sViewsWithIds.put(R.id.tv_connection_tip, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceConnectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DeviceConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag key, so the binding
        // can later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers, including the all-ones mDirtyFlags declared further down, run before
        // this body, so 0x2 is the value left after construction.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // accepted but not bound by this layout
            DeviceConnectModel deviceConnectModel = (DeviceConnectModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
