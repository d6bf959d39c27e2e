package com.bratetra.fivelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bratetra.fivelife.AppTestCase;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.MainActivity;
import com.bratetra.fivelife.activity.user.LoginActivity;
import com.bratetra.fivelife.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginFlowTest extends AppTestCase {
    @Test
    public void logsIn() throws Exception {
        String mobile = newMobile();
        post("sms/getcaptcha", "mobile", mobile, "type", "1");
        post("user/register", "mobile", mobile, "pwd", "pw1", "confirmPwd", "pw1", "captcha", BACKEND.lastCode(mobile));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_edit_phone, mobile);
        type(login, R.id.login_edit_pwd, "bad");
        click(login.findViewById(R.id.login_txt_ok));
        waitToast("密码错误");
        type(login, R.id.login_edit_pwd, "pw1");
        click(login.findViewById(R.id.login_txt_ok));
        idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(!main.isFinishing());
        idleUntil(() -> ((android.widget.GridView) main.findViewById(R.id.home_gridview)).getCount() == 6);
    }
}
