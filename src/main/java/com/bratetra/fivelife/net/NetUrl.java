/*
 * Holds the server endpoint URLs, each made by appending a path to the base address in major.
 */
package com.bratetra.fivelife.net;

public class NetUrl {
    /**
     * The base is read from the fivelife.api system property, with a built-in default. The fields
     * below are joined during class initialisation, so reassigning major later does not change
     * them.
     */
    public static String major = System.getProperty("fivelife.api", "https://api.backend.example/");//正式服务器
    /**
     * Paths carry no leading slash, so a base set through the property must end with one.
     */
    public static String sendCode = major + "sms/getcaptcha";//获取验证码
    public static String register = major + "user/register";//注册接口
    public static String login = major + "user/login";//登录接口
    public static String resetPwd = major + "user/resetPwd";//重置密码
    public static String resetPhone = major + "user/changeMobile";//修改手机号
    public static String logout = major + "user/logout";//退出登录
    public static String complaints = major + "index/report";//投诉
    public static String user_collectionlist = major + "inform/collectionList";//人的收藏列表
    public static String user_merchant_category = major + "index/getAllCategory";//商家分类
    public static String user_merchant_submit = major + "shops/merchantsApply";//商家激活申请
    public static String city = major + "index/regions";//符合中国行政规划的城市
    public static String major_category_list = major + "index/indexCategoryList";//首页大分类列表接口
    public static String major_category_intro = major + "index/merchantsList";//分类简介
    public static String shop_action = major + "inform/action";//商家点赞，点踩，评论，收藏
    public static String inform_push = major + "inform/publishInform";//发布信息
    public static String user_info = major + "Index/getUserInfos";// 个人信息
    public static String search= major + "index/search";// 搜索
    public static String news_list= major + "messages/messagesInfo";//信息中心的列表
    public static String is_shop= major + "inform/isShops";//是否为商家
    public static String tousu= major + "complaints/complaintsInfo";//投诉信息添加
    public static String is_merchant= major + "shops/isMerchantsStatus";//商家状态

}
