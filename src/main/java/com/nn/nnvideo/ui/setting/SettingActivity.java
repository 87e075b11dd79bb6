/*
 * Settings screen that shows the signed-in user's profile and this device's activation state, and
 * sends taps on to sub-screens, the update check, cache clearing, logout and account cancellation.
 * initData calls reqData, which asks the presenter for the profile and, once permissions are held,
 * for the device state. The presenter reports each finished request through update with a string
 * key, and update reads the matching bean from presenter.model and fills the views. The cached
 * userInfoBean and dyDeviceStateBean are shared with the click handlers, which do nothing while
 * they are null. Permission results with request code 0 lead back to a device-state fetch, and an
 * EventBus event of type 7 re-runs reqData.
 */
package com.nn.nnvideo.ui.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.DateUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.VersionUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.MainActivity;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.bean.setting.VersionBean;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.myinterface.ConfirmOKI;
import com.nn.nnvideo.myinterface.EditOKI;
import com.nn.nnvideo.presenter.SettingPresenter;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.CircleImageView;
import com.nn.nnvideo.widget.dialog.CancelAccountDialog;
import com.nn.nnvideo.widget.dialog.ConfirmDialog;
import com.nn.nnvideo.widget.dialog.EditDialog;
import com.nn.nnvideo.widget.dialog.PermissionExplainDialog;
import com.nn.nnvideo.widget.dialog.VersionDialog;

import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> {

    /**
     * Built on the first tap of the activation button and kept for later taps, which call
     * showDialog on the same instance.
     */
    private EditDialog editDialog;

    @BindView(R.id.iv_grtx_value)
    CircleImageView iv_grtx_value;
    @BindView(R.id.tv_nickname_value)
    TextView tv_nickname_value;
    @BindView(R.id.tv_sex_value)
    TextView tv_sex_value;
    @BindView(R.id.tv_phone_value)
    TextView tv_phone_value;
    @BindView(R.id.btn_jhm_value)
    TextView btn_jhm_value;
    @BindView(R.id.tv_jhm_value)
    TextView tv_jhm_value;
    @BindView(R.id.tv_jhsj_value)
    TextView tv_jhsj_value;
    @BindView(R.id.tv_dqsj_value)
    TextView tv_dqsj_value;
    @BindView(R.id.tv_dqbb_value)
    TextView tv_dqbb_value;
    @BindView(R.id.tv_qchc_value)
    TextView tv_qchc_value;
    @BindView(R.id.tv_jianjie_value)
    TextView tv_jianjie_value;
    @BindView(R.id.tv_liketag_value)
    TextView tv_liketag_value;
    @BindView(R.id.rl_dqsj)
    RelativeLayout rl_dqsj;
    @BindView(R.id.rl_jhsj)
    RelativeLayout rl_jhsj;
    @BindView(R.id.rl_bddyh)
    RelativeLayout rl_bddyh;
    @BindView(R.id.tv_bddyh_value)
    TextView tv_bddyh_value;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.register_agreement_user)
    TextView register_agreement_user;
    @BindView(R.id.rl_luseracount_delete)
    RelativeLayout rl_luseracount_delete;
    /**
     * Filled only by the reqDeviceState branch of update; null until then or after a failed
     * request, and clickJh treats null as a network error.
     */
    private DyDeviceStateBean dyDeviceStateBean;
    /**
     * Filled by the reqMineInfo branch of update; clickHeadName, clickPhone and clickLikeTag
     * return without acting while it is null.
     */
    private UserInfoBean userInfoBean;

    /**
     * Explanation dialog built once in reqData and closed from onRequestPermissionsResult once the
     * system prompt returns.
     */
    private PermissionExplainDialog dialog;
    private CancelAccountDialog cancelAccountDialog;
    /**
     * Holds the last activation code typed into editDialog; it is only written in the executeOk
     * callback.
     */
    private String jhCode;

    @Override
    public void initView() {
        // This registration is paired with the unregister in onDestroy; refreshMine is the
        // subscriber method it enables.
        EventBus.getDefault().register(this);
        initLoading();
        initTitleBar(true,"设置");
        // Expiry and activation-time rows stay hidden until update receives a device status of 1
        // or 2.
        rl_dqsj.setVisibility(View.GONE);
        rl_jhsj.setVisibility(View.GONE);

        // Reading the cache size can throw; the exception is swallowed and the label keeps its
        // layout text.
        try {
            tv_qchc_value.setText(BBCUtil.getTotalCacheSize(this));
        } catch (Exception e) {
        }

        BBCUtil.getYszcYhxyStr(this,register_agreement_user);
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, SettingModel.class);
    }

    @Override
    public void initData() {
        // The version name is shown with a V prefix, so a name of 1.2.0 is displayed as V1.2.0.
        tv_dqbb_value.setText("V"+VersionUtil.getVersionName(this));
        reqData();
    }

    private void reqData() {
        // The profile request does not depend on permissions; its result comes back in update
        // under the key reqMineInfo.
        presenter.reqMineInfo();

            //判断手机权限
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Android returns true here when the user has denied storage access before without
            // choosing not to be asked again, so the explanation appears before the prompt.
            if (showRationale) {
                if (dialog == null) {
                    dialog = new PermissionExplainDialog(SettingActivity.this,R.style.dialog_lhp, new PermissionExplainDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // The listener requests both permissions with code 0 whatever the
                            // confirm flag is, so closing the explanation in any way leads to the
                            // system prompt.
                            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                    });
                }
                dialog.show();
            }

            // checkPer also fires the permission request when something is missing. Device state
            // is fetched here only if both permissions were already granted; a grant made from
            // that prompt is followed by a fetch from onRequestPermissionsResult.
            if (checkPer()) {
                presenter.reqDeviceState();
            }

    }

    /**
     * Only event type 7 is handled, and it reloads both profile and device state; other types fall
     * through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMine(EventBusBean event) {
        switch (event.getType()) {
            case 7:
                reqData();
                break;
        }
    }

    /**
     * Dispatches on the key passed by the presenter, and each branch reads its result from
     * presenter.model, so the model must be filled before the presenter notifies.
     */
    @Override
    public void update(Observable o, Object arg) {
        if ("reqDeviceState".equals(arg)) {
                dyDeviceStateBean = presenter.model.getDyDeviceStateBean();
                // A null bean is treated as a failed request: a toast is shown and the views keep
                // their earlier state.
                if (dyDeviceStateBean == null) {
                    ToastUtil.show(this, "网络异常，请稍后重试");
                    return;
                }
                // Status 0 hides the date rows and turns the button into activate, status 1 shows
                // the code and dates with a copy button, and status 2 shows the same data with a
                // reactivate button; any other status changes nothing.
                if (dyDeviceStateBean.getStatus() == 0) {
                    rl_dqsj.setVisibility(View.GONE);
                    rl_jhsj.setVisibility(View.GONE);
                    rl_bddyh.setVisibility(View.GONE);
                    btn_jhm_value.setVisibility(View.VISIBLE);
                    btn_jhm_value.setText("激活");
                    tv_jhm_value.setText("未激活");
                } else if (dyDeviceStateBean.getStatus() == 1) {
                    rl_dqsj.setVisibility(View.VISIBLE);
                    rl_jhsj.setVisibility(View.VISIBLE);
                    btn_jhm_value.setVisibility(View.VISIBLE);
                    btn_jhm_value.setText("复制");
                    tv_jhm_value.setText(dyDeviceStateBean.getCdKey());
                    // Appending three zeros to the decimal text of bindTime multiplies it by 1000
                    // before formatting, so 1600000000 is passed on as 1600000000000.
                    tv_jhsj_value.setText(DateUtil.timeStamp2Date(dyDeviceStateBean.getBindTime() + "000", "yyyy-MM-dd HH:mm:ss"));
                    tv_dqsj_value.setText(dyDeviceStateBean.getEndDate());
                    String tikTokId = dyDeviceStateBean.getTikTokId();
                    // The bound-account row stays hidden although its text is set; an empty ID is
                    // replaced by a fixed label.
                    rl_bddyh.setVisibility(View.GONE);
                    tikTokId = BaseLangUtil.isEmpty(tikTokId) == true ? "无限制" : tikTokId;
                    tv_bddyh_value.setText(tikTokId);
                } else if (dyDeviceStateBean.getStatus() == 2) {
                    rl_dqsj.setVisibility(View.VISIBLE);
                    rl_jhsj.setVisibility(View.VISIBLE);
                    btn_jhm_value.setVisibility(View.VISIBLE);
                    btn_jhm_value.setText("已过期,重新激活");
                    tv_jhm_value.setText(dyDeviceStateBean.getCdKey());
                    tv_jhsj_value.setText(DateUtil.timeStamp2Date(dyDeviceStateBean.getBindTime() + "000", "yyyy-MM-dd HH:mm:ss"));
                    tv_dqsj_value.setText(dyDeviceStateBean.getEndDate());
                    String tikTokId = dyDeviceStateBean.getTikTokId();
                    rl_bddyh.setVisibility(View.GONE);
                    tikTokId = BaseLangUtil.isEmpty(tikTokId) == true ? "无限制" : tikTokId;
                    tv_bddyh_value.setText(tikTokId);
                }

        } else if ("reqDeviceActivity".equals(arg)) {
                ToastUtil.show(this, "激活成功");
                // Fetching the state again makes the reqDeviceState branch switch the button and
                // rows to their status-1 form.
                presenter.reqDeviceState();//激活成功后重新请求设备状态

        } else if ("reqMineInfo".equals(arg)) {
                userInfoBean = presenter.model.getUserInfoBean();
                if (userInfoBean != null) {
                    if (!BaseLangUtil.isEmpty(userInfoBean.getHeadUrl()))//头像
                        ImageLoadUtils.doLoadCircleImageUrl(iv_grtx_value, userInfoBean.getHeadUrl());

                    String nickName = userInfoBean.getNickName();
                    // When the nickname is empty the username is shown instead; clickHeadName
                    // applies the same fallback.
                    nickName = BaseLangUtil.isEmpty(nickName) == true ? userInfoBean.getUserName() : nickName;//昵称
                    tv_nickname_value.setText(nickName);

                    // Sex code 1 and 2 get their own labels, and any other value, 0 included,
                    // shows the not-set label.
                    String sex = userInfoBean.getSex() == 1 ? "男" : userInfoBean.getSex() == 2 ? "女" : "未设置";
                    tv_sex_value.setText(sex);

                    // The intro text is only written when it is non-empty, so an empty intro
                    // leaves whatever the view already shows.
                    if (!BaseLangUtil.isEmpty(userInfoBean.getInturduce()))//个人简介
                        tv_jianjie_value.setText(userInfoBean.getInturduce());

                    tv_phone_value.setText(userInfoBean.getMobile());//手机号

                    if (!BaseLangUtil.isEmpty(userInfoBean.getGroupUserName()))//喜欢标签
                        tv_liketag_value.setText(userInfoBean.getGroupUserName());
                    else {
                        tv_liketag_value.setText("未设置");
                    }

                }

        } else if ("reqUpdateInfo".equals(arg)) {
                VersionBean versionBean = presenter.model.getVersionBean();
                // The update dialog appears only when a bean came back and its updateFlag is
                // non-zero; a null bean or a flag of 0 shows nothing.
                if (versionBean != null && versionBean.getUpdateFlag() != 0) {
                    VersionDialog versionDialog = new VersionDialog(this, versionBean, new VersionDialog.OnCloseListener() {
                        @Override
                        public void onCancelClick() {
                        }

                    });
                    versionDialog.getDialog().show();
                }

        } else if ("reqDancellationContent".equals(arg)) {
                // Any earlier cancellation dialog is closed before it is replaced, so repeated
                // taps leave one dialog on screen.
                if (cancelAccountDialog!=null){
                    cancelAccountDialog.dismiss();
                    cancelAccountDialog.cancel();
                }
                String content = presenter.model.getResult().getData().getAftermath();
                cancelAccountDialog = new CancelAccountDialog(SettingActivity.this,content,R.style.dialog_lhp, new CancelAccountDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            // Confirming sends the cancellation request, whose success is handled
                            // in the reqDancellation branch below.
                            presenter.reqDancellation();
                        }
                    }
                });

                cancelAccountDialog.show();

        } else if ("reqDancellation".equals(arg)) {

                ToastUtil.show(this,"用户注销成功");
                // Local data is cleared and every activity is finished before MainActivity starts
                // with the page extra set to 2.
                BBCUtil.clearData();
                ActivityUtil.getInstance().finishAllActivity();
                Intent intent2 = new Intent(SettingActivity.this, MainActivity.class);
                intent2.putExtra("page",2);
                ActivityUtil.getInstance().start(SettingActivity.this,intent2);

        }
    }


    @OnClick({R.id.iv_grtx_value, R.id.rl_grtx})
    public void clickHeadName() {
        // Login is checked before the profile, so a logged-out user is sent to the login screen
        // even if a profile was cached.
        if (!BBCUtil.isLogin()){
            ActivityUtil.getInstance().start(this,new Intent(this,NewLoginActivity.class));
            return;
        }

        if (userInfoBean==null){
            return;
        }
        Intent intent = new Intent(this, HeadNameActivity.class);
        intent.putExtra("headImg", userInfoBean.getHeadUrl());

        String nickName = userInfoBean.getNickName();
        nickName = BaseLangUtil.isEmpty(nickName) == true ? userInfoBean.getUserName() : nickName;

        intent.putExtra("nickName", nickName);
        // Request code 70 is matched in onActivityResult, which reloads the profile when the
        // editor returns RESULT_OK.
        ActivityUtil.getInstance().startResult(this, intent, 70);
    }

    @OnClick(R.id.rl_sjh)
    public void clickPhone(){
        if (userInfoBean==null){
            return;
        }

        Intent intent = new Intent(this,PhoneActivity.class);
        intent.putExtra("mobile",userInfoBean.getMobile());
        ActivityUtil.getInstance().start(this,intent);
    }

    @OnClick(R.id.rl_jcgx)
    public void checkUpdate() {
        if (!BBCUtil.isLogin()){
            ActivityUtil.getInstance().start(this,new Intent(this,NewLoginActivity.class));
            return;
        }
        showWaitDialog();
        presenter.reqUpdateInfo();
    }

    @OnClick(R.id.btn_jhm_value)
    public void clickJh() {
        if (!BBCUtil.isLogin()){
            ActivityUtil.getInstance().start(this,new Intent(this,NewLoginActivity.class));
            return;
        }

        // When a permission is missing, checkPer also shows the system prompt; the tap is dropped,
        // and the state fetched after a grant lets the next tap go through.
        if (!checkPer()) {
            return;
        }

        if (dyDeviceStateBean == null) {
            ToastUtil.show(this, "网络异常，请稍后重试");
            return;
        }
        // Status 1 copies the current code, while status 0 or 2 opens the code entry dialog.
        if (dyDeviceStateBean.getStatus() == 1) {
            BBCUtil.copy(dyDeviceStateBean.getCdKey(), SettingActivity.this);
            ToastUtil.show(this, "已复制到剪切板");
        } else {//未激活或已过期
            if (editDialog == null) {
                editDialog = new EditDialog(this, "请输入激活码", "确定", "取消", new EditOKI() {
                    @Override
                    public void executeOk(String s) {
                        LogUtil.d("0.0", s);
                        jhCode = s;
                        showWaitDialog();
                        // Success comes back in update under the key reqDeviceActivity, which
                        // fetches the device state again.
                        presenter.reqDeviceActivity(s);
                    }

                    @Override
                    public void executeCancel() {

                    }
                });
            } else {
                editDialog.showDialog();
            }

        }
    }

    @OnClick(R.id.rl_grxq)
    public void clickLikeTag() {
        if (!BBCUtil.isLogin()){
            ActivityUtil.getInstance().start(this,new Intent(this,NewLoginActivity.class));
            return;
        }
        if (userInfoBean==null){
            return;
        }
        Intent intent = new Intent(this,LikeTagActivity.class);
        intent.putExtra("isSetting",true);
        // The tag extra is added only when tags exist, so the tag screen gets no groupUserName for
        // a user without tags.
        if (!BaseLangUtil.isEmpty(userInfoBean.getGroupUserName())){
            intent.putExtra("groupUserName",userInfoBean.getGroupUserName());
        }
        ActivityUtil.getInstance().start(this,intent);
    }


    @OnClick(R.id.tv_login_out)
    public void clickLoginOut() {

        // When logged in, data is cleared, the app exits, and events 0, 2, 3, 4, 5 and 8 tell
        // other subscribers to reset before the web cookie is synced with an empty value;
        // otherwise the login screen opens.
        if (BBCUtil.isLogin()) {
            BBCUtil.clearData();
            ActivityUtil.getInstance().exit(this);

            EventBus.getDefault().post(new EventBusBean(0));
            EventBus.getDefault().post(new EventBusBean(2));
            EventBus.getDefault().post(new EventBusBean(3));
            EventBus.getDefault().post(new EventBusBean(4));
            EventBus.getDefault().post(new EventBusBean(5));
            EventBus.getDefault().post(new EventBusBean(8));

            //同步H5
            BBCUtil.syncH5Cookie(this, "");

        } else {
            ActivityUtil.getInstance().start(this, new Intent(SettingActivity.this, NewLoginActivity.class));
        }
    }

    /**
     * 清理缓存
     */
    @OnClick({R.id.rl_qchc})
    public void clickClearCash() {
        // Clearing runs on a background thread so the file work stays off the main thread, and
        // message 0 to handler brings the new size back to the main thread.
        new ConfirmDialog(this, "确定清空本地缓存？", "确定", "取消", new ConfirmOKI() {
            @Override
            public void executeOk() {
                ToastUtil.show(SettingActivity.this, "清除成功");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BBCUtil.clearSysCache();
                        BBCUtil.clearAllCache(SettingActivity.this);
                        BBCUtil.clearCacheFolder(getCacheDir(), 100);
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }
                }).start();
            }

            @Override
            public void executeCancel() {

            }
        });
    }

    @OnClick(R.id.rl_luseracount_delete)
    public void clickUserDelete() {
        if (!BBCUtil.isLogin()){
            ActivityUtil.getInstance().start(this,new Intent(this,NewLoginActivity.class));
            return;
        }
        presenter.reqDancellationContent();
    }

    /**
     * This handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The background clear can finish after the screen has closed, so the label is
                    // only updated while the activity is alive.
                    if (isFinishing() || isDestroyed() || tv_qchc_value == null)
                        return;
                    try {
                        tv_qchc_value.setText(BBCUtil.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        ToastUtil.show(SettingActivity.this, "清除失败");
                        break;
                    }
                    // Event type 3 is posted only when the new size was read without an exception.
                    EventBus.getDefault().post(new EventBusBean(3));
                    ToastUtil.show(SettingActivity.this, "清除成功");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.rl_sqss)
    public void clickAuthorization() {

        ActivityUtil.getInstance().start(SettingActivity.this, new Intent(SettingActivity.this, GrantAuthorizationActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The label is refreshed on every resume because logging in or out happens on other
        // screens.
        if (BBCUtil.isLogin()) {
            tv_login_out.setText("退出登录");
        } else {
            tv_login_out.setText("立即登录");
        }
    }



    /**
     * 检查权限
     */
    public boolean checkPer() {
        // Returns true on API levels below 23 without looking at the checks; on 23 and above it
        // returns true only when both permissions are granted, otherwise it requests both with
        // code 0 and returns false, e.g. phone state granted and storage denied gives false plus a
        // prompt.
        boolean granted = false;
        PackageManager packageManager = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()));

        boolean permission2 = (PackageManager.PERMISSION_GRANTED ==
                packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()));
        //未获得权限时请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!permission || !permission2)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        } else {
            granted = true;
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for request code 0 close the explanation dialog and then go to doNext. The loop
        // acts only on its last index, so any non-empty permissions array dismisses it, and an
        // empty array leaves it open.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (i == permissions.length - 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }
            }
        }
        doNext(requestCode, grantResults);
    }


    /**
     * For code 0 with a non-empty result array, the device state is fetched only when the first
     * two results, phone state then storage in request order, are both granted; otherwise a toast
     * asks for permissions, and an empty array does nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 0 && grantResults != null && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//拿到权限
                presenter.reqDeviceState();
            } else {
                ToastUtil.show(this, "请开启APP相关权限");
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 70 is the head-and-name editor started in clickHeadName; other codes and cancelled
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 70)
            presenter.reqMineInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refreshMine from being called on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
