package com.nn.nnvideo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.EventBusBean;

import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：the screen every action that needs a login opens. Sign-in goes by phone and SMS code in
 * BindPhoneActivity, which closes the login screens, this one included, once it is done.
 */
public class NewLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    public void initView() {
        initTitleBar(true, "登录");
        findViewById(R.id.tv_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getInstance().start(NewLoginActivity.this, new Intent(NewLoginActivity.this, BindPhoneActivity.class));
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    /**
     * Ends a sign-in as BindPhoneActivity does: tells the screens (event types 0, 2, 3, 4, 5, 7
     * and 8) and closes the login screens from the given one down to and with NewLoginActivity.
     */
    public static void loginDone(Activity activity) {
        for (int type : new int[]{0, 2, 3, 4, 5, 7, 8}) {
            EventBus.getDefault().post(new EventBusBean(type));
        }
        ActivityUtil.getInstance().exitToActivity(activity, NewLoginActivity.class);
        ActivityUtil.getInstance().exitActivity(NewLoginActivity.class);
    }
}
