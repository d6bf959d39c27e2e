/*
 * Singleton over the private SharedPreferences file user_manager, holding the login flag, user id,
 * token and city id. Every call goes through x.app(), so xUtils must be initialized first.
 * updateUserInfo stores uid and token from a login reply. logout clears them and opens the login
 * screen in a fresh task.
 */
package com.bratetra.fivelife.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratetra.fivelife.activity.user.LoginActivity;

import org.xutils.x;

/*
 * 用户登录状态：token、uid、城市
 */

public class UserManager {
    private static UserManager instance;

    /**
     * Created on first call; the instance keeps no fields, since each getter reads the preferences
     * file.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return x.app().getSharedPreferences("user_manager", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Missing token and uid read as empty strings, not null.
        return sp().getString("token", "");
    }

    public String getUserId() {
        return sp().getString("uid", "");
    }

    public boolean isLogin() {
        return sp().getBoolean("is_login", false);
    }

    public void setIsLogin(boolean isLogin) {
        sp().edit().putBoolean("is_login", isLogin).apply();
    }

    public int getCityId() {
        return sp().getInt("city_id", 0);
    }

    public void setCityId(int cityId) {
        sp().edit().putInt("city_id", cityId).apply();
    }

    public void updateUserInfo(String loginJson) {
        // Expects a data object holding uid and token, e.g. {"data":{"uid":"5","token":"t"}}.
        // Without data, getJSONObject gives null and the next line throws.
        JSONObject data = JSON.parseObject(loginJson).getJSONObject("data");
        // is_login is left unchanged here; setIsLogin sets it separately.
        sp().edit().putString("uid", data.getString("uid")).putString("token", data.getString("token")).apply();
    }

    public void logout() {
        sp().edit().remove("uid").remove("token").putBoolean("is_login", false).apply();
        Intent intent = new Intent(x.app(), LoginActivity.class);
        // NEW_TASK is needed when starting from the application context. CLEAR_TASK drops the
        // existing back stack so no signed-in screen stays below the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        x.app().startActivity(intent);
    }
}
