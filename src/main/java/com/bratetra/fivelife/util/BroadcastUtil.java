/*
 * Sends a broadcast that carries one extra under a given key and is routed only by its action
 * string.
 */
package com.bratetra.fivelife.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/*
 * 发送广播
 */

public class BroadcastUtil {
    /**
     * The Serializable value goes through a Bundle; a receiver reads it with getSerializableExtra
     * under the same key.
     */
    public static void sendBroadcast(Context context, String key, Serializable obj, String action) {
        Bundle bundle;
        Intent intent;
        bundle = new Bundle();
        bundle.putSerializable(key,obj);
        intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
    /**
     * String and int values are put directly, so a receiver must use the getter of the matching
     * type.
     */
    public static void sendBroadcast(Context context, String key, String obj, String action) {
        Intent intent = new Intent();
        intent.putExtra(key,obj);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
    public static void sendBroadcast(Context context, String key, int obj, String action) {
        Intent intent = new Intent();
        intent.putExtra(key,obj);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

}
