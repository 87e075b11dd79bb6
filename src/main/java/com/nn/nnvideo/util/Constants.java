/*
 * Holds app-wide values read from other classes: share text, the local storage folder, keys for
 * third-party SDKs, and key names for user data and flags. Fields not marked final can be
 * reassigned while the app runs.
 */
package com.nn.nnvideo.util;

import android.os.Environment;

public class Constants {

    public static String shareContent="快来一起加入一键剪";
    public static String shareTitle="一键剪";

    /**
     * Built once when the class is first loaded, from the external storage root. It ends with a
     * slash so file names can be appended directly.
     */
    public static String HomePath = Environment.getExternalStorageDirectory().toString() + "/NNVideo/";

    public static String imageDir = "NNVideo";

    public final static String PACKNAME = "com.nn.nnvideo";

    public static String CHANNEL_ID = "dmhw_push_one";

    public static final String APP_CACAHE_DIRNAME = "/webcache";

    public static String LOGIN_STATUS = "LoginStatus";
    public static final String AGREE_PRIVACY = "agreePrivacy";//用户同意隐私政策后才初始化SDK

    public static String QYAppKey="YOUR_QY_APP_KEY";//客服SDK

    public static String UmengReleaseAppKey="YOUR_UMENG_APP_KEY";//友盟正式包

    public static final String DY_clientKey="YOUR_DOUYIN_CLIENT_KEY";//抖音clientKey
    public static final String KS_clientKey="YOUR_KUAISHOU_CLIENT_KEY";//快手clientKey

    public static final int appType=2;

    //小程序
    public static final String minAppId = "";//小程序id

    //微信配置
    public static String weChatAppId = "YOUR_WECHAT_APP_ID";
    public static String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";

    //QQ配置
    public static String QQAppId = "YOUR_QQ_APP_ID";
    public static String QQAppSecret = "YOUR_QQ_APP_SECRET";

    /**
     * Starts at 0, and nothing in this class assigns it.
     */
    public static int statusBarHeight;

    public static int miniprogramType = 0;


    /**
     * Each of these key strings equals its constant's name, except IFBILLVIP and SEARCH_HISTORY,
     * whose values are camel case.
     */
    public static final String USER_ID="USER_ID";
    public static final String USER_PHONE="USER_PHONE";
    public static final String USER_NAME="USER_NAME";
    public static final String USER_IMGURL="USER_IMGURL";
    public static final String CONTORL_USER_ID="CONTORL_USER_ID";
    public static final String USER_INVITE_CODE="USER_INVITE_CODE";
    public static final String IF_FIRST_PERMISSION="IF_FIRST_PERMISSION";
    public static final String IFBILLVIP="ifBillVip";
    public static final String SEARCH_HISTORY="searchHistory";


    public static final String IF_FIRST_BOOT="IF_FIRST_BOOT";


}
