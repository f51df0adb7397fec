/*
 * Binds a lock pairing-code layout whose root ConstraintLayout, two text views, ConvenientBanner
 * and button carry no bound expressions. mapBindings fills five slots: slot 0 becomes rootLayout
 * and slots 1–4 go to the base class constructor. Construction and invalidateAll both set one
 * dirty bit and request a rebind, and executeBindings only clears it. setVariable accepts a
 * LockViewModel under id 9 but does not store it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.lock.LockViewModel;

public class LockPairingModeCodeBinding extends app.databinding2.LockPairingModeCodeBaseBinding  {

    /**
     * Slot numbers for the four child views; the root takes slot 0, which is why mapBindings is
     * asked for five slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_master_code_title, 1);
        sViewsWithIds.put(R.id.tv_master_code_tip, 2);
        sViewsWithIds.put(R.id.cb_lock, 3);
        sViewsWithIds.put(R.id.btn_continue, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LockPairingModeCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LockPairingModeCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.nortevik.arizesetup.device.lock.convenientbanner.ConvenientBanner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view under the data-binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Left non-zero until the first executeBindings, so hasPendingBindings returns
                // true between construction and that pass.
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
        // Only id 9 is accepted, and the cast throws if the value is not a LockViewModel. Every
        // other id yields false.
        if (9 == variableId) {
            // accepted but not bound by this layout
            LockViewModel lockViewModel = (LockViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Marks the binding dirty again and schedules a rebind, which again only clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
