/*
 * Concrete binding for a QR-scan panel layout. The public constructor runs
 * ViewDataBinding.mapBindings to gather the root and ten id-tagged views into an 11-slot array.
 * The private constructor casts each slot into PanelBaseBinding, tags the root with this binding
 * and schedules a rebind. Pending work is tracked in one dirtyFlags long guarded by
 * synchronized(this). executeBindings only clears that flag, so no view values are pushed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.ScanViewModel;
import androidx.databinding.DataBindingComponent;

public class ScanQrBinding extends PanelBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, which
     * needs no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rim, 1);
        sViewsWithIds.put(R.id.rl_scan_qr_line, 2);
        sViewsWithIds.put(R.id.scan_qr_line, 3);
        sViewsWithIds.put(R.id.mid_guideline, 4);
        sViewsWithIds.put(R.id.ll_sn_code, 5);
        sViewsWithIds.put(R.id.iv_code, 6);
        sViewsWithIds.put(R.id.ll_flashlight, 7);
        sViewsWithIds.put(R.id.iv_flashlight, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
    }

    /**
     * Starts at -1 (all bits set) until the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ScanQrBinding(DataBindingComponent bindingComponent, View root) {
        // The size 11 is the root at slot 0 plus the ten views mapped above, so the highest index,
        // 10, is tv_tip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ScanQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds; for example, bindings[9] is iv_back because
        // R.id.iv_back was put at 9.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[6]
                , (ImageView) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[5]
                , (Guideline) bindings[4], (FrameLayout) bindings[1], (RelativeLayout) bindings[2]
                , (View) bindings[3], (LinearLayout) bindings[10]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag key, so the
        // binding can later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Marks a pending bind, so hasPendingBindings returns true until executeBindings runs.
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
            // Clearing the flag is the whole bind step; after it, hasPendingBindings reports
            // false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so a change is never acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; a non-ScanViewModel value throws ClassCastException,
        // while null passes the cast.
        if (12 == variableId) {
            ScanViewModel viewModel = (ScanViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Restores the same single pending bit as the constructor and asks for a fresh bind
            // pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
