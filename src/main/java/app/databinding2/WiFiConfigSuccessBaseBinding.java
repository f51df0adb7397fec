/*
 * Abstract binding base that keeps a layout's button, Lottie animation, toolbar and two text views
 * as public final fields, set once by its constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WiFiConfigSuccessBaseBinding extends ViewDataBinding {
    public final AppCompatButton btnFinish;
    public final LottieAnimationView lvIconSuccess;
    public final Toolbar toolbar;
    public final TextView tvContent;
    public final TextView tvTitle;

    /**
     * Each view argument is stored once here; localFieldCount goes to ViewDataBinding as the
     * number of observed fields.
     */
    public WiFiConfigSuccessBaseBinding(Object _bindingComponent, View root_, int localFieldCount, AppCompatButton btnFinish, LottieAnimationView lvIconSuccess, Toolbar toolbar, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, root_, localFieldCount);
        this.btnFinish = btnFinish;
        this.lvIconSuccess = lvIconSuccess;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
