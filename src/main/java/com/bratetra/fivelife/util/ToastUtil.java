/*
 * Shows a short toast through the xUtils application from x.app(), so callers pass no Context.
 */
package com.bratetra.fivelife.util;

import android.widget.Toast;

import org.xutils.x;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }
}
