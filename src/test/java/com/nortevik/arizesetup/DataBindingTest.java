/*
 * Inflates data-bound layouts with DataBindingUtil under Robolectric and checks that each comes
 * back as its generated binding class, with the binding's fields pointing at views of the expected
 * ids. The first test covers the login layout and also finds the binding again from its root view;
 * the second covers three Wi-Fi setup layouts. Each test builds its own inflater.
 */
package com.nortevik.arizesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding2.LoginBinding;
import app.databinding2.WiFiConfigSuccessBinding;
import app.databinding2.WiFiGotoSettingBinding;
import app.databinding2.WiFiPairBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data-bound layout inflated through DataBindingUtil gets the app's binding class with its views mapped. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void loginLayoutInflatesToItsBindingWithTheViewsMapped() {
        // The application is wrapped in AppTheme so that attributes the layouts take from the
        // theme resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        // Checked with instanceof and a message before the cast, so a wrong binding class fails
        // with its name instead of a ClassCastException.
        assertTrue("binding: " + inflated, inflated instanceof LoginBinding);
        LoginBinding binding = (LoginBinding) inflated;
        // The field name loginButton is not derived from the id btn_sign_in, so this checks the
        // mapping itself.
        assertEquals(R.id.btn_sign_in, binding.loginButton.getId());
        assertEquals(R.id.et_sign_in_input_password, binding.etSignInInputPassword.getId());
        // The same instance comes back from the root view, so the binding was attached to the view
        // it inflated.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void theHubGuideAndSuccessBindingsHoldTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The generic result is cast to the declared binding type on assignment; a different class
        // would throw here.
        WiFiConfigSuccessBinding success = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_connect_success, null, false);
        assertEquals(R.id.btn_finish, success.btnFinish.getId());
        assertEquals(R.id.tv_content, success.tvContent.getId());
        WiFiGotoSettingBinding apGuide = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_ap_guide, null, false);
        assertEquals(R.id.btn_goto_setting, apGuide.btnGotoSetting.getId());
        assertEquals(R.id.btn_next, apGuide.btnNext.getId());
        // btn_next also exists in the AP guide layout; each binding is checked on its own view
        // tree.
        WiFiPairBinding pair = DataBindingUtil.inflate(inflater, R.layout.fragment_pair_hub_guide, null, false);
        assertEquals(R.id.btn_next, pair.btnNext.getId());
        assertEquals(R.id.lv_pair, pair.lvPair.getId());
    }
}
