/*
 * Binding for a layout holding a title, a RecyclerView and a continue button, and with no bound
 * expressions. The public constructor asks ViewDataBinding.mapBindings for a four-slot array,
 * where slot 0 is the root ConstraintLayout and slots 1 to 3 come from viewIdMap. The private
 * constructor casts each slot to its view type and registers the binding on the root. The binding
 * accepts a view model under variable ID 12 without using it. A dirty-flag word under the instance
 * lock records pending work: the constructor and invalidateAll set 2 and request a rebind, and
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceViewModel;
import androidx.databinding.DataBindingComponent;

public class SelectDeviceBinding extends SelectDeviceBaseBinding {

    /**
     * Maps view IDs to array slots; a new view would need a fresh slot and a larger array length
     * in the constructor below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Stays -1 only until the constructor writes 2; hasPendingBindings treats any nonzero value as
     * pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_select_device_title, 1);
        viewIdMap.put(R.id.recyclerview, 2);
        viewIdMap.put(R.id.btn_continue, 3);
    }

    // views
    public final ConstraintLayout rootLayout;



    public SelectDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // Length 4 covers the root at slot 0 plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private SelectDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: bindings[3] is the button, [2] the
        // RecyclerView and [1] the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root under the dataBinding key lets it be retrieved from
        // that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Marks the binding pending, so the requestRebind call that follows leads to
            // executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any other ID returns false; the cast throws ClassCastException for a value of the wrong
        // type, and null passes.
        if (12 == variableId) {
            // the view model is accepted but nothing in this layout reads it
            SelectDeviceViewModel Vm = (SelectDeviceViewModel) value;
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
            // Nothing is applied, so clearing the flags is all a rebind does here.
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
            // Writes the same value as the constructor, so hasPendingBindings returns true until
            // the next executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
