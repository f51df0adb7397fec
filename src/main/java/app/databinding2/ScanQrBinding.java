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

public class ScanQrBinding extends PanelBaseBinding {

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

    public long dirtyFlags = -1L;

    public ScanQrBinding(l.k.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 11, sViewsWithIds));
    }
    private ScanQrBinding(l.k.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[6]
                , (ImageView) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[5]
                , (Guideline) bindings[4], (FrameLayout) bindings[1], (RelativeLayout) bindings[2]
                , (View) bindings[3], (LinearLayout) bindings[10]);
        this.root.setTag(null);
        root.setTag(l.k.o.a.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        p();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean s(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            ScanViewModel viewModel = (ScanViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
