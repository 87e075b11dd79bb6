package com.nn.nnvideo.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.example.test.andlang.util.MMKVUtil;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.BasePage;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.PlatformVideoBean;
import com.nn.nnvideo.bean.good.BrandBean;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.bean.good.PosterBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the goods screens (categories, goods videos, hot words, goods detail) and of the Mine
 * and works tabs (profile, banner, device licence, export approval, posters, works). Each reply
 * goes into the GoodModel and observers hear the method's name; when there is no data, the server
 * refuses or it can't be reached, they hear "error".
 */
public class GoodPresenter extends BaseLangPresenter<GoodModel> {

    /**
     * Paging of queryGoodVideosByParam and reqPlatformVideo: the next page to ask for, and whether
     * the server has more.
     */
    public int pageIndex = 1;
    public boolean haveMore = true;

    public GoodPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> viewModel) {
        super(activity, viewModel);
    }

    public GoodPresenter(BaseLangFragment fragment, BaseLangActivity activity,
                         Class<? extends BaseLangViewModel> viewModel) {
        super(fragment, activity, viewModel);
    }

    @Override
    public void initModel() {
    }

    /** What a reply's data does to the model. */
    private interface OnData<T> {
        void take(T data);
    }

    private <T> void get(String path, Map<String, Object> map, Type type, String tag, OnData<T> onData) {
        BBCHttpUtil.getHttp(activity, path, map, type, new Reply<T>(tag, onData));
    }

    private <T> void post(String path, Map<String, Object> map, Type type, String tag, OnData<T> onData) {
        BBCHttpUtil.postHttp(activity, path, map, type, new Reply<T>(tag, onData));
    }

    /** The data goes into the model, then observers hear the tag; no data or no reply: "error". */
    private class Reply<T> implements LangHttpInterface<T> {
        private final String tag;
        private final OnData<T> onData;

        Reply(String tag, OnData<T> onData) {
            this.tag = tag;
            this.onData = onData;
        }

        @Override
        public void success(T data) {
            onData.take(data);
            model.notifyData(tag);
        }

        @Override
        public void empty() {
            failed();
        }

        @Override
        public void error() {
            failed();
        }

        @Override
        public void fail() {
            failed();
        }

        void failed() {
            model.notifyData("error");
        }
    }

    /** A reply to a page request: after a failure the next load-more may ask again. */
    private class PageReply<T> extends Reply<T> {
        PageReply(String tag, OnData<T> onData) {
            super(tag, onData);
        }

        @Override
        void failed() {
            haveMore = true;
            super.failed();
        }
    }

    /** 一级分类 */
    public void findBrandTypeList() {
        Type type = new TypeToken<List<BrandBean>>() { }.getType();
        this.<List<BrandBean>>get(ApiUtil.REQ_findBrandTypeList, new HashMap<String, Object>(), type,
                "findBrandTypeList", model::setBrandTypeList);
    }

    /** 分类下的二级、三级分类；classifyId "0" 为推荐 */
    public void reqBrandALL(String classifyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("classifyId", classifyId);
        Type type = new TypeToken<List<BrandClassBean.BrandClassItemBean>>() { }.getType();
        this.<List<BrandClassBean.BrandClassItemBean>>get(ApiUtil.REQ_BRAND_ALL, map, type, "reqBrandALL",
                model::setBrandBeanList);
    }

    /** 参数码，如热搜词（type 2） */
    public void reqHotSearch(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        Type listType = new TypeToken<List<ParCodeBean>>() { }.getType();
        this.<List<ParCodeBean>>get(ApiUtil.REQ_PAR_CODE, map, listType, "reqHotSearch", model::setHotSearchList);
    }

    /** 商品详情 */
    public void reqGoodDetail(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        this.<GoodBean>get(ApiUtil.REQ_GOOD_DETAIL, map, GoodBean.class, "reqGoodDetail", model::setGoodDetailBean);
    }

    /**
     * One page of goods videos for the filters in paramMap, which gets the page number and the
     * URL-encoded "name". The first page replaces the model's list, later pages are added to the
     * same list. haveMore stays false while a load-more is on its way.
     */
    public void queryGoodVideosByParam(Map<String, Object> paramMap, boolean loadMore) {
        haveMore = !loadMore;
        if (!loadMore) {
            pageIndex = 1;
        }
        String name = (String) paramMap.get("name");
        if (!BBCUtil.isEmpty(name)) {
            try {
                paramMap.put("name", URLEncoder.encode(name, "utf-8"));
            } catch (Exception e) {
            }
        }
        final int page = pageIndex;
        paramMap.put("pageNum", page);
        Type type = new TypeToken<BasePage<HomeVideoBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, ApiUtil.REQ_SOLRBYPARAM, paramMap, type,
                new PageReply<BasePage<HomeVideoBean>>("queryGoodVideosByParam", reply -> {
            if (model.getHomeVideoBeanList() == null) {
                model.setHomeVideoBeanList(new ArrayList<HomeVideoBean>());
            }
            if (page == 1) {
                model.getHomeVideoBeanList().clear();
            }
            if (reply.getList() != null) {
                model.getHomeVideoBeanList().addAll(reply.getList());
            }
            haveMore = reply.isHasNextPage();
            pageIndex = page + 1;
        }));
    }

    /**
     * queryGoodVideosByParam on a copy of the filters, so they stay as given; a load-more only
     * while the server has more.
     */
    public void queryGoodVideos(Map<String, Object> filters, boolean loadMore) {
        if (loadMore && !haveMore) {
            return;
        }
        queryGoodVideosByParam(new HashMap<>(filters), loadMore);
    }

    /** For a list adapter: each message loadMore asks for the next page of these filters. */
    public Handler loadMoreHandler(final Map<String, Object> filters, final int loadMore) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == loadMore) {
                    queryGoodVideos(filters, true);
                }
            }
        };
    }

    /** 用户信息 */
    public void reqMineInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", MMKVUtil.getString(Constants.USER_PHONE));
        map.put("id", MMKVUtil.getString(Constants.USER_ID));
        this.<UserInfoBean>post(ApiUtil.REQ_USER_INFO, map, UserInfoBean.class, "reqMineInfo", model::setUserInfoBean);
    }

    /** 我的页 banner（主题 26） */
    public void reqNewHomeBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 26);
        Type type = new TypeToken<List<ActivityBean>>() { }.getType();
        this.<List<ActivityBean>>get(ApiUtil.REQ_HOME_THEME, map, type, "reqNewHomeBanner", model::setBannerList);
    }

    /** 设备激活状态; when there is no answer the screen hears the tag with no state. */
    public void reqDeviceState() {
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_DeviceState, new HashMap<>(), DyDeviceStateBean.class,
                new Reply<DyDeviceStateBean>("reqDeviceState", model::setDyDeviceStateBean) {
                    @Override
                    void failed() {
                        success(null);
                    }
                });
    }

    /** 剪同款视频导出校验; goodsId only when there is one. */
    public void reqVerifyVideo(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        if (!BBCUtil.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        this.<String>post("/yxrweb/douDianGoods/verifyUserVideos", map, String.class, "reqVerifyVideo", data -> { });
    }

    /** 邀请海报 */
    public void reqShareAdList() {
        this.<PosterBean>get(ApiUtil.REQ_SHARE_ADLIST, new HashMap<String, Object>(), PosterBean.class, "reqShareAdList",
                model::setPosterBean);
    }

    /**
     * One page of the user's works on a platform; the model gets that page only. A load-more waits
     * while a page is on its way and stops after the last one.
     */
    public void reqPlatformVideo(String platform, boolean loadMore) {
        if (loadMore && !haveMore) {
            return;
        }
        haveMore = false;
        if (!loadMore) {
            pageIndex = 1;
        }
        final int page = pageIndex;
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("pageNum", page);
        Type type = new TypeToken<BasePage<PlatformVideoBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, ApiUtil.REQ_PLATFORM_VERIFY, map, type,
                new PageReply<BasePage<PlatformVideoBean>>("reqPlatformVideo", reply -> {
            model.setPlatformVideoBeans(reply.getList() != null ? reply.getList() : new ArrayList<PlatformVideoBean>());
            haveMore = reply.isHasNextPage();
            pageIndex = page + 1;
        }));
    }

    /** 删除作品 */
    public void reqDeleteVideo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        this.<String>post(ApiUtil.REQ_DELETE_VIDEO, map, String.class, "reqDeleteVideo", data -> { });
    }
}
