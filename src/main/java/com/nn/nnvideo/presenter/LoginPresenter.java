/*
 * Each method builds a parameter map and posts it through BBCHttpUtil, and replies reach the
 * screen as tags on LoginModel. Most requests use ModelHttp, which notifies on success or on an
 * empty reply and stays silent on errors. The login uses its own handler so it can persist the
 * session and tell an empty reply apart from a success. The user id and phone it writes to MMKV
 * are what GoodPresenter and SettingPresenter read back in reqMineInfo.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.bean.RandomCodeBean;
import com.nn.nnvideo.bean.login.LoginBean;
import com.nn.nnvideo.model.LoginModel;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in requests: the SMS code, login or registration with it, the invite-code check and the
 * phone change. A login stores the token, user id and phone the rest of the app reads.
 */
public class LoginPresenter extends BaseLangPresenter<LoginModel> {
    public LoginPresenter(BaseLangActivity activity, Class clazz) {
        super(activity, clazz);
    }

    @Override
    public void initModel() {
    }

    /**
     * 发送短信验证码
     */
    public void reqRegisterCode(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // No setter is given, so the answer is dropped and only the tag reaches the screen.
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_SMS_CODE, map, String.class, new ModelHttp<String>(model, "reqRegisterCode"));
    }

    /**
     * 验证码登录/注册. The invite text taken from the clipboard goes along; a reply that asks for
     * an invite code gives "reqCodeLoginYh".
     */
    public void reqCodeLogin(HashMap<String, Object> map) {
        // The caller's map itself gains inviteCode, and only when a code is held; otherwise the
        // key is left out.
        if (!BBCUtil.isEmpty(MyApp.nnInviteCode)) {
            map.put("inviteCode", MyApp.nnInviteCode);
        }
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_CODE_LOGIN, map, LoginBean.class, new LangHttpInterface<LoginBean>() {
            @Override
            public void success(LoginBean loginBean) {
                // The session is stored and the web cookie synced before the model is notified, so
                // observers already find the new token, id and phone.
                MMKVUtil.putString(ApiUtil.MyToken, loginBean.getToken());
                MMKVUtil.putString(Constants.USER_ID, loginBean.getUserId());
                MMKVUtil.putString(Constants.USER_PHONE, loginBean.getMobile());
                BBCUtil.syncH5Cookie(activity, loginBean.getToken());
                model.setLoginBean(loginBean);
                model.notifyData("reqCodeLogin");
            }

            @Override
            public void empty() {
                model.notifyData("reqCodeLoginYh");
            }

            // Errors and failures notify nothing, so the screen gets no tag for them.
            @Override
            public void error() {
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 校验邀请码（优惠码）
     */
    public void reqRandomCode(String randomCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("randomCode", randomCode);
        BBCHttpUtil.postHttp(activity, ApiUtil.REQ_RADOME_CODE, map, RandomCodeBean.class, new ModelHttp<RandomCodeBean>(model, "reqRandomCode", model::setRandomCodeBean));
    }

    /**
     * 更换手机号：第一步验证原手机号，第二步绑定新手机号
     */
    public void reqChangePhone(int step, String mobile, String smscode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smscode", smscode);
        // Any step other than 1 takes the second endpoint; the tag carries the step as given, e.g.
        // step 2 gives "reqChangePhone2".
        BBCHttpUtil.postHttp(activity, step == 1 ? ApiUtil.REQ_CHANGE_PHONE1 : ApiUtil.REQ_CHANGE_PHONE2, map,
                String.class, new ModelHttp<String>(model, "reqChangePhone" + step));
    }
}
