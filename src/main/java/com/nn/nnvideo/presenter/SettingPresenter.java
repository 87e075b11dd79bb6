/*
 * Every request goes through BBCHttpUtil with a ModelHttp handler, which stores the answer with
 * the given model setter and then notifies SettingModel's observers with the tag; empty replies
 * notify without storing, and errors and failures are silent unless a method overrides that.
 * Feedback is the one multi-step flow: sendFeedBack uploads pictures one at a time, each upload's
 * success starting the next, and posts the feedback only after the last address arrives. A failed
 * or empty upload ends the chain, so the feedback itself is never sent.
 */
package com.nn.nnvideo.presenter;

import android.text.TextUtils;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.util.MMKVUtil;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.setting.CancelAccountBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.LikeTagBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.bean.setting.VersionBean;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account and settings requests: profile, interest tags, head picture and nickname, version
 * check, account deletion, the device licence, the platforms' authorization and feedback. Results reach the screen as tags through the
 * SettingModel.
 */
public class SettingPresenter extends BaseLangPresenter<SettingModel> {
    public SettingPresenter(BaseLangActivity activity, Class clazz) {
        super(activity, clazz);
    }

    @Override
    public void initModel() {
    }

    /**
     * 用户信息
     */
    public void reqMineInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", MMKVUtil.getString(Constants.USER_PHONE));
        map.put("id", MMKVUtil.getString(Constants.USER_ID));
        // The same request as GoodPresenter.reqMineInfo, but the profile lands in SettingModel.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_USER_INFO, map, UserInfoBean.class, new ModelHttp<UserInfoBean>(model, "reqMineInfo", model::setUserInfoBean));
    }

    /**
     * 设备激活状态; the screen gets the tag with no state when the request does not succeed.
     */
    public void reqDeviceState() {
        // Both error and failure go through success(null), so the setter receives null and the tag
        // still fires; an empty reply only notifies and leaves the earlier state in the model.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_DeviceState, new HashMap<>(), DyDeviceStateBean.class, new ModelHttp<DyDeviceStateBean>(model, "reqDeviceState", model::setDyDeviceStateBean) {
            @Override
            public void error() {
                success(null);
            }

            @Override
            public void fail() {
                success(null);
            }
        });
    }

    /**
     * 激活码激活
     */
    public void reqDeviceActivity(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("cdKey", code);
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_DeviceActivity, map, String.class, new ModelHttp<String>(model, "reqDeviceActivity"));
    }

    /**
     * 版本更新
     */
    public void reqUpdateInfo() {
        // Sent as GET with no parameters.
        BBCHttpUtil.getHttp(activity, ApiUtil.REQ_UPDATE_INFO, new HashMap<>(), VersionBean.class, new ModelHttp<VersionBean>(model, "reqUpdateInfo", model::setVersionBean));
    }

    /**
     * 注销须知
     */
    public void reqDancellationContent() {
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_DANCEALLTION_CONTENT, new HashMap<>(), CancelAccountBean.class, new ModelHttp<CancelAccountBean>(model, "reqDancellationContent", model::setResult));
    }

    /**
     * 注销账号
     */
    public void reqDancellation() {
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_DANCEALLTION, new HashMap<>(), String.class, new ModelHttp<String>(model, "reqDancellation"));
    }

    /**
     * 兴趣标签（商品类目）
     */
    public void reqLikeTag() {
        // The same category endpoint as GoodPresenter.findBrandTypeList, read as LikeTagBean so
        // each tag carries the category fields.
        BBCHttpUtil.getHttp(activity, ApiUtil.REQ_findBrandTypeList, new HashMap<>(), new TypeToken<List<LikeTagBean>>() {
        }.getType(), new ModelHttp<List<LikeTagBean>>(model, "reqLikeTag", model::setLikeTagBeanList));
    }

    /**
     * 保存兴趣标签
     */
    public void reqTagSave(String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_TAG_SAVE, map, String.class, new ModelHttp<String>(model, "reqTagSave"));
    }

    /**
     * 上传头像
     */
    public void upHeadImg(File file) {
        // The address the upload returns is kept through setUpImgUrl before the tag fires.
        BBCHttpUtil.upFileHttp(activity, ApiUtil.UP_MINE_HEADIMG, new HashMap<>(), file, String.class, new ModelHttp<String>(model, "upHeadImg", model::setUpImgUrl));
    }

    /**
     * 修改头像和昵称
     */
    public void reqUserInfoUpdate(String nickName, String headUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("headUrl", headUrl);
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_USER_INFO_UPDATE, map, String.class, new ModelHttp<String>(model, "reqUserInfoUpdate"));
    }

    /**
     * 各平台是否已授权
     */
    public void reqIfAuthorize() {
        // The reply is parsed into a fresh SettingModel only to carry the two flags; just douyin
        // and kuaishou are copied into the live model.
        BBCHttpUtil.getHttp(activity, ApiUtil.REQ_IF_AUTHORIZE, new HashMap<>(), SettingModel.class, new ModelHttp<SettingModel>(model, "reqIfAuthorize", state -> {
            model.setDouyin(state.isDouyin());
            model.setKuaishou(state.isKuaishou());
        }));
    }

    /**
     * 提交平台授权码
     */
    public void setIfAuthorize(String platform, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("code", code);
        BBCHttpUtil.postHttp(activity, ApiUtil.SET_IF_AUTHORIZE, map, String.class, new ModelHttp<String>(model, "setIfAuthorize"));
    }

    /**
     * 意见反馈. images are this device's picture files, comma-joined (empty slots left empty): each
     * goes up with UP_MINE_HEADIMG, then the feedback goes out with their addresses.
     */
    public void reqFeedBack(String content, String images) {
        List<File> files = new ArrayList<>();
        // split keeps inner empty entries, so "a,,b" yields three slots and two files; an empty
        // string yields one empty slot and no files, and the feedback is then posted at once with
        // empty images.
        for (String path : images.split(",")) {
            if (!path.isEmpty()) {
                files.add(new File(path));
            }
        }
        sendFeedBack(content, files, new ArrayList<String>());
    }

    /**
     * Uploads the next picture not yet up (the screen hears "upFeedBackImage" for each); once all
     * are up, sends the feedback.
     */
    private void sendFeedBack(final String content, final List<File> files, final List<String> urls) {
        // urls.size() counts finished uploads and so is also the index of the next file; with two
        // files the calls upload file 0, then file 1, then post when the size reaches 2.
        if (urls.size() == files.size()) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", content);
            // Addresses are joined in file order, since each is appended only after the previous
            // upload returned.
            map.put("images", TextUtils.join(",", urls));
            BBCHttpUtil.postHttp(activity, ApiUtil.REQ_FEED_BACK, map, String.class, new ModelHttp<String>(model, "reqFeedBack"));
            return;
        }
        BBCHttpUtil.upFileHttp(activity, ApiUtil.UP_MINE_HEADIMG, new HashMap<>(), files.get(urls.size()), String.class,
                new ModelHttp<String>(model, "upFeedBackImage", url -> {
                    // ModelHttp runs this before notifying, so "upFeedBackImage" fires after the
                    // next upload or the final post has already been started.
                    urls.add(url);
                    sendFeedBack(content, files, urls);
                }) {
                    // An empty upload reply goes to fail(), which does nothing, so the chain stops
                    // without a tag or a post.
                    @Override
                    public void empty() {
                        fail();
                    }
                });
    }
}
