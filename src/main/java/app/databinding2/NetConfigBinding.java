package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public class NetConfigBinding extends AbstractBaseBinding {
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public NetConfigBinding(l.k.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 1, null));
    }
    private NetConfigBinding(l.k.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(l.k.o.a.dataBinding, this);

        synchronized(this) {
            dirtyFlags = 2;
        }
        p();
    }

    @Override
    public void e() {
        // this layout has no bound expressions
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // the view model is accepted but nothing in this layout reads it
            NetConfigViewModel viewModel = (NetConfigViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
