/*
 * Login screen. onViewClicked checks the phone with StringUtils.isPhone and requires a non-empty
 * password before asking Api to log in, with this activity as the callback. The other two views
 * open the forgot-password and register screens. When returnOK reports the login tag, the user is
 * marked logged in, the response is stored through UserManager, MainActivity opens, and this
 * screen finishes so back does not return to it.
 */
package com.bratetra.fivelife.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.BaseActivity;
import com.bratetra.fivelife.activity.main.MainActivity;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.util.UserManager;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.login_edit_phone)
    EditText mEditPhone;
    @BindView(R.id.login_edit_pwd)
    EditText mEditPwd;

    private boolean isJizhu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's setup already has the content
        // view. ButterKnife.bind needs those views, and initview runs after binding.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        hideLeft();
        setMiddleText("登录");
    }

    @OnClick({R.id.login_txt_ok, R.id.login_txt_no_pwd, R.id.login_txt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_txt_ok:
                // Input is read and trimmed only for the confirm view. A password of only spaces
                // trims to "" and gets the enter-password toast instead of a request.
                String phone = mEditPhone.getText().toString().trim();
                String pwd = mEditPwd.getText().toString().trim();
                if (StringUtils.isPhone(phone)) {
                    if (pwd != null && pwd.length() > 0) {
                        Api api = new Api(this);
                        // The reply comes back through this activity's UtilCallBack methods, which
                        // tell requests apart by tag.
                        api.login(phone, pwd, this);
                    } else {
                        ToastUtil.showToast("请输入密码");
                    }
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.login_txt_no_pwd:
                startActivity(NoPwdActivity.class); // 忘记密码
                break;
            case R.id.login_txt_register:
                startActivity(RegisterActivity.class); // 注册
                break;
        }
    }

    @Override
    public void returnOK(String tag, String result) {
        // Only the login tag is handled, and any other tag reaching this callback does nothing.
        if (NetUrl.login.equals(tag)) {
            // The login flag and user info are stored before MainActivity starts, so the next
            // screen already sees them.
            UserManager.getInstance().setIsLogin(true); //登录状态
            UserManager.getInstance().updateUserInfo(result); // 更新用户信息
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
