/*
 * Concrete binding for a layout with no bound expressions. The public constructor asks
 * ViewDataBinding.mapBindings to fill a six-slot array, then passes the views to the base class in
 * its argument order. It also registers this binding on the root view. A single dirty-flag word,
 * guarded by the instance lock, tracks whether a rebind is pending: the constructor and
 * invalidateAll set it and call requestRebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import androidx.databinding.DataBindingComponent;

public class ErrorStateBinding extends ErrorStateBaseBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slots 1 to 5 come from
     * here, and slot 0 is read back as the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds -1 (all bits set) only until the constructor sets it to 1; any nonzero value counts as
     * pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_error_title, 1);
        viewIdMap.put(R.id.tv_error_content, 2);
        viewIdMap.put(R.id.iv_illustration_hub, 3);
        viewIdMap.put(R.id.lv_icon_successfully, 4);
        viewIdMap.put(R.id.btn_try_again, 5);
    }

    // views
    public final ConstraintLayout rootLayout;



    public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 6 covers the root at slot 0 plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters, so bindings[5] is the button and
        // bindings[1] the title text; a local field count of 0 means nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the dataBinding key lets it be found again from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings, which has nothing to apply and only clears the flags.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable ID as accepted although the value is discarded.
        return true;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
