/*
 * Holds the server addresses, request paths, signing key and token storage key shared by the app's
 * HTTP code. NetworkRequest.POST receives a complete URL, so these paths must be joined to a host
 * before they are passed in. Its getFormBody appends SignKey to the data it hashes, and the
 * DOUTOKEN header is read from storage under the MyToken key. Paths under /yxrweb are API routes
 * posted as signed forms; the group under the H5 heading are page paths with query strings such as
 * haveClose=1 and title.
 */
package com.nn.nnvideo.util.http;

/**
 * All members are static and there is no instance state, so every reader shares the same two
 * mutable fields, HOST and MyToken.
 */
public class ApiUtil {
    /**
     * Unlike the other addresses, HOST is not final, so any code can reassign it at run time, for
     * instance to HOST_TEST or HOST_PRE, and every later read sees the new value.
     */
    public static String HOST = "https://api.app.example";
    /***
     * H5 部分
     */
    //H5 地址
    public static final String HOST_RES = "https://api.app.example";
    //首页
    public static final String H5_HOME_SXY = "/douyin/academy?isApp=0";
    //    我的 现金账户
    public static final String H5_BALANCE = "/yijianjian/cashout?haveClose=1";
    //    底部
    //    开通会员
    public static final String H5_MEMBER = "/yijianjian/openvip?haveClose=1";
    //    收益
    public static final String H5_SY = "/yijianjian/myincome?haveClose=1";
    //    图文教程
    public static final String H5_USER_HELP = "/douyin/tutorial?title=新手教程";
    //    订单
    public static final String H5_ORDER = "/yijianjian/myorder?haveClose=1&title=订单";

    //协议
    public static final String protocl_Agreement_User = "/userAgreementApp?title=用户协议";//用户协议
    /**
     * Unlike the API routes, the agreement paths have no /yxrweb prefix, and they pass the page
     * title as an unencoded query value.
     */
    public static final String protocl_Agreement_Secret = "/privacyAgreementApp?title=隐私政策";//隐私政策
    /**
     * REQ_SY is H5_SY with an extra title parameter; they are separate strings, so editing one
     * leaves the other unchanged.
     */
    public static final String REQ_SY = "/yijianjian/myincome?haveClose=1&title=收益";//收益
    /**
     * REQ_ORDER holds exactly the same text as H5_ORDER.
     */
    public static final String REQ_ORDER = "/yijianjian/myorder?haveClose=1&title=订单";//订单
    /**
     * HOST_TEST is the only address here using plain http; HOST_PRE holds the same text as
     * HOST_RES and the initial HOST.
     */
    public static final String HOST_TEST = "http://testapi.app.example";//测试
    public static final String HOST_PRE = "https://api.app.example";//预发布
    /**
     * Appended to the parameter string before MD5 hashing in NetworkRequest.getFormBody, so the
     * server can verify the sign field only if it uses the same key; changing it on one side alone
     * makes every signed request mismatch.
     */
    public static final String SignKey = "YOUR_SIGN_KEY";//密钥
    /***
     * 注册（重要 链路不要动）
     */
    //    获取智汇码是否有效
    public static final String REQ_RADOME_CODE = "/yxrweb/douYin/uesr/getUserInfoByRandomCode";
    //    发送验证码（登录】
    public static final String REQ_SMS_CODE = "/yxrweb/user/sendSms";
    //    获取智汇码是否有效，及登录
    public static final String REQ_CODE_LOGIN = "/yxrweb/douYin/uesr/userregister";
    //版本更新
    public static final String REQ_UPDATE_INFO = "/yxrweb/base/queryCoreSysVer";

    //查询用户信息
    public static final String REQ_USER_INFO = "/yxrweb/douYin/uesr/getDyUserInfo";
    //更换手机号
    public static final String REQ_CHANGE_PHONE1 = "/yxrweb/douYin/uesr/oldphoneverifica";
    public static final String REQ_CHANGE_PHONE2 = "/yxrweb/douYin/uesr/modifyMoblie";
    /***
     * 首页部分
     */
    //    监测是否有效（是否过期，是否有权限等）
    public static final String REQ_MONITOR = "/yxrweb/douYin/hdkapi/getHdkGoodsDetailByKl";
    //    不带水印视频
    public static final String REQ_VIDEO_NOWATER = "/yxrweb/douYin/getNoWaterUrl";
    //    文案
    public static final String REQ_TIPS = "/yxrweb/douYin/hdkapi/findNavigationByVersion";
    //    文案
    public static final String REQ_WRITING = "/yxrweb/douyin/editing/getRandomCopy";
    //    商品链接
    public static final String REQ_POSSWOR = "/yxrweb/douYin/hdkapi/getGoodslink";
    //    菜单栏
    public static final String REQ_TAB_SOURCE_MATERIAL = "/yxrweb/douyin/livebroad/queryCateByGrade";
    public static final String REQ_TAB_MATERIAL_DETAILS = "/yxrweb/douyin/livebroad/queryHotCate";
    /**
     * getFormBody adds only version, device, user and sign fields, so paging or category values
     * for these livebroad queries must come in the caller's map.
     */
    public static final String REQ_SOURCE_MATERIAL_DETAILS = "/yxrweb/douyin/livebroad/queryCateByPage";
    public static final String REQ_SOURCE_LOCATION = "/yxrweb/douyin/livebroad/bindCateByUserNew";//素材定位
    public static final String REQ_MATERIAL_PIC = "/yxrweb/douyin/livebroad/getMateriListByCate";

    public static final String REQ_MUSIC_VOICE = "/yxrweb/douyin/editing/pageQuerySoundEffectList";
    public static final String REQ_VIDEO_DETAILS = "/yxrweb/douyin/editing/queryVideoByCate";

    public static final String REQ_LOGIN_CHECKSMS = "/yxrweb/douYin/uesr/checkSms";

    public static final String REQ_SHARE_ADLIST = "/yxrweb/douYin/getAdvListApp";
    public static final String REQ_SEARCH_ADDRLIST = "/yxrweb/geocode/around";
    /**
     * The route ends in uploadImg; the path, not the constant's name, decides which server handler
     * receives the post.
     */
    public static final String REQ_UPLOAD_VIDEO = "/yxrweb/douyin/livebroad/uploadImg";
    //获取用户会员信息
    public static final String REQ_IS_VIP = "/yxrweb/user/ifPopupWindow";
    //素材分组
    //创建新记录
    public static final String REQ_LIVE_CREAT_GROUP = "/yxrweb/douyin/livebroad/addCateByUser";
    //    查询分组
    public static final String REQ_LIVE_EDIT_SOURCE = "/yxrweb/douyin/livebroad/queryUserCate";
    //    分组修改名称
    public static final String REQ_LIVE_GROUP_CHANGE_NAME = "/yxrweb/douyin/livebroad/updateCateByUser";
    //    分组删除
    public static final String REQ_LIVE_GROUP_DELETE = "/yxrweb/douyin/livebroad/editAllCateByUser";
    //    组里边素材列表
    public static final String REQ_LIVE_SOURCE_DETAILS = "/yxrweb/douyin/livebroad/queryUserCateByPage";
    //    将素材添加至分组
    public static final String REQ_LIVE_ADD_SOURCE = "/yxrweb/douyin/livebroad/batchInsertUserSource";
    //    素材抖店公共/视频口播 不加绑定
    public static final String REQ_BD_LIVE_ADD_SOURCE = "/yxrweb/douyin/livebroad/batchInsertUserSourceByID";
    //    素材分组修改
    public static final String REQ_LIVE_SOURCE_CHANGE_NAME = "/yxrweb/douyin/livebroad/updatSourceByUser";
    //    素材分组删除
    public static final String REQ_LIVE_SOURCE_DELETE = "/yxrweb/douyin/livebroad/editAllSourceByUser";
    //    时效性三个按钮
    public static final String REQ_THREE_BOTTON = "/yxrweb/douyin/editing/isShowTheButton";
    //    首页配置
    public static final String REQ_HOME_THEME = "/yxrweb/goods/theme/findThemeListByType";
    //添加标签
    public static final String REQ_TAG_SAVE = "/yxrweb/user/detail/updateUserDeatailCate";

    //    赠送视频
    //    视频列表
    public static final String REQ_GOODS_VIDEOAUDIO = "/yxrweb/douDianGoods/loadGoodsVideoAndAudio";
    //    视频剪辑
    public static final String REQ_VIDEO_CLIP = "/yxrweb/douDianGoods/videoClipShowWn";
    //    视频保存
    public static final String REQ_VIDEO_ADDVERIFY = "/yxrweb/douDianGoods/saveVideoClipDetail";
    //    视频番薯口令 不加绑定
    public static final String REQ_GOODS_AUDIO = "/yxrweb/douDianGoods/copyToAudioMethod";
    //    要设置音乐 不加绑定
    public static final String REQ_GOODS_MUST_AUDIO = "/yxrweb/douyin/editing/editingVideoSpecialEffects";
//    删除个人素材
public static final String REQ_DELETE_VIDEO = "/yxrweb/pushVideo/deleteMyWorks";

    //    添加设备码
    public static final String REQ_DeviceActivity = "/yxrweb/userActiveCodeKey/douBind";
    /**
     * REQ_DeviceActivity and REQ_DeviceState sit under the same userActiveCodeKey prefix, one
     * ending in douBind and the other in douIfBind.
     */
    public static final String REQ_DeviceState = "/yxrweb/userActiveCodeKey/douIfBind";

    /**
     * 抖音直播
     * 直播
     * 全部直播列表
     */
    public static final String REQ_ALL_LIVE_SHOP_LIST = "/yxrweb/douyin/livebroad/getAllGoodsListRoom";
    /**
     * 直播间商品列表
     */
    public static final String REQ_LIVE_SHOP_LIST = "/yxrweb/douyin/livebroad/getRoomGoodsList";
    /**
     * 直播间绑定商品
     */
    public static final String REQ_ADD_LIVE_GOODS = "/yxrweb/douyin/livebroad/bindGoodsByRoom";

    /**
     * 抖音更换讲解
     */
    public static final String REQ_ADD_EXPLAIN_LIVE_GOODS = "/yxrweb/douyin/livebroad/updateGoodsRoom";

    /**
     * 抖音更换素材
     */
    public static final String REQ_ADD_MATERIAL_SOURCE = "/yxrweb/douyin/livebroad/queryPublicMaterial";


    /**
     * 快手赚客授权
     */
    public static final String SET_IF_AUTHORIZE = "/yxrweb/pushVideo/authorize";
    /**
     * 快手赚客上传
     */
    public static final String UP_MINE_HEADIMG = "/yxrweb/upload/uploadFile";

    /**
     * These pushVideo routes, together with REQ_DELETE_VIDEO above, share one prefix, so a change
     * to that server prefix touches all of them.
     */
    public static final String REQ_RELEASE_VIDEO = "/yxrweb/pushVideo/create";
    /**
     * 查询平台 我的作品 并校验文件
     */
    public static final String REQ_PLATFORM_VERIFY = "/yxrweb/pushVideo/myWorks";
    /**
     * 判断是否已授权快手
     */
    public static final String REQ_IF_AUTHORIZE = "/yxrweb/pushVideo/ifAuthorize";


    /**
     * 意见反馈
     */
    public static final String REQ_FEED_BACK = "/yxrweb/base/insertFeedback";

    /**
     * This is the storage key, not the token itself: NetworkRequest.POST reads
     * MMKVUtil.getString(MyToken) into the DOUTOKEN header on every request. The field is not
     * final, so reassigning it switches which stored entry is sent.
     */
    public static String MyToken = "token";//token

    /**
     * 新主页接口
     */
    public static final String HOME_INDEX_ONE = "/yxrweb/core/indexInfoOne";
    /**
     * 进入详情页
     */
    public static final String ShareLink = "/yxrweb/core/share/detail";

    /**
     * 注销账号
     */
    public static final String REQ_DANCEALLTION = "/yxrweb/user/userCancel";

    public static final String REQ_DANCEALLTION_CONTENT = "/yxrweb/user/userCancelInit";
    //获取上传文件的token
    public static final String REQ_OSS_TOKEN = "/yxrweb/upload/getOssStsToken";


    /**
     * 商品库  查询顶级品牌分类
     */
    public static final String REQ_findBrandTypeList = "/yxrweb/douDianGoods/getTopDyCatecory";
    /**
     * REQ_BRAND_ALL differs from REQ_findBrandTypeList only by the Top part of the route name.
     */
    public static final String REQ_BRAND_ALL = "/yxrweb/douDianGoods/getDyCatecory";

    /**
     * 查询商品
     */
    public static final String REQ_SOLRBYPARAM = "/yxrweb/douDianGoods/queryGoodVideosByParam";
    /**
     * 商品库   查询商品详情
     */
    public static final String REQ_GOOD_DETAIL = "/yxrweb/douDianGoods/queryDyGoodsDetail";

    /**
     * 商品详情
     */
    public static final String REQ_COMMODITY_DETAILS="/yxrweb/douYin/hdkapi/getHdkGoodsList";
    /**
     * These hdkapi routes share the /yxrweb/douYin/hdkapi prefix with REQ_MONITOR, REQ_TIPS and
     * REQ_POSSWOR.
     */
    public static final String REQ_PRODUCT_DETAILS="/yxrweb/douYin/hdkapi/getHdkGoodsDetail";
    public static final String REQ_COMMODITY_TAB="/yxrweb/douYin/hdkapi/getHdkGoodsCate";
    public static final String REQ_USER_INFO_UPDATE="/yxrweb/douYin/uesr/moidyfyInfo";

    public static final String REQ_OUT_IpAdder="/yxrweb/douYin/getIpAdder";
    public static final String REQ_PAR_CODE="/yxrweb/base/getParCode";
}
