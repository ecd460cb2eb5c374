/*
 * Robolectric tests of the phone-and-SMS login screen. They cover a full login from the mine tab,
 * the checks that block a short number or an unticked agreement, the two agreement pages, and
 * logging out from settings. Outcomes are read from the SpUtil keys ClientId, Authorization and
 * yes, from the backend's users record, and from the IM client's current user id.
 */
package com.haibin.spaceman.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.ui.login.AgreementActivity;
import com.haibin.spaceman.ui.login.AgreementPrivacyActivity;
import com.haibin.spaceman.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.rong.imlib.RongIMClient;

/** Login with phone and SMS code, its input checks, the two agreements, and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsLoginFromTheMineTabStoresTheTokenAndShowsTheNameOnHome() {
        Activity home = TestApp.launch(null);
        Activity login = TestApp.loginFromMineTab(home, "13900000101");

        assertTrue(login.isFinishing());
        // ClientId must hold the exact token the backend keeps for that phone number, and
        // Authorization must hold the same value.
        String token = SpUtil.getInstance(home).getSpString("ClientId", "");
        Backend b = TestBackend.get();
        synchronized (b) {
            assertEquals(b.find("users", "phone_number", "13900000101").get("token").getAsString(), token);
        }
        assertEquals(token, SpUtil.getInstance(home).getSpString("Authorization", ""));
        // The expected home name ends with the last four digits of the phone number used to log
        // in.
        assertEquals("太空侠0101", ((TextView) home.findViewById(R.id.frag_home_login_name_tv)).getText().toString());
    }

    @Test
    public void shortPhoneAndUntickedAgreementStopTheLogin() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_no_login_tv));
        Activity login = TestApp.next(home, LoginActivity.class);
        EditText phone = login.findViewById(R.id.activity_login_phone_et);
        // Ten digits leave the get-code button unclickable.
        phone.setText("1390000012");
        assertFalse(login.findViewById(R.id.activity_login_get_code).isClickable());
        phone.setText("13900000111");
        ((EditText) login.findViewById(R.id.activity_login_code_et)).setText("123456");
        // Shortening the number after the code is typed checks that the login button validates the
        // length itself, not only the get-code button.
        phone.setText("1390000011");
        TestApp.click(login.findViewById(R.id.activity_login_login_ll));
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000111");
        // One click makes the agreement unticked, so the login screen must open with it ticked.
        TestApp.click(login.findViewById(R.id.activity_login_agreement_iv));
        TestApp.click(login.findViewById(R.id.activity_login_login_ll));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // A denied READ_SMS result must only raise a toast. The screen stays open and ClientId
        // stays empty, so no login happened.
        login.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您阻止了app读取您的短信"));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtil.getInstance(home).getSpString("ClientId", ""));
    }

    @Test
    public void bothAgreementsShowTheStandInsText() {
        Activity home = TestApp.launch(null);
        TestApp.click(home.findViewById(R.id.frag_home_no_login_tv));
        Activity login = TestApp.next(home, LoginActivity.class);
        TestApp.click(login.findViewById(R.id.activity_login_agreement_tv1));
        assertTrue(webData(TestApp.next(login, AgreementActivity.class)).contains("<h3>用户协议</h3>"));
        TestApp.click(login.findViewById(R.id.activity_login_agreement_tv2));
        assertTrue(webData(TestApp.next(login, AgreementPrivacyActivity.class)).contains("<h3>隐私政策</h3>"));
    }

    private static String webData(Activity agreement) {
        // The agreement HTML is loaded with loadDataWithBaseURL, so it is read from the last such
        // call rather than a loaded URL.
        return shadowOf((WebView) agreement.findViewById(R.id.activity_help_center_webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void logoutFromTheMineTabClearsTheLoginAndTheImConnection() {
        Activity home = TestApp.launch(null);
        TestApp.loginFromMineTab(home, "13900000121");
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        TestApp.click(home.findViewById(R.id.fragment_my_btn5_ll));
        Activity set = TestApp.next(home, SetActivity.class);
        // Settings shows the number masked as the first three digits, four asterisks, then the
        // last four.
        assertTrue(TestApp.texts(set).contains("当前登陆手机号：139****0121"));
        assertNotNull(RongIMClient.getInstance().getCurrentUserId());

        TestApp.click(set.findViewById(R.id.activity_set_out_login_tv));
        // Logging out must finish settings, empty ClientId, set "yes" to "no", drop the IM user,
        // and show home's logged-out card again.
        assertTrue(set.isFinishing());
        assertEquals("", SpUtil.getInstance(home).getSpString("ClientId", ""));
        assertEquals("no", SpUtil.getInstance(home).getSpString("yes", ""));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.frag_home_no_login_ll).getVisibility());
    }
}
