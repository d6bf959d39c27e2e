/*
 * Forgot-password screen: one view asks Api to send a code to a valid phone, and the other
 * validates phone, code, password and confirmation before asking Api to reset the password. Both
 * requests report back to this activity through returnOK, which tells them apart by NetUrl tag. A
 * code send shows a toast, and a successful reset shows a toast and closes the screen.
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
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;

/**
 * 忘记密码
 */
public class NoPwdActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.no_edit_phone)
    EditText mEditPhone;
    @BindView(R.id.no_edit_yzm)
    EditText mEditYzm;
    @BindView(R.id.no_edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.no_edit_qr_pwd)
    EditText mEditQrPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate and ButterKnife.bind so that both find the
        // layout's views.
        setContentView(R.layout.activity_no_pwd);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        setLeftClick();
        setMiddleText("忘记密码");
    }

    @OnClick({R.id.no_img_yzm, R.id.no_txt_ok})
    public void onViewClicked(View view) {

        // All four fields are read and trimmed on every click, even when only the phone is used.
        String phone = mEditPhone.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();
        String qr_pwd = mEditQrPwd.getText().toString().trim();
        String yzm = mEditYzm.getText().toString().trim();

        switch (view.getId()) {
            case R.id.no_img_yzm: // 验证码
                if(StringUtils.isPhone(phone)) {
                    Api api = new Api(this);
                    // This screen passes 2 here, where RegisterActivity passes 1 for the same
                    // call, and the reply arrives tagged NetUrl.sendCode.
                    api.sendCaptha(phone, 2, this);
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.no_txt_ok: // 确认
                if(StringUtils.isPhone(phone)) {
                    // Checks run in a fixed order (phone, code, password, confirmation, match) and
                    // stop at the first failure with one toast. For example, with a valid phone,
                    // code "1234", password "abc" and confirmation "abd", the match check fails
                    // and no request is sent.
                    if(yzm == null || yzm.length() <= 0) { //验证码
                        ToastUtil.showToast("请输入验证码");
                    } else { // 密码
                        if(pwd == null || pwd.length() <= 0) {
                            ToastUtil.showToast("请输入密码");
                        } else { // 确认密码
                            if(qr_pwd == null || qr_pwd.length() <= 0) {
                                ToastUtil.showToast("请输入确认密码");
                            } else { //两次密码是否一致
                                // The comparison is made after trimming, so "abc " and "abc" count
                                // as equal.
                                if(!pwd.equals(qr_pwd)) {
                                    ToastUtil.showToast("两次密码不一致");
                                } else {
                                    Api api = new Api(this);
                                    api.resetPwd(phone, pwd, qr_pwd, yzm, this);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void returnOK(String tag, String result) {
       // A code send leaves the screen open for entry, while a reset finishes it after its toast.
       if(NetUrl.sendCode.equals(tag)) {
           ToastUtil.showToast("发送成功");
       } else if(NetUrl.resetPwd.equals(tag)){
           ToastUtil.showToast("修改成功，请登录");
           finish();
       }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
