/*
 * Static "about us" screen whose layout is set before BaseActivity.onCreate runs, then gets a back
 * action and title.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;

import com.bratetra.fivelife.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        setLeftClick();
        setMiddleText("关于我们");
    }
}
