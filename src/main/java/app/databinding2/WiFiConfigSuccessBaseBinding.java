package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WiFiConfigSuccessBaseBinding extends ViewDataBinding {
    public WiFiConfigSuccessBaseBinding(Object _bindingComponent, View root_, int localFieldCount, AppCompatButton btnFinish, LottieAnimationView lvIconSuccess, Toolbar toolbar, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, root_, localFieldCount);
    }
}
