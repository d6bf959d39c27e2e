/*
 * Builds one xUtils POST request per server endpoint and hands it to HttpUtils with the caller's
 * callback. Each method names the endpoint twice: as the request URL and as the HttpUtils tag.
 * Callers such as PersonFragment.returnOK match on that tag, so both arguments must stay the same
 * NetUrl constant. Every call past the four account-entry calls adds the current token and uid,
 * read from UserManager at call time. Methods return nothing; any result reaches the callback, and
 * an Api instance carries no state beyond its activity.
 */
package com.bratetra.fivelife.net;

import android.app.Activity;

import com.bratetra.fivelife.util.ConstKey;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.UserManager;

import org.xutils.http.RequestParams;

public class Api {
    /**
     * Passed to every HttpUtils instance and used to read the stored longitude and latitude;
     * holding an Activity ties each Api to that screen's lifetime.
     */
    private Activity mContext;
    public Api(Activity context)
    {
        mContext=context;
    }
    public void sendCaptha(String mobile,int type,UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.sendCode);
        params.addBodyParameter("mobile",mobile);
        // The three-argument overload takes an Object value and a content type, so the int type is
        // boxed and sent with a null content type; the same pattern recurs for other int fields
        // below.
        params.addBodyParameter("type",type,null);
        new HttpUtils(callBack,NetUrl.sendCode,mContext).doPost(params);
    }
    public void register(String mobile,String pwd,String confirmPwd,String captcha,UtilCallBack callBack)
    {
        // Registration, login, password reset and code sending carry no token or uid because they
        // run before a session exists.
        RequestParams params=new RequestParams(NetUrl.register);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pwd",pwd);
        params.addBodyParameter("confirmPwd",confirmPwd);
        params.addBodyParameter("captcha",captcha);
        new HttpUtils(callBack,NetUrl.register,mContext).doPost(params);
    }
    public void login(String mobile,String pwd,UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.login);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pwd",pwd);
        new HttpUtils(callBack,NetUrl.login,mContext).doPost(params);
    }
    public void resetPwd(String mobile,String pwd,String confirmPwd,String captcha,UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.resetPwd);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pwd",pwd);
        params.addBodyParameter("confirmPwd",confirmPwd);
        params.addBodyParameter("captcha",captcha);
        LogUtils.e("info", mobile);
        new HttpUtils(callBack,NetUrl.resetPwd,mContext).doPost(params);
    }
    public void resetPone(String mobile,String pwd,String captcha,UtilCallBack callBack)
    {
        // Unlike password reset, changing the phone number requires the current session's token
        // and uid alongside the new mobile, captcha and pwd.
        RequestParams params=new RequestParams(NetUrl.resetPhone);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("captcha",captcha);
        params.addBodyParameter("pwd",pwd);
        new HttpUtils(callBack,NetUrl.resetPhone,mContext).doPost(params);
    }
    public void logout(UtilCallBack callBack)
    {
        // Only the session identifiers are sent; the caller clears local state itself once the
        // server replies through returnOK.
        RequestParams params=new RequestParams(NetUrl.logout);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        new HttpUtils(callBack,NetUrl.logout,mContext).doPost(params);
    }
    public void complaints(String content,UtilCallBack callBack)
    {
        RequestParams  params=new RequestParams(NetUrl.complaints);
        params.addBodyParameter("content",content);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        new HttpUtils(callBack,NetUrl.complaints,mContext).doPost(params);
    }
    public void userCollection(UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.user_collectionlist);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        new HttpUtils(callBack,NetUrl.user_collectionlist,mContext).doPost(params);
    }
    public void userMerchantCategory(UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.user_merchant_category);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        new HttpUtils(callBack,NetUrl.user_merchant_category,mContext).doPost(params);
    }
    /**
     * Argument names differ from the form keys: category goes out as category_id, storeps as
     * store_photos, businessl as business_license and citycode as city_id.
     */
    public void userMerchantSubmit(String id,String name,String address,String business,int category,String tel,
                                   String storeps,String businessl,String idcard,String citycode,UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.user_merchant_submit);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        params.addBodyParameter("name", name);
        params.addBodyParameter("id", id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("business", business);
        params.addBodyParameter("category_id", category, null);
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("store_photos", storeps);
        params.addBodyParameter("business_license", businessl);
        params.addBodyParameter("idcard", idcard);
        params.addBodyParameter("city_id",citycode);
        LogUtils.e("info", UserManager.getInstance().getUserId());
        LogUtils.e("info", name);
        LogUtils.e("info", id);
        LogUtils.e("info", address);
        LogUtils.e("info", business);
        LogUtils.e("info", category+"");
        LogUtils.e("info", tel);
        LogUtils.e("info", storeps);
        LogUtils.e("info", businessl);
        LogUtils.e("info", idcard);
        LogUtils.e("info", citycode);
        new HttpUtils(callBack,NetUrl.user_merchant_submit,mContext).doPost(params);
    }
    public void city(String lng,String lat,UtilCallBack callBack)
    {
        // Coordinates are sent as given in lng and lat, not read from the stored location used by
        // cityCategoryIntro and search.
        RequestParams params=new RequestParams(NetUrl.city);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("lat", lat);
        new HttpUtils(callBack,NetUrl.city,mContext).doPost(params);
    }
    public void cityCategory(String id,UtilCallBack callBack)
    {
        // The id argument goes out under the key cityCode.
        RequestParams params=new RequestParams(NetUrl.major_category_list);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        params.addBodyParameter("cityCode", id);
        new HttpUtils(callBack,NetUrl.major_category_list,mContext).doPost(params);
    }
    public void cityCategoryIntro(String id,String categoryid,UtilCallBack callBack)
    {
        // The city id goes out as cityid; lon and lat come from the values stored under
        // ConstKey.LONGITUDE and ConstKey.LATITUDE, not from arguments.
        RequestParams params=new RequestParams(NetUrl.major_category_intro);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid",UserManager.getInstance().getUserId());
        params.addBodyParameter("cityid", id);
        params.addBodyParameter("categoryid", categoryid);
        params.addBodyParameter("categoryid", categoryid);
        params.addBodyParameter("lon",ConstKey.GetSPKeyValue(mContext,ConstKey.LONGITUDE));
        params.addBodyParameter("lat", ConstKey.GetSPKeyValue(mContext, ConstKey.LATITUDE));
        new HttpUtils(callBack,NetUrl.major_category_intro,mContext).doPost(params);
    }
    public void shopAction(String id,int status,UtilCallBack callBack) {
        // The id goes out as shopId and status as a boxed int.
        RequestParams params = new RequestParams(NetUrl.shop_action);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("shopId", id);
        params.addBodyParameter("status", status, null);
        new HttpUtils(callBack, NetUrl.shop_action,mContext).doPost(params);
    }
    /**
     * Keys differ from argument names: name is sent as inform_name, info as detaile_info, lng as
     * longitude, lat as latitude and cityid as cityId.
     */
    public void informPush(String address,String cityid,String name,String info,String tel,String lng,String lat,String pic,int categoryid,UtilCallBack callBack) {
        RequestParams params = new RequestParams(NetUrl.inform_push);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("inform_name", name);
        params.addBodyParameter("detaile_info", info);
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("longitude", lng);
        params.addBodyParameter("latitude", lat);
        params.addBodyParameter("picture", pic);
        params.addBodyParameter("category_id", categoryid, null);
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityId", cityid);
        LogUtils.e("info","访问接口了");
        new HttpUtils(callBack, NetUrl.inform_push,mContext).doPost(params);
    }
    public void userInfoSelect(UtilCallBack callBack)
    {
        // Reading and updating the profile share the user_info endpoint and tag; only the action
        // field, "add" here and "update" below, differs.
        RequestParams params=new RequestParams(NetUrl.user_info);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("action", "add");
        new HttpUtils(callBack, NetUrl.user_info,mContext).doPost(params);
    }
    /**
     * The callback sees the same user_info tag as userInfoSelect, so a listener that issues both
     * cannot tell their replies apart by tag alone.
     */
    public void userInfoUpdate(String name,int sex,String birthday,String location,String born,String headImg,String username,UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.user_info);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("action", "update");
        // Keys differ from argument names: name is sent as nickname, sex as gender, location as
        // home and born as hometown.
        params.addBodyParameter("nickname", name);
        params.addBodyParameter("gender", sex, null);
        params.addBodyParameter("birthday", birthday);
        params.addBodyParameter("home", location);
        params.addBodyParameter("hometown", born);
        params.addBodyParameter("headImg", headImg);
        params.addBodyParameter("username", username);
        new HttpUtils(callBack, NetUrl.user_info,mContext).doPost(params);
    }
    public void search(String searchText,UtilCallBack callBack)
    {
        // The search text goes out under name, paired with the stored coordinates in the same way
        // as cityCategoryIntro.
        RequestParams params=new RequestParams(NetUrl.search);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("name", searchText);
        params.addBodyParameter("lon",ConstKey.GetSPKeyValue(mContext,ConstKey.LONGITUDE));
        params.addBodyParameter("lat", ConstKey.GetSPKeyValue(mContext, ConstKey.LATITUDE));
        new HttpUtils(callBack, NetUrl.search,mContext).doPost(params);
    }
    public void newsList(UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.news_list);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        new HttpUtils(callBack, NetUrl.news_list,mContext).doPost(params);
    }
    public void isShop(UtilCallBack callBack)
    {
        RequestParams params=new RequestParams(NetUrl.is_shop);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        new HttpUtils(callBack, NetUrl.is_shop,mContext).doPost(params);
    }
    public void tousu(String iid,String pic,String content,UtilCallBack callBack)
    {
        // The content, pic and iid values are posted alongside the session identifiers.
        RequestParams params=new RequestParams(NetUrl.tousu);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        params.addBodyParameter("iid", iid);
        params.addBodyParameter("content", content);
        params.addBodyParameter("pic", pic);
        LogUtils.e("info",iid+"\n"+pic+"\n"+content+"\n"+UserManager.getInstance().getUserId());
        new HttpUtils(callBack,NetUrl.tousu,mContext).doPost(params);
    }
    public void isMerchant(UtilCallBack callBack)
    {
        // The reply reaches callers under the is_merchant tag, which PersonFragment.returnOK uses
        // to open the merchant submission screen.
        RequestParams params=new RequestParams(NetUrl.is_merchant);
        params.addBodyParameter("token", UserManager.getInstance().getToken());
        params.addBodyParameter("uid", UserManager.getInstance().getUserId());
        new HttpUtils(callBack, NetUrl.is_merchant,mContext).doPost(params);
    }
}
