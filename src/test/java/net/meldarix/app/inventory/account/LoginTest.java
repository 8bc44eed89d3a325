/*
 * Tests the login screen and the screens it leads to. These include input checks and what a
 * successful login stores, the password eye, the camera permission request, the SMS password
 * reset, the registration web page, and leaving the app. typeAndLogin fills the EditText inside
 * each CleanEditText and taps login. pref reads stored strings through DataHelper, and the
 * assertions compare them with the server's store and log.
 */
package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Timer;
import com.google.gson.JsonParser;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.ForgetPwdActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.activity.WebActivity;
import net.meldarix.app.inventory.mvp.ui.widget.CleanEditText;
import net.meldarix.app.inventory.testutil.AppTestCase;
import net.shandian.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestCase {

    private LoginActivity login;

    /**
     * CleanEditText wraps an EditText, so text goes in through unwrap(). idle then runs the work
     * the click queued.
     */
    private void typeAndLogin(String mobile, String password) {
        ((CleanEditText) login.findViewById(R.id.edt_account)).unwrap().setText(mobile);
        ((CleanEditText) login.findViewById(R.id.edt_password)).unwrap().setText(password);
        login.findViewById(R.id.login_tv).performClick();
        idle();
    }

    private static String pref(String key) {
        return DataHelper.getString(RuntimeEnvironment.getApplication(), key);
    }

    @Test
    public void logInStoresSessionAndShopLists() {
        login = launch(LoginActivity.class);
        // The spaces around the mobile check that it is trimmed, since the stored user_mobile must
        // equal MOBILE.
        typeAndLogin(" " + MOBILE + " ", PASSWORD);
        Intent next = waitForStarted("the shop chooser");
        assertEquals(ChooseStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The stored accessToken must name a session that the server knows.
        assertTrue(server.store().session(pref("accessToken")) != null);
        assertEquals(MOBILE, pref("user_mobile"));
        JsonObject user = new JsonParser().parse(pref("user_info")).getAsJsonObject();
        assertEquals("张店长", user.get("userName").getAsString());
        assertEquals("https://cdn.inventory.example", user.get("cdnBaseUrl").getAsString());
        // Shops not open (status other than "0") are dropped; the brand keeps its direct then franchise shops.
        String brands = pref("brandList");
        assertTrue(brands.contains("鲜果杭州加盟店") && !brands.contains("鲜果停业店"));
        assertTrue(pref("noBrandList").contains("街角便利店"));

        // The next login screen offers the stored mobile.
        login = launch(LoginActivity.class);
        // getEditTextContent reads the account field as the new screen prefilled it.
        assertEquals(MOBILE, ((CleanEditText) login.findViewById(R.id.edt_account)).getEditTextContent());
    }

    @Test
    public void loginChecksInputBeforeAskingTheServer() {
        login = launch(LoginActivity.class);
        typeAndLogin("", PASSWORD);
        assertEquals("请输入手机号", latestToast());
        // A ten-digit number passes the empty check but is rejected as badly formed.
        typeAndLogin("1380000000", PASSWORD);
        assertEquals("手机号格式不正确", latestToast());
        // A password of only a space counts as empty.
        typeAndLogin(MOBILE, " ");
        assertEquals("请输入密码", latestToast());
        // None of the three bad inputs reached the server, since its log stays empty.
        assertTrue(server.log().isEmpty());

        typeAndLogin(MOBILE, "000000");
        waitFor("the server's refusal", () -> "账号或密码错误".equals(latestToast()));
        assertNull(pref("accessToken"));
        // After the refusal no token is stored and no screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void passwordEyeShowsAndHidesThePassword() {
        login = launch(LoginActivity.class);
        CleanEditText password = login.findViewById(R.id.edt_password);
        password.getRightBtn().performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, password.unwrap().getInputType());
        password.getRightBtn().performClick();
        // Only the variation bits are compared, so other class flags set beside the password
        // variation do not matter.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.unwrap().getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void cameraPermissionIsAskedAtLogin() {
        login = launch(LoginActivity.class);
        // The screen asks on creation, and Robolectric records the request instead of showing a
        // system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // A plain refusal (the system would ask again) warns that scanning will not work.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝相机权限会导致，扫一扫功能异常", latestToast());

        // Once allowed, the next login screen does not ask again.
        grantCamera();
        login = launch(LoginActivity.class);
        assertNull(shadowOf(login).getLastRequestedPermission());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        login = launch(LoginActivity.class);
        login.findViewById(R.id.login_forget).performClick();
        ForgetPwdActivity forget = (ForgetPwdActivity) follow();
        TextView getCode = forget.findViewById(R.id.forget_code_tv);
        ((EditText) forget.findViewById(R.id.forget_phone_et)).setText(MOBILE);
        getCode.performClick();
        waitFor("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        // The server keeps the code in its settings under "reset:" plus the mobile. The log check
        // confirms that the SMS carried that code.
        String code = server.store().settings().getAsJsonObject("reset:" + MOBILE).get("code").getAsString();
        assertTrue(server.log().contains("SMS to " + MOBILE + ": 验证码 " + code));

        ((EditText) forget.findViewById(R.id.forget_phone_code)).setText(code);
        ((EditText) forget.findViewById(R.id.forget_phone_pwd)).setText("abc");
        forget.findViewById(R.id.forget_confirm_tv).performClick();
        // The six-character minimum refuses "abc" on the screen itself.
        assertEquals("密码不能少于6位", latestToast());
        ((EditText) forget.findViewById(R.id.forget_phone_pwd)).setText("newpass1");
        forget.findViewById(R.id.forget_confirm_tv).performClick();
        waitFor("the reset", () -> "密码修改成功".equals(latestToast()));
        assertTrue(forget.isFinishing());
        // The countdown's timer outlives the screen (the app never stops it): stop it before later tests.
        Field timer = ForgetPwdActivity.class.getDeclaredField("timer");
        // The field is private, so setAccessible is needed before get.
        timer.setAccessible(true);
        ((Timer) timer.get(forget)).cancel();
        assertEquals("newpass1", server.store().find("users", "mobile", MOBILE).get("password").getAsString());

        // The code is used up: the same code is refused, and the server's message is shown.
        forget = launch(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.forget_phone_et)).setText(MOBILE);
        ((EditText) forget.findViewById(R.id.forget_phone_code)).setText(code);
        ((EditText) forget.findViewById(R.id.forget_phone_pwd)).setText("another1");
        forget.findViewById(R.id.forget_confirm_tv).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(latestToast()));
        assertEquals("newpass1", server.store().find("users", "mobile", MOBILE).get("password").getAsString());
    }

    @Test
    public void openRegistrationPage() {
        login = launch(LoginActivity.class);
        login.findViewById(R.id.txv_register).performClick();
        WebActivity web = (WebActivity) follow();
        WebView page = web.findViewById(R.id.view_webView);
        assertEquals("https://bc.inventory.example/template/Register/show", shadowOf(page).getLastLoadedUrl());

        // The page tells of a finished registration with an alert; confirming it closes the screen.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "注册成功", new JsResult(result -> { }));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void leaveAppFromLogin() {
        login = launch(LoginActivity.class);
        // A second screen sits above login. Back on login finishes both, so leaving login closes
        // the app's other screens too.
        ForgetPwdActivity under = launch(ForgetPwdActivity.class);
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(under.isFinishing());
    }
}
