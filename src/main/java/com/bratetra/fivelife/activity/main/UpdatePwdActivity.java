/*
 * Screen for resetting the password through phone verification: the user enters a phone number,
 * requests a code, then enters the code and the new password twice. onViewClicked validates the
 * fields for whichever button was clicked and starts the matching Api request, passing this
 * activity as the callback. returnOK reacts to the finished request by its tag. It shows a toast,
 * and after a successful reset it closes the screen.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;

public class UpdatePwdActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.update_phone)
    EditText mUpdatePhone;
    @BindView(R.id.update_captcha)
    EditText mUpdateCaptcha;
    @BindView(R.id.update_pwd_new)
    EditText mUpdatePwdNew;
    @BindView(R.id.update_pwd_two)
    EditText mUpdatePwdTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setLeftClick();
        // The title text reads "change phone password".
        setMiddleText("修改手机密码");
    }

    @OnClick({R.id.no_img_yzm, R.id.update_pwd_txt_ok})
    public void onViewClicked(View view) {
        // Every field is read and trimmed on each click, so input made only of whitespace fails
        // the emptiness checks below.
        String phone = mUpdatePhone.getText().toString().trim();
        String pwd = mUpdatePwdNew.getText().toString().trim();
        String pwdTwo = mUpdatePwdTwo.getText().toString().trim();
        String captchaStr = mUpdateCaptcha.getText().toString().trim();
        switch (view.getId()) {
            case R.id.no_img_yzm:
                if (StringUtils.isPhone(phone)) {
                    Api nApi = new Api(this);
                    // Same code request as on the phone-change screen, including the argument 2.
                    nApi.sendCaptha(phone, 2, this);
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.update_pwd_txt_ok:
                // Validation runs in the order phone, code, new password, confirmation, then
                // equality; the first failure is toasted and no request is sent. For example, code
                // "1234" with passwords "abc" and "abd" passes every emptiness check and stops at
                // the mismatch toast.
                if (StringUtils.isPhone(phone)) {
                    if (captchaStr != null && captchaStr.length() > 0) {
                        if (pwd != null && pwd.length() > 0) {
                            if (pwdTwo != null && pwdTwo.length() > 0) {
                                if (pwd.equals(pwdTwo)) {
                                    Api nApi = new Api(this);
                                    // Both passwords are sent, and at this point they are already
                                    // known to be equal.
                                    nApi.resetPwd(phone, pwd, pwdTwo, captchaStr, this);
                                } else {
                                    ToastUtil.showToast("两次密码不一致");
                                }
                            } else {
                                ToastUtil.showToast("请输入确认密码");
                            }
                        } else {
                            ToastUtil.showToast("请输入密码");
                        }
                    } else {
                        ToastUtil.showToast("请输入验证码");
                    }
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void returnOK(String tag, String json) {
        if (NetUrl.sendCode.equals(tag)) {
            ToastUtil.showToast("发送成功");
        } else if (NetUrl.resetPwd.equals(tag)) {
            ToastUtil.showToast("修改成功");
            finish();
        }
    }

    @Override
    public void resturnCancle(String tag, String json) {

    }
}
