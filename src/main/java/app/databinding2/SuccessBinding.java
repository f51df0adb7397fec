/*
 * Binds the success layout. A static table assigns five view ids to slots 1 through 5, and
 * mapBindings fills a six-slot array from the view tree. The private constructor passes typed
 * slots to the base class and treats slot 0 as the root constraint layout. Construction and
 * invalidateAll set dirtyFlags to 2 and request a rebind; executeBindings sets it back to 0. Every
 * access to dirtyFlags is synchronized on the binding. Variable id 12 takes a NetConfigViewModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public class SuccessBinding extends AbstractSuccessBinding
{
    /**
     * Slot index per view id, starting at 1 because mapBindings uses slot 0 for the root. Five
     * entries give a size of 6.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Nonzero while a rebind is pending. The constructor replaces the initial -1 with 2.
     */
    public long dirtyFlags = -1L;

    static
    {
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.toolbar,1);
        ids.put(R.id.lv_icon_success,2);
        ids.put(R.id.tv_title,3);
        ids.put(R.id.tv_content,4);
        ids.put(R.id.btn_finish,5);
    }

    public SuccessBinding(DataBindingComponent bindingComponent, View root)
    {
        // The size 6 has to grow if a slot above 5 is added to viewsWithIds.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,6,null,viewsWithIds));
    }

    private SuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots are reordered to fit the base signature. For example, tvContent takes slot 4 and
        // tvTitle slot 3, the reverse of their order here.
        super(bindingComponent,root,0,(AppCompatButton)bindings[5],(LottieAnimationView)bindings[2],(Toolbar)bindings[1],(TextView)bindings[4],(TextView)bindings[3]);
        this.rootLayout=(ConstraintLayout)bindings[0];
        // The plain tag on the root is cleared, while the keyed dataBinding tag then links the
        // root view to this binding.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Starting dirty means the first scheduled pass, and any executePendingBindings call
        // before it, will run executeBindings.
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
            // With nothing bound, a rebind only needs to mark the binding clean.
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
        // No observables are registered (field count 0), so no change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 12 is claimed; any other id returns false. A non-null variable of another type
        // under id 12 fails the cast with ClassCastException.
        boolean var=true;
        if(12==variableId)
        {
            // accepted but not bound by this layout
            NetConfigViewModel model=(NetConfigViewModel)variable;
        }
        else {
            var=false;
        }
        return var;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same mask as at construction, followed by a fresh rebind request.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
