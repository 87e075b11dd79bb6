/*
 * Sends each home-screen, video and commodity request through BBCHttpUtil and writes the decoded
 * response onto the shared model inherited from BaseLangPresenter. Every request method builds a
 * parameter map, names an endpoint and a response type, and passes an anonymous LangHttpInterface.
 * In that callback, success stores the result on the model and then calls notifyData with a string
 * tag, usually the method's own name. Most methods ignore empty, error and fail. reqVideoNoWater
 * and reqThreeBotton report those cases under their own error tags. The methods share no state
 * besides the model, so they can be called in any order.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.CommodityDetailsBean;
import com.nn.nnvideo.bean.CommodityTabBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.TipsDetailsBean;
import com.nn.nnvideo.bean.setting.VersionBean;
import com.nn.nnvideo.model.MainModel;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BaseLangPresenter<MainModel> {
    /**
     * Activity-side constructor; the class argument goes untouched to the base presenter, which
     * supplies the model and activity fields that every request below uses.
     */
    public MainPresenter(BaseLangActivity activity, Class clazz){
        super(activity,clazz);
    }

    /**
     * Fragment-side constructor; same wiring as above but with a fragment owner and a view-model
     * class.
     */
    public MainPresenter(BaseLangFragment fragment, BaseLangActivity activity,
                         Class<? extends BaseLangViewModel> mAndViewModel) {
        super(fragment, activity, mAndViewModel);
    }

    @Override
    public void initModel() {
    }

    /***
     *首页信息
     */
    public void reqHomeIndexOne() {
        // No parameters are sent; the request carries an empty map.
        Map<String, Object> map = new HashMap<>();
        BBCHttpUtil.getHttp(activity, "/yxrweb/core/indexInfoOne", map,
                String.class, new LangHttpInterface<String>() {
                    @Override
                    public void success(String behaviorInfo) {
                        // The returned string body is not kept; the only effect of success is the
                        // "reqHomeIndexOne" notification, and every other outcome is silent.
                        model.notifyData("reqHomeIndexOne");
                    }
                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });

    }

    /***
     *视频去水印
     */
    public void reqVideoNoWater(String url) {
        Map<String, Object> map = new HashMap<>();
        // Every '%' is stripped before encoding, so an escape such as "a%20b" becomes "a20b" and
        // is sent as plain text rather than re-encoded to "a%2520b".
        if(!BBCUtil.isEmpty(url)){
            url = url.replaceAll("%","");
        }
        // If encoding throws, for example on a null url, the exception is swallowed and the
        // request still goes out, just without a "url" parameter.
        try {
            map.put("url", URLEncoder.encode(url,"utf-8"));
        }catch (Exception e){

        }
        BBCHttpUtil.getHttp(activity, "/yxrweb/douYin/getNoWaterUrl", map,
                String.class, new LangHttpInterface<String>() {
                    @Override
                    public void success(String behaviorInfo) {
                        // The link is stored before notifying, so it is already on the model when
                        // "reqVideoNoWater" is announced.
                        model.setVideoUrl(behaviorInfo);
                        model.notifyData("reqVideoNoWater");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {
                        // error and fail share one tag, so a listener can't tell them apart; an
                        // empty response sends no notification at all.
                        model.notifyData("reqVideoNoWaterError");
                    }

                    @Override
                    public void fail() {
                        model.notifyData("reqVideoNoWaterError");
                    }
                });
    }

    public void reqHomeBanner() {
        Map<String, Object> map = new HashMap<>();
        // The type value picks which theme list the endpoint returns; reqHomeTab and
        // reqNewHomeBanner call the same endpoint with other type values.
        map.put("type", 22);
        // The anonymous TypeToken subclass keeps the generic List<ActivityBean> type, which a
        // plain class literal cannot express, so the response decodes to a typed list.
        Type type = new TypeToken<List<ActivityBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/goods/theme/findThemeListByType", map,
                type, new LangHttpInterface<List<ActivityBean>>() {
                    @Override
                    public void success(List<ActivityBean> behaviorInfo) {
                        // This is the same banner list that reqNewHomeBanner writes, so whichever
                        // response arrives last wins; the tag shows which one it was.
                        model.setBannerList(behaviorInfo);
                        model.notifyData("reqHomeBanner");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }

    /***
     *首页tab
     */
    public void reqHomeTab() {
        Map<String, Object> map = new HashMap<>();
        // Same endpoint as the banners with a different type value, but the result is stored as
        // the home tag list.
        map.put("type", 23);
        Type type = new TypeToken<List<ActivityBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/goods/theme/findThemeListByType", map,
                type, new LangHttpInterface<List<ActivityBean>>() {
                    @Override
                    public void success(List<ActivityBean> behaviorInfo) {
                        model.setHomeTagList(behaviorInfo);
                        model.notifyData("reqHomeTab");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }


    /***
     *版本更新
     */
    public void reqUpdateInfo() {
        Map<String, Object> map = new HashMap<>();
        // Decoded straight into a VersionBean and kept whole on the model under "reqUpdateInfo".
        BBCHttpUtil.getHttp(activity, "/yxrweb/base/queryCoreSysVer", map,
                VersionBean.class, new LangHttpInterface<VersionBean>() {
                    @Override
                    public void success(VersionBean behaviorInfo) {
                        model.setVersionBean(behaviorInfo);
                        model.notifyData("reqUpdateInfo");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }


    /***
     * 取水印page
     */
    public void reqWaterBanner() {
        Map<String, Object> map = new HashMap<>();
        // A different endpoint from the theme lists; this type value returns ParCodeBean entries,
        // which are kept as the water banner list.
        map.put("type", 17);
        Type type = new TypeToken<List<ParCodeBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/base/getParCode", map, type,
                new LangHttpInterface<List<ParCodeBean>>() {
                    @Override
                    public void success(List<ParCodeBean> behaviorInfo) {
                        model.setWaterBannerList(behaviorInfo);
                        model.notifyData("reqWaterBanner");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });

    }

    /***
     *剪辑按钮是否显示
     */
    public void reqThreeBotton() {
        Map<String, Object> map = new HashMap<>();
        // POST rather than GET; the response is decoded into a fresh MainModel that only carries
        // values.
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/editing/isShowTheButton", map,
                MainModel.class, new LangHttpInterface<MainModel>() {
                    @Override
                    public void success(MainModel behaviorInfo) {
                        // Only the three button fields are copied from the carrier to the
                        // presenter's model. Other fields of the decoded object are discarded.
                        model.setEasyClipButton(behaviorInfo.getEasyClipButton());
                        model.setFragmentClipButton(behaviorInfo.getFragmentClipButton());
                        model.setMateriClipButton(behaviorInfo.getMateriClipButton());
                        model.notifyData("reqThreeBotton");
                    }

                    @Override
                    public void empty() {
                        // Unlike most methods here, empty, error and fail all notify with the
                        // generic "Error" tag.
                        model.notifyData("Error");
                    }

                    @Override
                    public void error() {
                        model.notifyData("Error");
                    }

                    @Override
                    public void fail() {
                        model.notifyData("Error");
                    }
                });

    }

    /**
     * 商品分类tab
     */
    public void reqCommodityTab() {
        Map<String, Object> map = new HashMap<>();
        // No parameters; the whole category list is decoded into CommodityTabBean items.
        Type type = new TypeToken<List<CommodityTabBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/douYin/hdkapi/getHdkGoodsCate", map,
                type, new LangHttpInterface<List<CommodityTabBean>>() {
                    @Override
                    public void success(List<CommodityTabBean> commodityTabBeans) {
                        model.setCommodityTabBeans(commodityTabBeans);
                        model.notifyData("reqCommodityTab");
                    }

                    @Override
                    public void empty() {
                    }

                    @Override
                    public void error() {
                    }

                    @Override
                    public void fail() {
                    }
                });
    }


    /**
     * 商品列表
     */
    public void reqCommodityDetails(String cate, int min_id, String name, int sort) {
        Map<String, Object> map = new HashMap<>();
        // A sort of -1 means "send no sort", and an empty name or cate likewise drops keyword or
        // cate_id. For example, cate "", min_id 1, name "phone" and sort -1 send {keyword=phone,
        // min_id=1, back=10}.
        if(sort != -1) {
            map.put("sort", sort);
        }
        if(!BBCUtil.isEmpty(name)) {
            map.put("keyword", name);
        }
        if(!BBCUtil.isEmpty(cate)) {
            map.put("cate_id", cate);
        }
        // min_id and back are sent on every call, whatever the other arguments are.
        map.put("min_id", min_id);
        map.put("back", 10);
        BBCHttpUtil.getHttp(activity, "/yxrweb/douYin/hdkapi/getHdkGoodsList", map,
                CommodityDetailsBean.class, new LangHttpInterface<CommodityDetailsBean>() {
                    @Override
                    public void success(CommodityDetailsBean commodityDetailsBeans) {
                        // The whole CommodityDetailsBean replaces the previous one on the model,
                        // so it is not merged with earlier pages.
                        model.setCommodityDetailsBean(commodityDetailsBeans);
                        model.notifyData("reqCommodityDetails");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });

    }

    public void reqNewHomeBanner(){
        Map<String, Object> map = new HashMap<>();
        map.put("type", 24);
        Type type = new TypeToken<List<ActivityBean>>() { }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/goods/theme/findThemeListByType", map,
                type, new LangHttpInterface<List<ActivityBean>>() {
                    @Override
                    public void success(List<ActivityBean> behaviorInfo) {
                        // Overwrites the same banner list as reqHomeBanner but fires
                        // "reqNewHomeBanner", so listeners can tell which source filled it.
                        model.setBannerList(behaviorInfo);
                        model.notifyData("reqNewHomeBanner");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }

    public void reqTips(){
        Map<String, Object> map = new HashMap<>();
        Type type = new TypeToken<List<TipsDetailsBean>>() { }.getType();
        // No parameters; the decoded TipsDetailsBean list replaces the model's previous tips.
        BBCHttpUtil.getHttp(activity, "/yxrweb/douYin/hdkapi/findNavigationByVersion", map,
                type, new LangHttpInterface<List<TipsDetailsBean>>() {
                    @Override
                    public void success(List<TipsDetailsBean> behaviorInfo) {
                        model.setTipsDetailsBeans(behaviorInfo);
                        model.notifyData("reqTips");
                    }

                    @Override
                    public void empty() {

                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }


    /***
     * 根据口令查询商品
     * @param content
     */
    public void reqMonitor(String content){
        Map<String, Object> map = new HashMap<>();
        // content is sent exactly as given, with no emptiness check, unlike the optional fields in
        // reqCommodityDetails.
        map.put("content", content);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douYin/hdkapi/getHdkGoodsDetailByKl", map,
                MainModel.class, new LangHttpInterface<MainModel>() {
                    @Override
                    public void success(MainModel behaviorInfo) {
                        // As in reqThreeBotton, a throwaway MainModel carries the response; only
                        // the result type and goods detail are copied across.
                        model.setResultType(behaviorInfo.getResultType());
                        model.setGoodsDetail(behaviorInfo.getGoodsDetail());
                        model.notifyData("reqMonitor");
                    }
                    // Failures of this lookup produce no notification, so a listener waiting on
                    // "reqMonitor" hears nothing.
                    @Override
                    public void empty() { }
                    @Override
                    public void error() { }
                    @Override
                    public void fail() { }
                });
    }
}
