/*
 * Registration screen. One view asks Api to send a code to a valid phone, another validates the
 * phone, code and both passwords before asking Api to register, and a third opens the
 * service-terms screen. Api reports back through returnOK with a NetUrl tag. A sent code only
 * shows a toast, and a successful registration shows a toast and finishes this screen.
 */
package com.bratetra.fivelife.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.ServiceRegulationsActivity;
import com.bratetra.fivelife.activity.main.BaseActivity;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.reg_edit_phone)
    EditText mEditPhone; // 手机号
    @BindView(R.id.reg_edit_yzm)
    EditText mEditYzm; // 验证码
    @BindView(R.id.reg_edit_pwd)
    EditText mEditPwd; // 密码
    @BindView(R.id.reg_edit_qrpwd)
    EditText mQrPwd; // 确认密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before ButterKnife.bind, so both see the
        // views. initView then sets up the back click and title.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setLeftClick();
        setMiddleText("注册");
    }

    @OnClick({R.id.reg_img_yzm, R.id.reg_txt_fuwu, R.id.reg_img_ok})
    public void onViewClicked(View view) {
        // All four fields are read and trimmed on every click, including the service-terms click,
        // which uses none of them.
        String phone = mEditPhone.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();
        String qrPwd = mQrPwd.getText().toString().trim();
        String yzm = mEditYzm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.reg_img_yzm: // 验证码
                if(StringUtils.isPhone(phone)) {
                    Api api = new Api(this);
                    // This screen passes 1 here, while NoPwdActivity passes 2 for the same call.
                    // The reply arrives tagged NetUrl.sendCode.
                    api.sendCaptha(phone, 1, this);
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.reg_img_ok: // 注册
                if(StringUtils.isPhone(phone)) {
                    // Validation stops at the first failing check with one toast, in the order
                    // phone, code, password, confirmation, match. For example, a valid phone with
                    // an empty code gets only the enter-code toast, even if the passwords are also
                    // empty.
                    if(yzm == null || yzm.length() <= 0) { //验证码
                        ToastUtil.showToast("请输入验证码");
                    } else { // 密码
                        if(pwd == null || pwd.length() <= 0) {
                            ToastUtil.showToast("请输入密码");
                        } else { // 确认密码
                            if(qrPwd == null || qrPwd.length() <= 0) {
                                ToastUtil.showToast("请输入确认密码");
                            } else { //两次密码是否一致
                                // Trimmed values are compared, so trailing spaces do not cause a
                                // mismatch.
                                if(!pwd.equals(qrPwd)) {
                                    ToastUtil.showToast("两次密码不一致");
                                } else {
                                    Api api = new Api(this);
                                    // The reply is tagged NetUrl.register, and returnOK uses that
                                    // tag to finish this screen.
                                    api.register(phone, pwd, qrPwd, yzm, this);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.reg_txt_fuwu:// 服务协议
                // Opens the service-terms screen without finishing this one, so the form keeps its
                // input on return.
                startActivity(ServiceRegulationsActivity.class);
                break;
        }
    }

    @Override
    public void returnOK(String tag, String result) {
        // Tags are checked against sendCode first, then register. Any other tag is ignored.
        if(NetUrl.sendCode.equals(tag)) {
            ToastUtil.showToast("发送成功");
        } else if(NetUrl.register.equals(tag)){
            ToastUtil.showToast("注册成功");
            finish();
        }


    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
