/*
 * Binds a community list screen whose only data input is a CommunityListViewModel. Setting that
 * model, or a change to its observed Boolean field, sets bits in mDirtyFlags, and executeBindings
 * later reads the field to switch the list and content visibility. Views are found once by
 * mapBindings through VIEW_IDS and handed to the base class, while the root and content containers
 * are kept here. Every write to mDirtyFlags happens under a lock on this object, because setters
 * and change callbacks set the flags and executeBindings consumes them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import androidx.databinding.ObservableField;
import app.databinding.BindingAdapters;

public class CommunityListBinding extends CommunityListBaseBinding  {

    /**
     * Maps each view id to its slot in the 11-entry array built by mapBindings. Slots 0 to 2 have
     * no entry here, so mapBindings fills them from the views' binding tags rather than from their
     * ids.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.cl_back, 3);
        VIEW_IDS.put(R.id.iv_back, 4);
        VIEW_IDS.put(R.id.ll_search, 5);
        VIEW_IDS.put(R.id.et_search, 6);
        VIEW_IDS.put(R.id.iv_no_results, 7);
        VIEW_IDS.put(R.id.tv_no_results, 8);
        VIEW_IDS.put(R.id.cp_overlay, 9);
        VIEW_IDS.put(R.id.cp_side_index_bar, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public CommunityListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }
	private CommunityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model field
        // registered in executeBindings. Each cast must match the view type in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.nortevik.arizesetup.view.indexbar.SideIndexBar) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that let mapBindings find the recycler view, since it has no id entry in
        // VIEW_IDS.
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view under the data binding tag, so it can later be
        // looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only flag 2 is set, so the first pass queued by requestRebind still gets past the 0x7
        // mask and applies visibility even when no view model has been set. This assignment
        // replaces the all-ones field initializer.
        synchronized(this) {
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

    /**
     * Only variable id 3 is accepted. Any other id returns false and changes nothing. A null view
     * model is stored as it is, and the next pass then reads the Boolean as false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            this.viewModel = (com.nortevik.arizesetup.apartment.viewmodel.CommunityListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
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
            case 0 :
                return onChangeViewModelLoading((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through onFieldChange for slot 0. A fieldId of 0 means the whole field changed, so
     * flag 0x1 is set and returning true tells the base class to rebind. Any other property id is
     * ignored.
     */
    private boolean onChangeViewModelLoading(ObservableField ViewModelLoading, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGetValue = false;
        com.nortevik.arizesetup.apartment.viewmodel.CommunityListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getNoResults();
                }
                // Registers slot 0 again with the current field, or clears it when that field is
                // null, so change callbacks follow whichever field the current view model returns.
                updateRegistration(0, viewModelLoading);

                // read viewModel.loading's value
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // True hides the recycler view with GONE and false shows it, while contentLayout gets
            // the same Boolean through BindingAdapters.setVisible.
            this.recyclerView.setVisibility(viewModelLoadingGetValue ? View.GONE : View.VISIBLE);
            BindingAdapters.setVisible(this.contentLayout, viewModelLoadingGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets to the flag 2 bit alone, as the constructor does, which is enough to pass the 0x7
        // mask and force a full rebind.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
