/*
 * Each request posts a parameter map through BBCHttpUtil with a handler built on the private Reply
 * base, whose error, failure and empty callbacks do nothing, so observers hear a tag only when
 * data arrives. On success the data goes into SourceMaterialModel first and the tag is sent after,
 * so observers read the new value. reqIsVip is the one request that also reacts to an empty reply.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.bean.VipBean;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Requests of the live room's material: the pendant and expansion tabs, a category's material, the
 * public IP, and the material library (its categories and the VIP check). Each reply is put in
 * SourceMaterialModel and announced under the request's name.
 */
public class SourceMaterialPresenter extends BaseLangPresenter<SourceMaterialModel> {

    public SourceMaterialPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(activity, modelClazz);
    }

    public SourceMaterialPresenter(BaseLangFragment fragment, BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(fragment, activity, modelClazz);
    }

    @Override
    public void initModel() {

    }

    /**
     * The pendant, expansion and library tabs share one endpoint and reqTabs; they differ only in
     * the setter that receives the list and the tag that is sent.
     */
    public void reqTabPendant(String grade, String parentId, String type) {
        reqTabs(grade, parentId, type, t -> model.setPendantTabBeans(t), "reqTabPendant");
    }

    public void reqTabExpand(String grade, String parentId, String type) {
        reqTabs(grade, parentId, type, t -> model.setExpandTabBeans(t), "reqTabExpand");
    }

    /** The material library's categories (type 2 backgrounds). */
    public void reqLiveTab(String grade, String parentId, String type) {
        reqTabs(grade, parentId, type, t -> model.setLiveTabBeans(t), "reqLiveTab");
    }

    /**
     * set decides which of the model's tab lists is replaced; the other two are left as they were.
     */
    private void reqTabs(String grade, String parentId, String type, Consumer<List<LiveTabSourceMaterialBean>> set, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("grade", grade);
        map.put("parentId", parentId);
        map.put("type", type);
        Type listType = new TypeToken<List<LiveTabSourceMaterialBean>>() {}.getType();
        // An empty reply leaves the earlier tab list in place and sends no tag.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_TAB_SOURCE_MATERIAL, map, listType, new Reply<List<LiveTabSourceMaterialBean>>() {
            @Override
            public void success(List<LiveTabSourceMaterialBean> t) {
                set.accept(t);
                model.notifyData(tag);
            }
        });
    }

    public void reqPicDetails(String cateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateId", cateId);
        Type listType = new TypeToken<List<MaterialPicBean>>() {}.getType();
        // Only a successful reply replaces the category's pictures; otherwise the screen keeps the
        // previous list and hears nothing.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_MATERIAL_PIC, map, listType, new Reply<List<MaterialPicBean>>() {
            @Override
            public void success(List<MaterialPicBean> t) {
                model.setPicDetailsBean(t);
                model.notifyData("reqPicDetails");
            }
        });
    }

    public void reqLiveIpAdder() {
        // The reply body itself is the address string, stored as is.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_OUT_IpAdder, new HashMap<>(), String.class, new Reply<String>() {
            @Override
            public void success(String t) {
                model.setOutIp(t);
                model.notifyData("reqLiveIpAdder");
            }
        });
    }

    /** The offer to show when the user is not a member; none (empty) for a member. */
    public void reqIsVip() {
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_IS_VIP, new HashMap<>(), VipBean.class, new Reply<VipBean>() {
            @Override
            public void empty() {
                // Clearing to null means an offer from an earlier call does not linger once the
                // user counts as a member.
                model.setVipBean(null);
                model.notifyData("reqIsVip");
            }

            @Override
            public void success(VipBean t) {
                model.setVipBean(t);
                model.notifyData("reqIsVip");
            }
        });
    }

    /**
     * success stays abstract, so each anonymous handler must supply it; the other three callbacks
     * are empty defaults.
     */
    private abstract static class Reply<T> implements LangHttpInterface<T> {
        @Override
        public void error() {}

        @Override
        public void fail() {}

        @Override
        public void empty() {}
    }
}
