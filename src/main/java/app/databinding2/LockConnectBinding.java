/*
 * Holds the views of a layout with four id-mapped children, including a Lottie animation view, and
 * binds no data to them. mapBindings collects the views using sViewsWithIds, the base class
 * receives them, and the root is tagged so the binding can be retrieved from it. Construction and
 * invalidateAll set dirtyFlags to 0x2 and then call requestRebind. executeBindings only resets the
 * flags to zero under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.lock.LockViewModel;
import androidx.databinding.DataBindingComponent;

public class LockConnectBinding extends LockConnectBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_icon_connect, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.tv_lock, 3);
        sViewsWithIds.put(R.id.tv_lock_tip, 4);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public LockConnectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LockConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: slot 2 is the image
        // view, slot 1 the animation view, and slots 3 and 4 the text views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (LottieAnimationView) bindings[1]
                , (TextView) bindings[3], (TextView) bindings[4]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for variable id 6. The cast rejects anything but a LockViewModel or
        // null with ClassCastException.
        if (6 == variableId) {
            LockViewModel viewModel = (LockViewModel) variable;
        }
        else {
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
