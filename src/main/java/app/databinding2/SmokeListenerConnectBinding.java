/*
 * Binds a layout with a Lottie animation, a device image and a text view, none of them driven by
 * expressions. The constructor fetches the views through viewIdMap, passes them to the base
 * constructor in its parameter order, registers on the root and schedules one rebind. The accepted
 * LockViewModel variable is cast but not kept, so executeBindings only clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.lock.LockViewModel;
import androidx.databinding.DataBindingComponent;

public class SmokeListenerConnectBinding extends SmokeListenerConnectBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.lv_icon_connect, 1);
        viewIdMap.put(R.id.iv_device, 2);
        viewIdMap.put(R.id.tv_lock, 3);
    }

    // views
    public final ConstraintLayout rootLayout;



    public SmokeListenerConnectBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0, read below as the root layout, plus indices 1 to 3 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private SmokeListenerConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's view parameters come in the order image, animation, text, so it
        // is passed slots 2, 1 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 6 is accepted. A non-null value that is not a LockViewModel throws
        // ClassCastException at the cast, and the value is not kept.
        if (6 == variableId) {
            // the view model is accepted but nothing in this layout reads it
            LockViewModel Vm = (LockViewModel) value;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
