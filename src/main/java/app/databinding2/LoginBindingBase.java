/*
 * Holds the login layout's views and view model for LoginBinding. The constructor stores six of
 * the views it receives in final fields and drops the rest. The tvFindPwd field is filled from the
 * parameter named textView. viewModel is set through LoginBinding.setVariable, which reads it
 * during binding and in the checkbox callback.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.account.viewmodel.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {
    public final android.widget.Button loginButton;
    public final androidx.appcompat.widget.AppCompatCheckBox showPasswordCheckBox;
    public final android.widget.EditText etSignInInputPassword;
    public final ImageView imConnecting;
    public final android.widget.TextView tvEmail;
    public final android.widget.TextView tvFindPwd;

    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount, Button loginButton, AppCompatCheckBox showPasswordCheckBox, EditText etSignInInputAccount, EditText etSignInInputPassword, LinearLayout flEdPwd, ImageView imConnecting, View inputUserAccountLine, View inputUserPasswordLine, ImageView ivPassword, TextView tvEmail, TextView textView, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.etSignInInputPassword = etSignInInputPassword;
        this.imConnecting = imConnecting;
        this.tvEmail = tvEmail;
        this.tvFindPwd = textView;
    }

    /**
     * Null until setVariable runs. While it is null, executeBindings binds defaults: an unchecked
     * box, a disabled button and hidden text views.
     */
    public LoginViewModel viewModel;
}
