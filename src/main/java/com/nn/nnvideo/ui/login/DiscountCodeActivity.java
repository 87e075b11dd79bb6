/*
 * Checks a typed invitation code, then registers with it, in two requests chained through update.
 * clickConfirm sends the code with reqRandomCode; when update gets "reqRandomCode" back, it builds
 * the registration map from the intent extras and sends reqCodeLogin. When "reqCodeLogin" arrives,
 * the sign-in is ended. The code field is shared by the two steps, so the check must come first.
 */
package com.nn.nnvideo.ui.login;

import android.view.View;
import android.widget.EditText;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.model.LoginModel;
import com.nn.nnvideo.presenter.LoginPresenter;
import com.nn.nnvideo.util.BBCUtil;

import java.util.HashMap;
import java.util.Observable;

/**
 * 填写邀请码：a new phone registers with an inviter's code (优惠码). The code is checked, then
 * the registration is sent again with it (extras mobile, captcha, unionId, nickName, headUrl).
 */
public class DiscountCodeActivity extends BaseActivity<LoginPresenter> {
    private EditText et_code;
    /**
     * Kept from clickConfirm so update sends the same code that was checked, even if the text
     * field is edited meanwhile.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_code;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "填写邀请码");
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this, LoginModel.class);
    }

    @Override
    public void initData() {
    }

    private void clickConfirm() {
        // Trimming means a code of only spaces counts as empty and is refused with a toast.
        code = et_code.getText().toString().trim();
        if (BBCUtil.isEmpty(code)) {
            ToastUtil.show(this, "请输入邀请码");
            return;
        }
        showWaitDialog();
        presenter.reqRandomCode(code);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqRandomCode".equals(arg)) {
            HashMap<String, Object> map = new HashMap<>();
            // An extra that is missing from the intent goes into the map as null.
            for (String key : new String[]{"mobile", "unionId", "nickName", "headUrl"}) {
                map.put(key, getIntent().getStringExtra(key));
            }
            // The SMS code arrives as the "captcha" extra but is sent under the key "smscode".
            map.put("smscode", getIntent().getStringExtra("captcha"));
            map.put("loginType", 0);
            map.put("deviceToken", BBCUtil.getIMEI(this));
            map.put("randomCode", code);
            showWaitDialog();
            presenter.reqCodeLogin(map);
        } else if ("reqCodeLogin".equals(arg)) {
            NewLoginActivity.loginDone(this);
        }
    }
}
