/*
 * Binds an input layout whose views carry no expressions. The constructor maps seven views, clears
 * the root's binding tag, marks it dirty and requests a rebind. executeBindings only clears the
 * flags, so the views keep the values from the layout.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.ScanViewModel;

public class InputSnBinding extends InputSnBaseBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The root layout in slot 0 comes from its binding tag; these IDs fill slots 1 to 6.
        VIEW_IDS.put(R.id.tv_1, 1);
        VIEW_IDS.put(R.id.tv_2, 2);
        VIEW_IDS.put(R.id.et_sn_input, 3);
        VIEW_IDS.put(R.id.input_sn_input_line, 4);
        VIEW_IDS.put(R.id.im_connecting, 5);
        VIEW_IDS.put(R.id.submit, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InputSnBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
	private InputSnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no LiveData or observable is registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the sole flag, the invalidate-all bit; the first executeBindings call
                // clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 7 returns true. The value is cast to ScanViewModel, so a value of another
        // non-null type at this ID throws ClassCastException, and any other ID returns false.
        if (7 == variableId) {
            ScanViewModel viewModel = (ScanViewModel) variable;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same bit as the constructor; it stays set, and hasPendingBindings stays true, until
            // the next executeBindings pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
