/*
 * Names the keys for stored user data, and reads or writes string values in the user_info
 * preferences file.
 */
package com.bratetra.fivelife.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConstKey {
    public static final String USER_INFO="user_info";
    public static final String UUID="uuid";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";
    public static final String MAINITEMREFRESH="main_item_refresh";
    public static final String REFRESH="refresh";

    /**
     * apply() writes to disk asynchronously, but later reads in this process see the new value at
     * once.
     */
    public static void SetSPKeyValue(Context context,String key,String obj){
        SharedPreferences mSP=context.getSharedPreferences(USER_INFO,Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor=mSP.edit();
        editor.putString(key,obj);
        editor.apply();
    }
    /**
     * A missing key yields an empty string, not null, which callers test with TextUtils.isEmpty.
     */
    public static String GetSPKeyValue(Context context,String key){
        SharedPreferences mSP=context.getSharedPreferences(USER_INFO,Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        return mSP.getString(key,"");
    }
}
