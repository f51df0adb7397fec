/*
 * Binds the troubleshooting layout. Fourteen view ids map to slots 1 through 14, and mapBindings
 * fills a fifteen-slot array whose slot 0 becomes the root layout. The private constructor
 * reorders those slots into the base constructor's parameter order. The shared state is
 * dirtyFlags: construction and invalidateAll set it to 2 and schedule a rebind, and
 * executeBindings clears it. Reads and writes of dirtyFlags hold the object's lock. setVariable
 * claims variable id 1 for a DeviceConnectModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;

public class TroubleshootingBinding extends AbstractTroubleshootingBinding
{
    /**
     * Filled in the static block below before any constructor can read it. Its fourteen entries
     * plus the root slot give the array size 15.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Set to 2 in the constructor, overriding the -1 initializer. A value of 0 means the bindings
     * are clean.
     */
    public long dirtyFlags = -1L;

    static
    {
        viewsWithIds=new SparseIntArray();
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.tv_1,1);
        ids.put(R.id.tv_sn_code,2);
        ids.put(R.id.tv_2,3);
        ids.put(R.id.ll_troubleshooting,4);
        ids.put(R.id.tv_troubleshooting,5);
        ids.put(R.id.iv_troubleshooting_1,6);
        ids.put(R.id.tv_troubleshooting_1,7);
        ids.put(R.id.iv_troubleshooting_2,8);
        ids.put(R.id.tv_troubleshooting_2,9);
        ids.put(R.id.iv_illustration_hub,10);
        ids.put(R.id.lv_icon_successfully,11);
        ids.put(R.id.cl_button,12);
        ids.put(R.id.btn_try_again,13);
        ids.put(R.id.rescan,14);
    }

    public TroubleshootingBinding(DataBindingComponent bindingComponent, View root)
    {
        // The 15 passed here must exceed the largest slot value, 14, or the rescan cast would go
        // out of bounds.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,15,null,viewsWithIds));
    }

    private TroubleshootingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The order follows the base parameters rather than slot numbers. For example, btnTryAgain
        // is slot 13, clButton slot 12, and tv1, tv2 and tvSnCode come from slots 1, 3 and 2.
        super(bindingComponent,root,0,(Button)bindings[13],(ConstraintLayout)bindings[12],(ImageView)bindings[10],(ImageView)bindings[6],(ImageView)bindings[8],(ConstraintLayout)bindings[4],(ImageView)bindings[11],(Button)bindings[14],(TextView)bindings[1],(TextView)bindings[3],(TextView)bindings[2],(TextView)bindings[5],(TextView)bindings[7],(TextView)bindings[9]);
        this.rootLayout=(ConstraintLayout)bindings[0];
        // Drops the plain tag from the root layout before the keyed dataBinding tag is set on root
        // to point at this binding.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Setting the mask before requesting the rebind keeps hasPendingBindings true until that
        // rebind runs.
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
            // Nothing is bound to views, so completing a pass means zeroing the mask.
            this.dirtyFlags=0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // True whenever any bit of dirtyFlags is set; the extra false term does not change the
            // result.
            boolean res=this.dirtyFlags!=0||false;
            return res;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId) {
        // The local field count is 0, so no field is ever observed and false is always returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Variable id 1 returns true and every other id returns false. A non-null value that is
        // not a DeviceConnectModel throws ClassCastException at the cast.
        boolean var=true;
        if(1==variableId)
        {
            // accepted but not bound by this layout
            DeviceConnectModel model=(DeviceConnectModel)variable;
        }
        else
        {
            var=false;
        }
        return var;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the constructor's mask so the next pass runs just as the first one did.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
