/*
 * Abstract ViewDataBinding base that ErrorStateBinding extends; the constructor passes the binding
 * component, the root and the local field count to ViewDataBinding, and the caller supplies the
 * retry button, two images and two text views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorStateBaseBinding extends ViewDataBinding {

    public ErrorStateBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnTryAgain, ImageView ivIllustrationHub, ImageView lvIconSuccessfully, TextView tvErrorContent, TextView tvErrorTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
