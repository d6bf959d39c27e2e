/*
 * Drives account flows through the real screens against the local backend. They cover registration
 * from the login screen with its validation toasts, login, password recovery, changing phone and
 * password from settings, logout through the confirm dialog, a session ended on the server, and a
 * login sent to a closed port. Each step taps a view and waits for a specific toast, then checks
 * the backend's stored user or tries a fresh login. UserManager is one shared instance, so each
 * test sets its own state through loggedIn(), registered() or the UI.
 */
package com.bratetra.fivelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.AppTestCase;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.MainActivity;
import com.bratetra.fivelife.activity.main.ServiceRegulationsActivity;
import com.bratetra.fivelife.activity.main.SetActivity;
import com.bratetra.fivelife.activity.main.UpdatePhoneActivity;
import com.bratetra.fivelife.activity.main.UpdatePwdActivity;
import com.bratetra.fivelife.activity.user.LoginActivity;
import com.bratetra.fivelife.activity.user.NoPwdActivity;
import com.bratetra.fivelife.activity.user.RegisterActivity;
import com.bratetra.fivelife.model.CityCategoryModel;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.util.UserManager;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {
    /**
     * Shared singleton; assertions read the state the app's screens wrote into it.
     */
    private static final UserManager USER = UserManager.getInstance();

    @Test
    public void registerFromLogin() throws Exception {
        // loginScreen starts MainActivity without a session, which forwards to LoginActivity.
        RegisterActivity reg = next(loginScreen(), R.id.login_txt_register, RegisterActivity.class);
        // Opening the terms screen must start ServiceRegulationsActivity while the registration
        // screen stays usable.
        next(reg, R.id.reg_txt_fuwu, ServiceRegulationsActivity.class);
        String mobile = newMobile();
        // Seven digits fail the local phone check, so no captcha request is made.
        type(reg, R.id.reg_edit_phone, "1390000");
        tap(reg, R.id.reg_img_yzm, "请输入正确的手机号");
        type(reg, R.id.reg_edit_phone, mobile);
        tap(reg, R.id.reg_img_yzm, "发送成功");
        tap(reg, R.id.reg_img_ok, "请输入验证码");
        // lastCode gives the captcha the backend generated for this number.
        type(reg, R.id.reg_edit_yzm, BACKEND.lastCode(mobile));
        tap(reg, R.id.reg_img_ok, "请输入密码");
        type(reg, R.id.reg_edit_pwd, "abc1");
        type(reg, R.id.reg_edit_qrpwd, "abc2");
        tap(reg, R.id.reg_img_ok, "两次密码不一致");
        // Mismatched passwords are refused on the screen, so the backend still has no user for the
        // number.
        assertNull(BACKEND.user(mobile));
        type(reg, R.id.reg_edit_qrpwd, "abc1");
        tap(reg, R.id.reg_img_ok, "注册成功");
        assertTrue(reg.isFinishing());
        assertEquals("abc1", BACKEND.user(mobile).get("pwd"));

        // A second registration of the same number. The captcha is arbitrary, and the backend's
        // duplicate answer must leave the screen open and the stored password unchanged.
        RegisterActivity again = next(loginScreen(), R.id.login_txt_register, RegisterActivity.class);
        type(again, R.id.reg_edit_phone, mobile);
        type(again, R.id.reg_edit_yzm, "123456");
        type(again, R.id.reg_edit_pwd, "x");
        type(again, R.id.reg_edit_qrpwd, "x");
        tap(again, R.id.reg_img_ok, "手机号已注册");
        assertFalse(again.isFinishing());
        assertEquals("abc1", BACKEND.user(mobile).get("pwd"));
    }

    @Test
    public void logInKeepsTheSession() throws Exception {
        String mobile = registered();
        LoginActivity login = loginScreen();
        // Swapping the leading 1 for 2 makes the number fail the phone check before any request.
        type(login, R.id.login_edit_phone, "2" + mobile.substring(1));
        tap(login, R.id.login_txt_ok, "请输入正确的手机号");
        type(login, R.id.login_edit_phone, mobile);
        tap(login, R.id.login_txt_ok, "请输入密码");
        type(login, R.id.login_edit_pwd, "wrong");
        // The backend rejects the password; the screen stays open and no session is stored.
        tap(login, R.id.login_txt_ok, "密码错误");
        assertFalse(login.isFinishing());
        assertFalse(USER.isLogin());
        type(login, R.id.login_edit_pwd, "pw1");
        // Uses click and a finish wait instead of tap, because a successful login closes the
        // screen and no toast is awaited.
        click(login.findViewById(R.id.login_txt_ok));
        idleUntil(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(USER.isLogin());
        // The stored session carries the backend's uid and a non-empty token.
        assertEquals(BACKEND.user(mobile).get("uid"), USER.getUserId());
        assertFalse(USER.getToken().isEmpty());

        // Built with the intent the login screen started; the home grid then loads the six seeded
        // categories with 美食 first.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertFalse(home.isFinishing());
        GridView grid = home.findViewById(R.id.home_gridview);
        idleUntil(() -> grid.getAdapter().getCount() == 6);
        assertEquals("美食", ((CityCategoryModel.DataBean) grid.getAdapter().getItem(0)).getName());
    }

    @Test
    public void forgotPassword() throws Exception {
        String mobile = registered();
        NoPwdActivity no = next(loginScreen(), R.id.login_txt_no_pwd, NoPwdActivity.class);
        type(no, R.id.no_edit_phone, mobile);
        tap(no, R.id.no_img_yzm, "发送成功");
        type(no, R.id.no_edit_yzm, BACKEND.lastCode(mobile));
        type(no, R.id.no_edit_pwd, "new9");
        type(no, R.id.no_edit_qr_pwd, "new9");
        // Recovery finishes the screen; afterwards only the new password logs in.
        tap(no, R.id.no_txt_ok, "修改成功，请登录");
        assertTrue(no.isFinishing());
        // logsIn builds a new LoginActivity each time.
        assertFalse(logsIn(mobile, "pw1"));
        assertTrue(logsIn(mobile, "new9"));
    }

    @Test
    public void changePhone() throws Exception {
        String[] me = loggedIn();
        String mobile = newMobile();
        // personTab waits until the person tab shows this user's number before settings is opened.
        SetActivity set = next(personTab(me[0]), R.id.person_set, SetActivity.class);
        UpdatePhoneActivity up = next(set, R.id.set_phone, UpdatePhoneActivity.class);
        type(up, R.id.update_phone_phone, mobile);
        tap(up, R.id.update_phone_img_yzm, "发送成功");
        type(up, R.id.update_phone_yzm, BACKEND.lastCode(mobile));
        type(up, R.id.update_phone_pwd, "pw1");
        tap(up, R.id.update_phone_txt_ok, "修改成功");
        assertTrue(up.isFinishing());
        // The backend record under the new number keeps the same uid, and the old number no longer
        // logs in.
        assertEquals(me[1], BACKEND.user(mobile).get("uid"));
        assertFalse(logsIn(me[0], "pw1"));
        assertTrue(logsIn(mobile, "pw1"));
    }

    @Test
    public void changePassword() throws Exception {
        String[] me = loggedIn();
        SetActivity set = next(personTab(me[0]), R.id.person_set, SetActivity.class);
        UpdatePwdActivity up = next(set, R.id.set_pwd, UpdatePwdActivity.class);
        // On this screen the phone is entered again and a captcha for it is required.
        type(up, R.id.update_phone, me[0]);
        tap(up, R.id.no_img_yzm, "发送成功");
        type(up, R.id.update_captcha, BACKEND.lastCode(me[0]));
        type(up, R.id.update_pwd_new, "new7");
        type(up, R.id.update_pwd_two, "new7");
        tap(up, R.id.update_pwd_txt_ok, "修改成功");
        assertTrue(up.isFinishing());
        assertFalse(logsIn(me[0], "pw1"));
        assertTrue(logsIn(me[0], "new7"));
    }

    @Test
    public void logOutAsksFirst() throws Exception {
        String[] me = loggedIn();
        String token = USER.getToken();
        MainActivity main = personTab(me[0]);
        click(main.findViewById(R.id.person_logout));
        // Cancel only closes the dialog: the session stays, nothing is started, and the backend
        // still accepts the token (errorno 0).
        click(ShadowDialog.getLatestDialog().findViewById(R.id.catch_cancle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(USER.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, errorno(token, me[1]));

        click(main.findViewById(R.id.person_logout));
        // Confirming logs out; the backend then answers errorno 8 for the same token.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.catch_ok));
        waitToast("退出成功，请重新登录");
        assertBackAtLogin();
        assertEquals(8, errorno(token, me[1]));
    }

    @Test
    public void sessionEndedElsewhereReturnsToLogin() throws Exception {
        String[] me = loggedIn();
        MainActivity main = personTab(me[0]);
        // Ends the session at the backend directly, so the app's next request, the merchant
        // submit, is refused with a session error.
        post("user/logout", "token", USER.getToken(), "uid", me[1]);
        click(main.findViewById(R.id.person_marchat_submit));
        waitToast("登录已失效，请重新登录");
        assertBackAtLogin();
        // assertBackAtLogin already took the LoginActivity intent and required
        // FLAG_ACTIVITY_NEW_TASK, which Android needs for starts from a non-activity context; main
        // started nothing else.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unreachableBackend() throws Exception {
        String mobile = registered();
        LoginActivity login = loginScreen();
        type(login, R.id.login_edit_phone, mobile);
        type(login, R.id.login_edit_pwd, "pw1");
        String url = NetUrl.login;
        // A port taken from a ServerSocket that is then closed has nothing listening, so the login
        // request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            NetUrl.login = "http://127.0.0.1:" + closed.getLocalPort() + "/user/login";
        }
        try {
            tap(login, R.id.login_txt_ok, "访问失败，请检查网络");
        } finally {
            NetUrl.login = url;
        }
        assertFalse(login.isFinishing());
        assertFalse(USER.isLogin());
        // The same fields now log in, so the failed request left the screen usable.
        click(login.findViewById(R.id.login_txt_ok));
        idleUntil(login::isFinishing);
        assertTrue(USER.isLogin());
    }

    private LoginActivity loginScreen() {
        // No session is set here, so MainActivity forwards to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return started(shadowOf(main).getNextStartedActivity(), LoginActivity.class);
    }

    /** MainActivity of a logged-in user on the "我的" tab, its first requests answered. */
    private MainActivity personTab(String mobile) {
        // Waits for the user's number on the person tab and the home grid's first answer. It then
        // clears queued started activities, so next() sees only what the test's own taps start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_person));
        TextView name = main.findViewById(R.id.person_name);
        GridView grid = main.findViewById(R.id.home_gridview);
        idleUntil(() -> mobile.equals(name.getText().toString()) && grid.getAdapter().getCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static <T extends Activity> T next(Activity from, int id, Class<T> cls) {
        // The view must have a click listener, and the next started activity must be of class cls.
        click(from.findViewById(id));
        return started(shadowOf(from).getNextStartedActivity(), cls);
    }

    private static <T extends Activity> T started(Intent intent, Class<T> cls) {
        // Checks the class, then builds and sets up that activity with the intent it was started
        // with.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks and waits for this toast, shown anew; then no request may be left loading. */
    private static void tap(Activity activity, int id, String toast) {
        // Resetting first means a toast from an earlier step cannot satisfy the wait. The final
        // check requires the request's loading dialog to be dismissed.
        ShadowToast.reset();
        click(activity.findViewById(id));
        waitToast(toast);
        assertFalse(loading());
    }

    private static boolean loading() {
        // Only the latest dialog counts; earlier ones are not checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * A fresh login screen. The wait ends on finishing (success) or on any toast (failure), and a
     * success also leaves that user signed in within UserManager.
     */
    private boolean logsIn(String mobile, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_edit_phone, mobile);
        type(login, R.id.login_edit_pwd, pwd);
        ShadowToast.reset();
        click(login.findViewById(R.id.login_txt_ok));
        idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    private void assertBackAtLogin() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The LoginActivity start must carry FLAG_ACTIVITY_NEW_TASK, and the session must be
        // cleared.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(USER.isLogin());
    }

    private static String registered() throws Exception {
        // Like loggedIn but without logging in, so UserManager is left untouched.
        String mobile = newMobile();
        post("sms/getcaptcha", "mobile", mobile, "type", "1");
        post("user/register", "mobile", mobile, "pwd", "pw1", "confirmPwd", "pw1", "captcha", BACKEND.lastCode(mobile));
        return mobile;
    }

    private static int errorno(String token, String uid) throws Exception {
        // getIntValue yields 0 when errorno is absent, so 0 also covers an answer without that
        // field.
        return JSON.parseObject(post("Index/getUserInfos", "token", token, "uid", uid, "action", "add")).getIntValue("errorno");
    }
}
