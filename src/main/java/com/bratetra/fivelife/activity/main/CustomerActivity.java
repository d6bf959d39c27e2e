/*
 * Feedback screen that sends the user's text through Api.complaints and closes on success. Tapping
 * the confirm button passes the trimmed text and this activity as the callback. returnOK then
 * shows a toast and finishes.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.ToastUtil;

/**
 * 意见反馈
 */
public class CustomerActivity extends BaseActivity implements UtilCallBack {
    private EditText mCustomerEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer);
        super.onCreate(savedInstanceState);
        setLeftClick();
        setMiddleText("意见反馈");
        mCustomerEdit = (EditText) findViewById(R.id.customer_edit);
        findViewById(R.id.customer_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops surrounding whitespace, so "  ok  " is sent as "ok".
                new Api(CustomerActivity.this).complaints(mCustomerEdit.getText().toString().trim(), CustomerActivity.this);
            }
        });
    }

    @Override
    public void returnOK(String tag, String result) {
        ToastUtil.showToast("提交成功");
        finish();
    }

    /**
     * A failed submission does nothing, so the screen stays open with the typed text intact.
     */
    @Override
    public void resturnCancle(String tag, String result) {

    }
}
