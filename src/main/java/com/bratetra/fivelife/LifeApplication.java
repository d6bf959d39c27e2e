/*
 * Initializes xUtils with this Application at startup, so later x.app() calls work.
 */
package com.bratetra.fivelife;

import android.app.Application;

import org.xutils.x;

public class LifeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
