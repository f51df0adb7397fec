/*
 * Concrete binding for a layout made of a root ConstraintLayout and five child views. The public
 * constructor maps the view tree into an array indexed by the id table, hands the five children to
 * the base class and keeps the root. There are no variables or observed fields, so a rebind only
 * clears the dirty flag, while construction and invalidateAll set it and request a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.nortevik.arizesetup.R;

public class HubScanBinding extends app.databinding2.HubScanBindingBase  {

    /**
     * Maps each child view id to its index in the bindings array, from 1 to 5; index 0 holds the
     * root layout read in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_error, 2);
        sViewsWithIds.put(R.id.iv_illustration_hub, 3);
        sViewsWithIds.put(R.id.rescan, 4);
        sViewsWithIds.put(R.id.enter_code, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HubScanBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five mapped ids; the null argument means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HubScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only marks everything
            // clean and hasPendingBindings returns false until invalidateAll.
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
        // Returns true for any id, reporting every variable as accepted although nothing is
        // stored.
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
