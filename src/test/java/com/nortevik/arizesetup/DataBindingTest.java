package com.nortevik.arizesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding2.LoginBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data-bound layout inflated through DataBindingUtil gets the app's binding class with its views mapped. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void loginLayoutInflatesToItsBindingWithTheViewsMapped() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        assertTrue("binding: " + inflated, inflated instanceof LoginBinding);
        LoginBinding binding = (LoginBinding) inflated;
        assertEquals(R.id.btn_sign_in, binding.loginButton.getId());
        assertEquals(R.id.et_sign_in_input_password, binding.etSignInInputPassword.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
