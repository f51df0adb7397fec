/*
 * Binds a list screen's toolbar navigation icon to the view model's isRefreshDevice flag. The
 * constructor maps seven views, clears the root and toolbar tags, marks everything dirty and
 * requests a rebind. setVariable stores the model in the base-class field and sets bit 0x1.
 * executeBindings swaps the flags out under the lock and, when bit 0x1 or 0x2 is set, picks a
 * drawable and sets it on the toolbar. No observable is registered, so a later change to
 * isRefreshDevice shows only after setVariable or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;

public class WiFiRefreshBinding extends WiFiConfigBaseBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 0 and 1, the root and the toolbar, are found by binding tags because the toolbar
        // carries an expression; these IDs fill slots 2 to 6.
        VIEW_IDS.put(R.id.iv_refresh, 2);
        VIEW_IDS.put(R.id.tv_wifi_tip, 3);
        VIEW_IDS.put(R.id.refresh, 4);
        VIEW_IDS.put(R.id.base_recycler_view, 5);
        VIEW_IDS.put(R.id.tv_wifi_no_tip, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WiFiRefreshBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
	private WiFiRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar is a tagged view, so its binding tag is cleared like the root's.
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it falls inside the 0x3 mask, so the first pass
                // sets the icon.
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
        if (12 == variableId) {
            // Storing the model sets bit 0x1; notifyPropertyChanged(12) tells property listeners,
            // and requestRebind schedules the pass.
            this.viewModel = (com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRefreshDevice = false;
        android.graphics.drawable.Drawable toolbarNavigationIcon = null;
        // The model is read into a local once, so the whole pass works from one value.
        com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel viewModel = this.viewModel;

        // Example: isRefreshDevice true loads icon_return_black, while false or a null model loads
        // return_placeholder; both load through AppCompatResources using the toolbar's context.
        if ((dirtyFlags & 0x3L) != 0) {


            // Without a model the flag stays false, so the placeholder drawable is chosen.
            if (viewModel != null) {
                // read viewModel.isRefreshDevice
                viewModelIsRefreshDevice = viewModel.isRefreshDevice();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsRefreshDevice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.isRefreshDevice ? @drawable/icon_return_black : @drawable/return_placeholder
                toolbarNavigationIcon = ((viewModelIsRefreshDevice) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.icon_return_black)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.return_placeholder)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setNavigationIcon(toolbarNavigationIcon);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isRefreshDevice is false
        flag 3 (0x8L): viewModel.isRefreshDevice is true
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x2, which still passes the 0x3 check on the next
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
