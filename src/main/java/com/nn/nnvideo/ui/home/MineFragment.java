/*
 * Drives a profile screen that shows the user's avatar, name, grade, invite code and three
 * amounts, with a banner carousel and many tap targets that open login, settings or web pages.
 * Requests go out through the presenter (profile, banner, device state, video check) and each
 * completes by calling update with a string tag, which reads the result from presenter.model and
 * fills the views. BBCUtil.isLogin splits most paths: onResume either resets the views to
 * placeholders or asks for fresh profile data, and most click handlers send a logged-out user to
 * NewLoginActivity first. EventBus is registered in initView and unregistered in onDestroyView, so
 * the two subscriber methods only receive events while the view exists.
 */
package com.nn.nnvideo.ui.home;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.bean.ShareBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.myinterface.HomeI;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.fun.ShareDownActivity;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.ui.setting.FeedbackActivity;
import com.nn.nnvideo.ui.setting.SettingActivity;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.SDJumpUtil;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.widget.CircleImageView;
import com.nn.nnvideo.widget.banner.ShareCardItem;
import com.nn.nnvideo.widget.banner.ShareCardView;
import com.nn.nnvideo.widget.dialog.CommonShareDialog;
import com.dalrivio.lite.api.SdkEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen backed by a GoodPresenter whose model holds every response that update reads.
 */
public class MineFragment extends BaseLangFragment<GoodPresenter> {

    @BindView(R.id.iv_mine_head)
    CircleImageView iv_mine_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_user_level)
    TextView tv_user_level;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.fragment_five_agent_current_text)
    TextView fragment_five_agent_current_text;
    @BindView(R.id.fragment_five_agent_last_text)
    TextView fragment_five_agent_last_text;
    @BindView(R.id.fragment_five_agent_today_text)
    TextView fragment_five_agent_today_text;
    @BindView(R.id.iv_pwd_yea)
    ImageView iv_pwd_yea;
    @BindView(R.id.li_yhm)
    LinearLayout li_yhm;
    @BindView(R.id.home_banner)
    ShareCardView home_banner;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout srl_home;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private HomeI homeI;
    private String[] tabMenus = {"热门推荐"};
    /**
     * Last profile delivered by reqMineInfo; stays null until the first non-null response, which
     * is why clickCopyInvite checks it.
     */
    private UserInfoBean userInfoBean;
    /**
     * Starts true, matching amounts shown in clear text; clickYea flips it before applying, so the
     * first tap masks the amounts.
     */
    private boolean ifOpenPwd = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Swipe and banner sizing come first; the EventBus register here is balanced by the
        // unregister in onDestroyView, so a recreated view registers again.
        initSwipeRefresh();
        EventBus.getDefault().register(this);
    }

    private void initSwipeRefresh() {
        srl_home.setColorSchemeResources(R.color.colorMainPink);
        // A logged-in refresh re-requests profile and banner, and update stops the spinner when
        // either answers; a logged-out refresh sends nothing, so the spinner must be stopped here
        // or it would keep spinning.
        srl_home.setOnRefreshListener(() -> {
            if (BBCUtil.isLogin()) {
                presenter.reqMineInfo();
                presenter.reqNewHomeBanner();
            } else {
                srl_home.setRefreshing(false);
            }
        });
        // Height keeps an 85:345 ratio of the width inside two design_15dp margins; e.g. a 1080px
        // screen with 45px margins gives (1080 - 90) * 85 / 345 = 243.9, cast to 243px.
        int bannerHeight = (int) ((BaseLangUtil.getDisplayWidth(activity) - (int) activity.getResources().getDimension(R.dimen.design_15dp) * 2) * 85d / 345d);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rl_banner.getLayoutParams();
        // The container spans the full display width while its height comes from the inset width,
        // so the card inside sits within the margins.
        layoutParams.width = BaseLangUtil.getDisplayWidth(getActivity());
        layoutParams.height = bannerHeight;
        rl_banner.setLayoutParams(layoutParams);
        // The card view fills the container's width and takes exactly the computed height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        home_banner.setLayoutParams(params);
        // No-op until initBanner installs a handler once banner data has arrived.
        home_banner.setOnItemClickL(new ShareCardView.OnItemClickL() {
            @Override
            public void onItemClick(Object item, int position) {
            }
        });
    }

    public void setHomeI(HomeI homeI) {
        this.homeI = homeI;
    }

    @Override
    public void initPresenter() {
        // The host activity must be a BaseLangActivity, or this cast throws when the presenter is
        // created.
        presenter = new GoodPresenter(this, (BaseLangActivity) activity, GoodModel.class);
    }

    @Override
    public void initData() {
        // Only the banner is loaded here; profile data is requested in onResume so it refreshes on
        // every return to the screen.
        presenter.reqNewHomeBanner();

    }

    @Override
    public void update(Observable o, Object obj) {
        // Stopped on every callback, whichever request finished, so one answer ends a
        // pull-to-refresh even while the other is still pending.
        srl_home.setRefreshing(false);
        if ("reqMineInfo".equals(obj)) {
            userInfoBean = presenter.model.getUserInfoBean();
            // A null profile returns early and leaves whatever the views showed before.
            if (userInfoBean == null) {
                return;
            }
            if (!BBCUtil.isEmpty(userInfoBean.getHeadUrl())) {
                ImageLoadUtils.doLoadImageUrl(iv_mine_head, userInfoBean.getHeadUrl());
            } else {
                iv_mine_head.setImageResource(R.mipmap.app_logo);
            }
            tv_nickname.setText(userInfoBean.getNickName());
            tv_invite_code.setText("优惠码:" + userInfoBean.getRandomCode());
            // Persisted under the key USER_INVITE_CODE so the code can be read outside this
            // fragment.
            MMKVUtil.putString("USER_INVITE_CODE", userInfoBean.getRandomCode());
            // String concatenation turns each amount into text without formatting, unlike the
            // fixed "0.00" set for logged-out users.
            fragment_five_agent_today_text.setText(""+userInfoBean.getDouyinPreAmount());
            fragment_five_agent_current_text.setText(""+userInfoBean.getDouyinCashAmount());
            fragment_five_agent_last_text.setText(""+userInfoBean.getDouyinTotalAmount());
            // An empty grade hides the label; otherwise the text is shown with a grey background
            // for "注册用户" and pink for "VIP", and any other grade keeps its current background.
            if (BBCUtil.isEmpty(userInfoBean.getUserGradeStr())) {
                tv_user_level.setVisibility(View.GONE);
            } else {
                tv_user_level.setText(userInfoBean.getUserGradeStr());
                tv_user_level.setVisibility(View.VISIBLE);

                if (userInfoBean.getUserGradeStr().equals("注册用户")) {
                    tv_user_level.setBackgroundResource(R.drawable.grey_solid5_3_back);
                } else if (userInfoBean.getUserGradeStr().equals("VIP")) {
                    tv_user_level.setBackgroundResource(R.drawable.pink_gradinent5_3_back);
                }
            }
        } else if ("reqDeviceState".equals(obj)) {
            // A null state means the request failed and shows a network toast; status 1 opens the
            // SDK screen through SdkEntry.AEList, any other status reports the account as not
            // activated.
            DyDeviceStateBean dyDeviceStateBean = ((GoodPresenter) presenter).model.getDyDeviceStateBean();
            if (dyDeviceStateBean == null) {
                ToastUtil.show(activity, "网络异常，请稍后重试");
                return;
            }
            if (dyDeviceStateBean.getStatus() == 1) {
                SdkEntry.AEList(activity, 0);
            } else {
                ToastUtil.show(activity, "账号未激活");
            }
        } else if ("reqVerifyVideo".equals(obj)) {
            // The outcome is broadcast as a plain String event over EventBus rather than acted on
            // here.
            EventBus.getDefault().post("剪同款视频导出请求同意");
        } else if ("reqNewHomeBanner".equals(obj)) {
            initBanner(presenter.model.getBannerList());
        } else if ("webViewShareInfo".equals(obj) && TextUtils.equals("webViewShareInfo", obj.toString())) {
            ShareBean shareBean = presenter.model.getShareBean();
            new CommonShareDialog(getActivity(),
                    shareBean, false,false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: show a login prompt, zero amounts and the app logo, and hide the grade and
        // the invite-code row.
        if (!BBCUtil.isLogin()) {
            tv_nickname.setText("立即登录");
            tv_user_level.setVisibility(View.GONE);
            li_yhm.setVisibility(View.GONE);

            fragment_five_agent_today_text.setText("0.00");
            fragment_five_agent_current_text.setText("0.00");
            fragment_five_agent_last_text.setText("0.00");

            iv_mine_head.setImageResource(R.mipmap.app_logo);


        } else {
            // Logged in: the rows are made visible at once, and reqMineInfo fills them when update
            // receives its tag.
            tv_user_level.setVisibility(View.VISIBLE);
            li_yhm.setVisibility(View.VISIBLE);
            presenter.reqMineInfo();
        }
    }

    @OnClick(R.id.img_set)
    public void clickSetting() {
        // Settings needs a login; a logged-out tap only opens the login screen.
        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("isSetting", true);
        ActivityUtil.getInstance().start(activity, intent);
    }

    @OnClick(R.id.li_copy_invite)
    public void clickCopyInvite() {
        // Nothing to copy until a profile has loaded.
        if (userInfoBean == null) {
            return;
        }
        BBCUtil.copy(userInfoBean.getRandomCode(), activity);
        ToastUtil.show(activity, "优惠码已复制至剪切板");
    }

    @OnClick(R.id.li_jtk)
    public void clickJtk() {
        // BBCUtil.checkPer must pass before the device-state request; its answer is handled under
        // "reqDeviceState" in update.
        if (!BBCUtil.checkPer(activity)) {
            return;
        }
        presenter.reqDeviceState();
    }

    @OnClick(R.id.li_help)
    public void clickHelp() {
        Intent intent = new Intent(activity, SelfWebViewActivity.class);
        // The page title is passed as a query parameter in the URL given to the web view.
        intent.putExtra("url", ApiUtil.HOST + "/douyin/tutorial?title=新手教程");
        ActivityUtil.getInstance().start(activity, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMine(EventBusBean eventBusBean) {
        // Only type 2 events act, reloading the banner through initData; other types are ignored.
        if (eventBusBean.getType() == 2) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reqExportJtk(String string) {
        // Any String posted on EventBus arrives here, but only this exact text starts the video
        // check, whose answer update turns into another String event.
        if ("剪同款视频导出请求".equals(string)) {
            presenter.reqVerifyVideo("");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps events from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Builds a fixed list of ten default-constructed beans with no data filled in.
     */
    public List<HomeVideoBean> getHomeVideoList() {
        List<HomeVideoBean> homeVideoBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            homeVideoBeans.add(new HomeVideoBean());
        }
        return homeVideoBeans;
    }

    @OnClick({R.id.li_userId,R.id.iv_userId})
    public void onClickSy() {
        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        //收益
        SDJumpUtil.goWhere(activity, ApiUtil.HOST + "/yijianjian/myincome?haveClose=1&selectType=2");
    }


    @OnClick(R.id.li_money)
    public void onClickDdz() {

        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        SDJumpUtil.goWhere(activity, ApiUtil.HOST + "/yijianjian/myincome?haveClose=1&selectType=1");
    }

    @OnClick(R.id.li_viedo)
    public void onClickOrder() {
        // Logged-in users open the order page straight in SelfWebViewActivity; otherwise the login
        // screen opens.
        if(BBCUtil.isLogin()) {
            Intent intent = new Intent(getActivity(), SelfWebViewActivity.class);
            intent.putExtra("url", ApiUtil.HOST + "/yijianjian/myorder?haveClose=1&title=订单");
            ActivityUtil.getInstance().start(getActivity(), intent);
        }else{
            if (!BBCUtil.isLogin()) {
                ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
                return;
            }
            SDJumpUtil.goWhere(activity, ApiUtil.HOST + "/yijianjian/myorder?haveClose=1&title=订单");
        }
    }

    @OnClick(R.id.tv_mine_user_xy)
    public void onClickUserXy() {
        Intent intent = new Intent(getActivity(), SelfWebViewActivity.class);
        intent.putExtra("url", ApiUtil.HOST + "/userAgreementApp?title=用户协议");
        // Opened through getActivity().startActivity rather than ActivityUtil, and with no login
        // check, so the agreement page is reachable while logged out.
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_mine_user_ys)
    public void onClickUserYs() {
        Intent intent = new Intent(getActivity(), SelfWebViewActivity.class);
        intent.putExtra("url", ApiUtil.HOST + "/privacyAgreementApp?title=隐私政策");
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.tv_feedback})
    public void onClickFeedBack() {
        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick({R.id.li_ytxye, R.id.li_ztxye})
    public void onClickBalance() {
        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        SDJumpUtil.goWhere(activity, ApiUtil.HOST + "/yijianjian/cashout?haveClose=1");
    }

    @OnClick(R.id.li_hyzx)
    public void onClickMember() {
        if (!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        SDJumpUtil.goWhere(activity, ApiUtil.HOST + "/yijianjian/openvip?haveClose=1");
    }

    @OnClick(R.id.tv_user_level)
    public void onClickUser() {
        // For a logged-in user this tap does nothing.
        if(!BBCUtil.isLogin()) {
            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
        }
    }

    @OnClick(R.id.img_pwd_yea)
    public void clickYea(){
        // Flipping first means the branch shows the new state: open restores plain text and closed
        // masks the three amounts.
        ifOpenPwd = !ifOpenPwd;
        if(ifOpenPwd){
            iv_pwd_yea.setImageResource(R.mipmap.icon_pwd_open);
            //密码可见
            fragment_five_agent_today_text.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            fragment_five_agent_current_text.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            fragment_five_agent_last_text.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );

        }else{
            iv_pwd_yea.setImageResource(R.mipmap.icon_pwd_close);
            //密码不可见
            fragment_five_agent_today_text.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );
            fragment_five_agent_current_text.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );
            fragment_five_agent_last_text.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );

        }
    }

    private void initBanner(List<ActivityBean> data){
        // A null or empty list goes to the else branch and hides the whole banner container.
        if(data != null && data.size() > 0){
            // With exactly one item, setGroupVisabel is called on the card view before the data is
            // set.
            if(data.size() == 1){
                home_banner.setGroupVisabel();
            }
            rl_banner.setVisibility(View.VISIBLE);
            ShareCardItem bannerItem = new ShareCardItem();
            bannerItem.setDataList(data);
            home_banner.setCardData(bannerItem);
            // Replaces the no-op listener from initSwipeRefresh; any non-null item, whichever
            // position, opens ShareDownActivity once the user is logged in.
            home_banner.setOnItemClickL(new ShareCardView.OnItemClickL() {
                @Override
                public void onItemClick(Object item, int position) {
                    ActivityBean bannerBean = (ActivityBean) item;
                    if (bannerBean != null) {
                        if (!BBCUtil.isLogin()) {
                            ActivityUtil.getInstance().start(getActivity(), new Intent(getActivity(), NewLoginActivity.class));
                            return;
                        }
                        Intent intent = new Intent(activity, ShareDownActivity.class);
                        ActivityUtil.getInstance().start(activity, intent);
                    }
                }
            });
            home_banner.setBannerScrollStateI(new ShareCardView.BannerScrollStateI() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Pull-to-refresh is enabled only while the scroll state is 0, so a sideways
                    // swipe on the banner does not also start a vertical refresh.
                    srl_home.setEnabled(i == 0);
                }

                @Override
                public void changeView(int i) {

                }

            });
            // Called only after data and listeners are in place, so the card view's progress bar
            // is hidden once content is ready.
            home_banner.hiddeProgressBar();
        }else{
            rl_banner.setVisibility(View.GONE);
        }

    }
}
