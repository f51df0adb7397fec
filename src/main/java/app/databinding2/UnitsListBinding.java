/*
 * Binds the units-list layout, which maps two views, the refresh layout and the recycler view, to
 * slots 1 and 2. mapBindings fills a three-slot array whose slot 0 is the root constraint layout.
 * That root is stored by the abstract base, not by this class. The binding's only state is
 * dirtyFlags, accessed under its own lock: it is set to 2 on construction and invalidateAll and
 * cleared by executeBindings. setVariable accepts a UnitsListViewModel under id 11.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.apartment.viewmodel.UnitsListViewModel;

public class UnitsListBinding extends AbstractUnitsListBinding
{
    /**
     * Two entries plus the root slot give the array size 3 used below.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    /**
     * The constructor sets this to 2. executeBindings brings it back to 0, meaning no rebind is
     * pending.
     */
    public long dirtyFlags = -1L;

    static
    {
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.base_refresh_layout,1);
        ids.put(R.id.base_recycler_view,2);
    }

    public UnitsListBinding(DataBindingComponent bindingComponent, View root)
    {
        // The size must remain above slot 2, which holds the recycler view.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,3,null,viewsWithIds));
    }

    private UnitsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 2 becomes baseRecyclerView, slot 1 baseRefreshLayout and slot 0 the root. The base
        // constructor stores the root, so rootLayout is usable on the next line.
        super(bindingComponent,root,0,(RecyclerView)bindings[2],(SwipeRefreshLayout)bindings[1],(ConstraintLayout)bindings[0]);
        // Clears the root's plain tag, then attaches this binding under the separate keyed
        // dataBinding tag.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Setting the mask before the request keeps hasPendingBindings true until the rebind runs.
        synchronized(this)
        {
            this.dirtyFlags=2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized(this)
        {
            // No view values are bound, so execution only resets the mask.
            this.dirtyFlags=0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            boolean res=this.dirtyFlags!=0||false;
            return res;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId) {
        // With a local field count of 0 there is nothing to observe, so false is returned for
        // every call.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 11 returns true; all other ids return false. A non-null value of the wrong type
        // under id 11 raises ClassCastException at the cast.
        boolean var=true;
        if(11==variableId)
        {
            // accepted but not bound by this layout
            UnitsListViewModel model=(UnitsListViewModel)variable;
        }
        else {
            var=false;
        }
        return var;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Applies the construction mask again and schedules another rebind.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
