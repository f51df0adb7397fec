/*
 * Binds the unit layout. Twenty-one view ids map to slots 1 through 21, and mapBindings fills a
 * 22-slot array from the view tree. The private constructor picks slots out of that array in the
 * base constructor's order and keeps slot 0 as the root constraint layout. Every method
 * coordinates through dirtyFlags, which is guarded by the instance monitor: construction and
 * invalidateAll set it to 2 and ask for a rebind, and executeBindings resets it. setVariable
 * accepts a UnitViewModel under id 10.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel;

public class UnitBinding extends AbstractUnitBinding
{
    /**
     * Each layout id gets a unique slot from 1 to 21, and slot 0 is the root. Adding a view means
     * adding an entry here and raising the array size passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Rebind mask, set to 2 during construction and cleared to 0 once bindings execute.
     */
    public long dirtyFlags = -1L;

    static
    {
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.cl_unit,1);
        ids.put(R.id.iv_unit,2);
        ids.put(R.id.tv_unit_id,3);
        ids.put(R.id.tv_device_type,4);
        ids.put(R.id.tv_device_number,5);
        ids.put(R.id.bsv_list,6);
        ids.put(R.id.tv_device_binding,7);
        ids.put(R.id.tv_device,8);
        ids.put(R.id.tv_hub_room,9);
        ids.put(R.id.tv_hub_binding,10);
        ids.put(R.id.tv_hub_device,11);
        ids.put(R.id.rv_hub,12);
        ids.put(R.id.ll_thermostat,13);
        ids.put(R.id.tv_thermostat_count,14);
        ids.put(R.id.tv_thermostat_room,15);
        ids.put(R.id.rv_thermostat,16);
        ids.put(R.id.ll_sub,17);
        ids.put(R.id.tv_sub_binding,18);
        ids.put(R.id.tv_sub_device,19);
        ids.put(R.id.tv_sub,20);
        ids.put(R.id.rv_sub,21);
    }

    public UnitBinding(DataBindingComponent bindingComponent, View root)
    {
        // 22 is one more than the highest slot, 21. A smaller size would make the cast of slot 21
        // for rvSub fail.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,22,null,viewsWithIds));
    }

    private UnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Base parameters come in declared order, so slots are taken out of order. For example,
        // bsvList is slot 6, llSub slot 17 and llThermostat slot 13; rvHub, rvSub and rvThermostat
        // use slots 12, 21 and 16; the final tvUnitId uses slot 3.
        super(bindingComponent,root,0,(NestedScrollView)bindings[6],(ConstraintLayout)bindings[1],(ImageView)bindings[2],(LinearLayout)bindings[17],(LinearLayout)bindings[13],(RecyclerView)bindings[12],(RecyclerView)bindings[21],(RecyclerView)bindings[16],(TextView)bindings[8],(TextView)bindings[7],(TextView)bindings[5],(TextView)bindings[4],(TextView)bindings[10],(TextView)bindings[11],(TextView)bindings[9],(TextView)bindings[20],(TextView)bindings[18],(TextView)bindings[19],(TextView)bindings[14],(TextView)bindings[15],(TextView)bindings[3]);
        this.rootLayout=(ConstraintLayout)bindings[0];
        // The plain tag is cleared on rootLayout. The keyed dataBinding tag on root then links the
        // view back to this binding.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Marks the binding dirty so the rebind requested next is seen as pending.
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
            // No expressions exist in this binding, so executing just marks it clean.
            this.dirtyFlags=0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // Reports pending work whenever dirtyFlags is nonzero, including straight after
            // construction or invalidateAll.
            boolean res=this.dirtyFlags!=0||false;
            return res;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId) {
        // No local fields are registered (count 0), so there is never a change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Claims only id 10; other ids give false so the caller can route them elsewhere. Under id
        // 10, null passes the cast, but any non-null object that is not a UnitViewModel throws
        // ClassCastException.
        boolean var=true;
        if(10==variableId)
        {
            // accepted but not bound by this layout
            UnitViewModel model=(UnitViewModel)variable;
        }
        else {
            var=false;
        }
        return var;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Re-marks the binding with the initial mask and requests a rebind, mirroring
            // construction.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
