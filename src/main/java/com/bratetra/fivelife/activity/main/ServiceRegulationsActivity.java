/*
 * Shows the service regulations screen with a back action and its title; the layout is set before
 * the base class onCreate runs.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;

import com.bratetra.fivelife.R;

public class ServiceRegulationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_regulations);
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview(){
        setLeftClick();
        setMiddleText("服务条例");
    }
}
