/*
 * Binds the add-hub layout without pushing any data into its views. The public constructor has
 * ViewDataBinding.mapBindings gather the root and four id-mapped views into a five-slot array,
 * which the private constructor casts for the base class. Construction and invalidateAll raise a
 * dirty flag and call requestRebind. executeBindings only clears that flag, which makes
 * hasPendingBindings false again.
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

public class AddHubBinding extends AddHubBaseBinding
{
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static
    {
        // The numbers are slots in the array mapBindings fills; slot 0 is the root layout, which
        // has no entry here.
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.tv_1,1);
        ids.put(R.id.tv_content,2);
        ids.put(R.id.iv_device,3);
        ids.put(R.id.btn_continue,4);
    }

    public AddHubBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,null,viewsWithIds));
    }

    private AddHubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots 4, 3, 1 and 2 go to the base in its order: button, image, then the two text views.
        super(bindingComponent,root,0,(Button)bindings[4],(ImageView)bindings[3],(TextView)bindings[1],(TextView)bindings[2]);
        this.rootLayout=(ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean var=true;
        // Id 2 returns true and casts the value, throwing ClassCastException if it is not a
        // DeviceConnectModel; every other id returns false.
        if(2==variableId)
        {
            // accepted but not bound by this layout
            DeviceConnectModel model=(DeviceConnectModel)variable;
        }
        else {
            var=false;
        }
        return var;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
