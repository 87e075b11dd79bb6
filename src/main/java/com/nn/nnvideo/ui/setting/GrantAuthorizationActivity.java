/*
 * Lists two account-authorization rows, "douyin" at index 0 and "kuaishou" at index 1, and starts
 * the matching grant flow when a row is tapped. initData asks the presenter for the current state,
 * and the "reqIfAuthorize" answer builds the rows. A returned code is sent with setIfAuthorize,
 * either from the launch intent for douyin or through setKuaishouCode. The "setIfAuthorize" answer
 * then marks the row named by platform as granted.
 */
package com.nn.nnvideo.ui.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.setting.GrantAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.GrantAuthorizationBean;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.presenter.SettingPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.DouyinUtil;
import com.nn.nnvideo.util.KuaishouUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class GrantAuthorizationActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.rccy_grant)
    RecyclerView recy_grant;


    private GrantAdapter adapter;
    private List<GrantAuthorizationBean> data;
    /**
     * platform and code record which authorization is in progress, so the "setIfAuthorize" answer
     * is applied to the right row.
     */
    private String platform;
    private String code;
    private int pos = 0;//0是抖音1是快手
    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "账号授权");
        data=new ArrayList<>();
        adapter=new GrantAdapter(this,(ArrayList<GrantAuthorizationBean>) data);
        recy_grant.setLayoutManager(new LinearLayoutManager(this));
        recy_grant.setAdapter(adapter);
        adapter.setOnItemClickListener(new GrantAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                pos=position;
                // Row positions match the order in which update adds the rows; a tap on any other
                // position does nothing.
                if (position==0){
                    DouyinUtil.getGrantAuthorizationDy(GrantAuthorizationActivity.this);
                }else if (position==1){
                    KuaishouUtil.getKuaiShouGrant(GrantAuthorizationActivity.this);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, SettingModel.class);
    }

    @Override
    public void initData() {
        presenter.reqIfAuthorize();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if ("reqIfAuthorize".equals(arg)){
            GrantAuthorizationBean grantAuthorizationBean=new GrantAuthorizationBean();
            grantAuthorizationBean.setName("抖音账号授权");
            if (presenter.model.isDouyin()){
                grantAuthorizationBean.setGrant(true);
            }else {
                grantAuthorizationBean.setGrant(false);
            }
            // When the screen is launched with type "douyin", the intent carries the code from
            // that flow, and it is reported here once the status has loaded.
            if (!BBCUtil.isEmpty(getIntent().getStringExtra("type"))&&getIntent().getStringExtra("type").equals("douyin")){
                //抖音回调过来
                platform="douyin";
                code=getIntent().getStringExtra("code");
                presenter.setIfAuthorize( platform,code);
            }
            // This row is added first so it sits at index 0, which the click handler and the
            // "setIfAuthorize" branch both rely on.
            data.add(grantAuthorizationBean);
            GrantAuthorizationBean grantAuthorizationBean2=new GrantAuthorizationBean();
            grantAuthorizationBean2.setName("快手账号授权");
            if (presenter.model.isKuaishou()){
                grantAuthorizationBean2.setGrant(true);
            }else {
                grantAuthorizationBean2.setGrant(false);
            }
            data.add(grantAuthorizationBean2);
            adapter.notifyDataSetChanged();

        }else if ("setIfAuthorize".equals(arg)){
            // With no platform set there is no row to change, so the list is only refreshed.
            if (!BBCUtil.isEmpty(platform)){
                if (platform.equals("kuaishou")){
                    data.get(1).setGrant(true);
                    data.get(1).setCode(code);
                }else if (platform.equals("douyin")){
                    data.get(0).setGrant(true);
                    data.get(0).setCode(code);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant_authorization;
    }
    /**
     * Platform and code are recorded before the request, because the "setIfAuthorize" answer reads
     * them to choose row 1.
     */
    public void setKuaishouCode(String code){
        platform="kuaishou";
        this.code=code;
        presenter.setIfAuthorize( platform,code);
    }
}
