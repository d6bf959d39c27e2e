/*
 * Returns a device identifier. A UUID already saved in preferences is reused. Without phone-state
 * permission, a random UUID is made and saved; with it, a UUID is derived from the telephony and
 * Android IDs.
 */
package com.bratetra.fivelife.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class NetConfig {
    /**
     * 获取UUID
     */
    public static String GetUUID(Activity context){
        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String model=null;
        String tmDevice = null;
        String tmSerial = null;
        String androidId = null;
        UUID deviceUuid = null;
        // The permission request is asynchronous, so this call goes on without it; the granted
        // path can only be taken on a later call.
        if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                    0);
            if (!TextUtils.isEmpty(ConstKey.GetSPKeyValue(context,ConstKey.UUID))){
                model=ConstKey.GetSPKeyValue(context,ConstKey.UUID);
            }else {
                 deviceUuid= UUID.randomUUID();
                ConstKey.SetSPKeyValue(context,ConstKey.UUID,deviceUuid.toString());
                model= deviceUuid.toString();
            }

        }else if (!TextUtils.isEmpty(ConstKey.GetSPKeyValue(context,ConstKey.UUID))){
            model=ConstKey.GetSPKeyValue(context,ConstKey.UUID);//已保存的UUID不变
        }else {

             // String concatenation turns a null ID into the text null, so hashCode does not
             // throw.
             tmDevice = "" + tm.getDeviceId();
             tmSerial = "" + tm.getSimSerialNumber();
             androidId = "" +
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
             // The Android ID hash fills the high 64 bits, and the device ID hash shifted left 32
             // is ORed with the SIM serial hash for the low 64. This value is returned without
             // being saved to preferences.
             deviceUuid = new UUID(
                    androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
             model = deviceUuid.toString();
            Log.d("debug", "uuid=" + model);
        }

        return model;
    }
}
