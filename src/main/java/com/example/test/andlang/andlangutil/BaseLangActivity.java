package com.example.test.andlang.andlangutil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.test.andlang.R;
import com.example.test.andlang.util.ActivityUtil;

import java.util.Observer;

/**
 * Base screen. onCreate sets the layout, binds the views, puts the activity on ActivityUtil's
 * stack and then calls initView, initPresenter and initData in that order. The activity observes
 * its presenter's model.
 */
public abstract class BaseLangActivity<T extends BaseLangPresenter> extends AppCompatActivity implements Observer {
    public T presenter;

    private Dialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        initView();
        initPresenter();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Must assign presenter; initData runs after it.
     */
    public abstract void initPresenter();

    public abstract void initData();

    /**
     * Fills the title bar included from lang_title_bar. A null title leaves the text as it is.
     * With showBack the back button finishes this activity, otherwise it is hidden.
     */
    public void initTitleBar(boolean showBack, String title) {
        LinearLayout lang_ll_back = (LinearLayout) findViewById(R.id.lang_ll_back);
        TextView lang_tv_title = (TextView) findViewById(R.id.lang_tv_title);
        if (lang_tv_title != null && title != null) {
            lang_tv_title.setText(title);
        }
        if (lang_ll_back != null) {
            if (showBack) {
                lang_ll_back.setVisibility(View.VISIBLE);
                lang_ll_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                lang_ll_back.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the wait dialog. showWaitDialog creates it too when this was not called.
     */
    public void initLoading() {
        if (waitDialog == null) {
            waitDialog = new Dialog(this);
            waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitDialog.setContentView(R.layout.lang_dialog_wait);
            waitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            waitDialog.setCancelable(false);
            waitDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showWaitDialog() {
        initLoading();
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissWaitDialog();
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
