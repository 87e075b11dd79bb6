/*
 * Shows a centered dialog with the image from a VipBean and two actions, and an outside touch does
 * not close it. onCreate sets the layout, binds the views and click handlers, loads the image and
 * then adjusts the window. Closing it with the cancel icon or the back key passes the host
 * activity to ActivityUtil's exit instead of only dismissing the dialog. Confirming either opens
 * login or follows the bean's URL. The context passed in must be an Activity, because every action
 * casts it.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.VipBean;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.GlideUtil;
import com.nn.nnvideo.util.SDJumpUtil;

public class PrivilegeDialog extends Dialog {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    private Context mContext;
    private VipBean vipBean;


    public PrivilegeDialog(Context aContext, int aResource, VipBean vipBean) {
        super(aContext, aResource);
        this.mContext = aContext;
        this.vipBean = vipBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privilege);
        // Binding must come after setContentView, because views are looked up in the window's
        // content and initView needs iv_img to be set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
        //设置window属性
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER; //居中
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽高可设置具体大小
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog_lhp style supplies the window's enter and exit animations.
        mParams.windowAnimations = R.style.dialog_lhp;
        mWindow.setAttributes(mParams);
    }

    private void initView() {
        // vipBean must be non-null here; its image URL is loaded into iv_img.
        GlideUtil.displayImage(mContext, vipBean.getImg(), iv_img);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                ActivityUtil.getInstance().exit((Activity) mContext);
                break;
            case R.id.tv_sure: {
                // A user who is not logged in is sent to the login screen and the dialog stays
                // open; only a logged-in user is taken to the bean's URL.
                if (!BBCUtil.isLogin()) {
                    ActivityUtil.getInstance().start((Activity) mContext, new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                SDJumpUtil.goWhere((Activity) mContext, vipBean.getUrl());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtil.getInstance().exit((Activity) mContext);
            // Returns false after asking ActivityUtil to exit, so the back key is reported as not
            // handled by this dialog.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
