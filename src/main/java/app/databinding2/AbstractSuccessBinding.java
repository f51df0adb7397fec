/*
 * Binding base for a success screen with a finish button, a Lottie animation view, a toolbar and
 * two text views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractSuccessBinding extends ViewDataBinding
{
    /**
     * Hands the first three arguments to ViewDataBinding. The five views follow in the order
     * declared here.
     */
    public AbstractSuccessBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnFinish, LottieAnimationView lvIconSuccess, Toolbar toolbar, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
