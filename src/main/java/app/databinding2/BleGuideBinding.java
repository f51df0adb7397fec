/*
 * Binds a layout with a connect button and a scanning panel to a view model, switching their
 * visibility from the model's scanning LiveData. The constructor maps the views, clears their
 * binding tags, marks everything dirty and requests a rebind. setVariable stores the model and
 * sets its bit, and a LiveData change reaches onFieldChange and sets the scanning bit.
 * executeBindings then takes and clears the bits and applies both visibilities. Every read and
 * write of mDirtyFlags holds the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import androidx.lifecycle.MutableLiveData;

public class BleGuideBinding extends BleGuideBaseBinding  {

    /**
     * Maps layout view IDs to slots in the array that mapBindings fills; slots 0 to 2 are absent
     * because those views are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.tv_title, 4);
        VIEW_IDS.put(R.id.tv_subtitle, 5);
        VIEW_IDS.put(R.id.lv_pair, 6);
        VIEW_IDS.put(R.id.lv_scan, 7);
        VIEW_IDS.put(R.id.tv_no_device_find, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pairLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scanLayout;

    public BleGuideBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is pairLayout (the root), 1 the connect button, 2 scanLayout, and 3 to 8
        // the IDs listed in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
	private BleGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the scanning LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.connectButton.setTag(null);
        this.pairLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.pairLayout.setTag(null);
        this.scanLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.scanLayout.setTag(null);
        // Tagging the root with this binding lets the library return this binding when given the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it lies inside the 0x7 mask, so the first pass
                // reads the model and sets both visibilities.
                mDirtyFlags = 0x4L;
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
        // ID 12 sets viewModel and returns true; any other ID returns false, so the caller knows
        // the value was not taken.
        if (12 == variableId) {
            this.viewModel = (com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the scanning LiveData; fieldId 0 means its value changed, so bit 0x1 marks
            // the visibilities stale and returning true asks for a rebind.
            case 0 :
                return onChangeViewModelScanning((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanning(MutableLiveData ViewModelScanning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelScanningViewVISIBLEViewGONE = 0;
        com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel viewModel = this.viewModel;
        boolean viewModelScanningGet = false;
        int viewModelScanningViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScanning = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, viewModelScanning stays null and the registration below
                // drops any earlier LiveData observer.
                if (viewModel != null) {
                    // read viewModel.scanning
                    viewModelScanning = viewModel.getScanning();
                }
                updateLiveDataRegistration(0, viewModelScanning);


                // safeUnbox turns a null value into false. Example: scanning true gives the button
                // GONE and scanLayout VISIBLE; false, null or no model gives the button VISIBLE
                // and scanLayout GONE.
                if (viewModelScanning != null) {
                    // read viewModel.scanning.getValue()
                    viewModelScanningGet = ViewDataBinding.safeUnbox(viewModelScanning.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelScanningGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.scanning.getValue() ? View.VISIBLE : View.GONE
            viewModelScanningViewVISIBLEViewGONE = ((viewModelScanningGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.scanning.getValue() ? View.GONE : View.VISIBLE
            viewModelScanningViewGONEViewVISIBLE = ((viewModelScanningGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.connectButton.setVisibility(viewModelScanningViewGONEViewVISIBLE);
            this.scanLayout.setVisibility(viewModelScanningViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scanning
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.scanning is false
        flag 4 (0x10L): viewModel.scanning is true
        flag 5 (0x20L): viewModel.scanning is false
        flag 6 (0x40L): viewModel.scanning is true
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to the pending bits; 0x4 alone still passes the 0x7 check,
            // so both views are recomputed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
