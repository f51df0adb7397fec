/*
 * Binding whose only mapped view is the root ConstraintLayout, found by mapBindings with a
 * one-slot array and no ID map. It accepts a view model under variable ID 12 but binds nothing
 * from it. Pending work is tracked in one dirty-flag word under the instance lock: the constructor
 * and invalidateAll set it to 2 and request a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports any nonzero value.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;
import androidx.databinding.DataBindingComponent;

public class NetConfigBinding extends AbstractBaseBinding {
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public NetConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private NetConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized(this) {
            // Uses 2 rather than 1; hasPendingBindings only tests for nonzero, and invalidateAll
            // writes the same value.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException for a value that is not a NetConfigViewModel; null
        // passes.
        if (12 == variableId) {
            // the view model is accepted but nothing in this layout reads it
            NetConfigViewModel viewModel = (NetConfigViewModel) variable;
        }
        else {
            // False tells the caller this layout declares no variable with that ID.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
