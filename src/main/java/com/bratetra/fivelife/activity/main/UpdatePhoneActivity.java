/*
 * Screen for changing the account's phone number: the user enters a new number, requests a
 * verification code, then submits the number, code and password. Clicks on the two buttons arrive
 * in onViewClicked, which validates the input and starts Api requests with this activity as the
 * callback. Results come back through returnOK and are told apart by the request tag.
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

public class UpdatePhoneActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.update_phone_phone)
    EditText mUpdatePhonePhone;
    @BindView(R.id.update_phone_yzm)
    EditText mUpdatePhoneYzm;
    @BindView(R.id.update_phone_pwd)
    EditText mUpdatePhonePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_update_phone);
        // Views are bound right after the layout is set, so the fields are non-null for every
        // later click.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setLeftClick();
        setMiddleText("修改手机号");
    }

    @OnClick({R.id.update_phone_img_yzm, R.id.update_phone_txt_ok})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every click, although the code button uses only
        // the number; a field holding only spaces counts as empty.
        String pNum = mUpdatePhonePhone.getText().toString().trim();
        String pwd = mUpdatePhonePwd.getText().toString().trim();
        String code = mUpdatePhoneYzm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.update_phone_img_yzm: //发送验证码
                if (StringUtils.isPhone(pNum)) {
                    Api nApi = new Api(this);
                    nApi.sendCaptha(pNum, 2, this);
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.update_phone_txt_ok: //确认修改
                // Checks run in the order number, code, password, and only the first failure is
                // toasted; for example, a valid number with an empty code shows the code prompt
                // even if the password is also empty.
                if (StringUtils.isPhone(pNum)) {
                    if (code != null && code.length() > 0) {
                        if (pwd != null && pwd.length() > 0) {
                            Api nApi = new Api(this);
                            nApi.resetPone(pNum, pwd, code, this);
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
        // The send-code result only shows a confirmation; the reset result also closes the screen.
        // Any other tag is ignored.
        if (NetUrl.sendCode.equals(tag)) {
            ToastUtil.showToast("发送成功");
        } else if (NetUrl.resetPhone.equals(tag)) {
            ToastUtil.showToast("修改成功");
            finish();
        }
    }

    @Override
    public void resturnCancle(String tag, String json) {

    }
}
