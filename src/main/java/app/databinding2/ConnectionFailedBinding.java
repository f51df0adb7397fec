/*
 * Binds the connection-failed layout. A static table maps six view ids to slots 1 through 6, and
 * the public constructor has ViewDataBinding.mapBindings fill a seven-slot array from the view
 * tree. The private constructor hands typed slots to the base class and keeps slot 0 as the root
 * layout. All methods share one piece of state, dirtyFlags, which is read and written under the
 * object's monitor. A NetConfigViewModel is accepted under variable id 12.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public class ConnectionFailedBinding extends AbstractConnectionFailedBinding
{
    /**
     * Maps view ids to array slots, with slot 0 reserved for the root. Six entries therefore need
     * an array of 6 + 1 = 7.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Mask of pending rebind work, where 0 means nothing is pending. The -1 start value is
     * overwritten with 2 in the constructor.
     */
    public long dirtyFlags = -1L;

    static
    {
        SparseIntArray ids=viewsWithIds;
        ids.put(R.id.toolbar,1);
        ids.put(R.id.iv_image_connection_failed,2);
        ids.put(R.id.tv_wifi_connection_failed,3);
        ids.put(R.id.tv_wifi_connection_failed_content,4);
        ids.put(R.id.btn_restart_setup,5);
        ids.put(R.id.btn_exit_setup,6);
    }

    public ConnectionFailedBinding(DataBindingComponent bindingComponent, View root)
    {
        // The count 7 must stay one above the highest slot in viewsWithIds, or the casts below
        // would index past the array.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,null,viewsWithIds));
    }

    private ConnectionFailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Arguments follow the base constructor's order, not slot order. For example, btnExitSetup
        // comes from slot 6 and btnRestartSetup from slot 5. A local field count of 0 means no
        // observable fields are tracked.
        super(bindingComponent,root,0,(AppCompatButton)bindings[6],(AppCompatButton)bindings[5],(AppCompatImageView)bindings[2],(Toolbar)bindings[1],(TextView)bindings[3],(TextView)bindings[4]);
        this.rootLayout=(ConstraintLayout)bindings[0];
        // Clears the root's plain tag, then stores this binding under the keyed dataBinding tag.
        // The keyed tag is kept apart from the plain one, so the binding stays reachable from the
        // root view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Marking dirty before requestRebind makes hasPendingBindings report true until the
        // scheduled executeBindings runs.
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
            // No expressions are bound, so executing just clears the mask and ends the pending
            // state.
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
        // Always false, since no local fields were registered with the base class.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Returns true only for id 12, so callers learn that any other variable does not belong to
        // this layout. A non-null value of another type under id 12 throws ClassCastException,
        // while null passes the cast.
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
            // Restores the same mask the constructor sets, so a forced rebind behaves like the
            // first one.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
