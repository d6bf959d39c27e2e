/*
 * Settings menu in which three rows share this activity as their click listener. onClick routes
 * each row, by view id, to the phone-change, password-change or service-regulations screen.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;
import android.view.View;

import com.bratetra.fivelife.R;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set);
        super.onCreate(savedInstanceState);
        setLeftClick();
        setMiddleText("设置");
        findViewById(R.id.set_phone).setOnClickListener(this);
        findViewById(R.id.set_pwd).setOnClickListener(this);
        findViewById(R.id.set_regulations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered rows match no case, so nothing happens.
        switch (v.getId()) {
            case R.id.set_phone:
                startActivity(UpdatePhoneActivity.class);
                break;
            case R.id.set_pwd:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.set_regulations:
                startActivity(ServiceRegulationsActivity.class);
                break;
        }
    }
}
