/*
 * Concrete binding for a search screen. The public constructor gathers the root and seven
 * id-tagged views into an 8-slot array using ViewDataBinding.mapBindings. The private constructor
 * casts each slot into BaseSearchBinding's parameter order. A single dirtyFlags long guarded by
 * synchronized(this) records whether a bind is pending, and invalidateAll and the constructor set
 * it to 0x2. executeBindings only resets it to 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.apartment.viewmodel.SearchViewModel;
import androidx.databinding.DataBindingComponent;

public class SearchBinding extends BaseSearchBinding {

    /**
     * View id to bindings-array slot; slot 0 is the root layout and has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_all, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_sn_input, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.ll_search_totalCount, 5);
        sViewsWithIds.put(R.id.tv_search_totalCount, 6);
        sViewsWithIds.put(R.id.base_recycler_view, 7);
    }

    public long dirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are the root plus the seven ids above; a layout id missing from the map
        // would leave its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example,
        // baseRecyclerView comes first but is read from bindings[7].
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[7], (EditText) bindings[3], (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[5]
                , (TextView) bindings[4], (TextView) bindings[6]);
        // Clears the tag that mapBindings read on the root, leaving the key-based dataBinding tag
        // below as the only marker.
        this.root.setTag(null);
        // Registers this binding on the root view under the library's dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Initial value 0x2 means one bind is pending, so requestRebind schedules
            // executeBindings.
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
            // Resetting to 0 is the entire bind, since no variables or fields feed any view.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the only accepted id; any other id returns false, and a wrongly typed
        // value fails the cast with ClassCastException.
        if (8 == variableId) {
            SearchViewModel viewModel = (SearchViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same pending state the constructor sets, followed by a rebind request.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
