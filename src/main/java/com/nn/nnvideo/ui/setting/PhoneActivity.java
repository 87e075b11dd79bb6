/*
 * Changes the account phone number in two steps kept in step. Both buttons first validate the
 * number through checkPhone. Next also requires a non-empty code and sends the current step with
 * the number and code. update reacts to the presenter's notices: "reqChangePhone1" moves to step 2
 * and unlocks the number field, and "reqChangePhone2" stores the new number, notifies and closes.
 * Step 1 works on the locked number taken from the extra.
 */
package com.nn.nnvideo.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.model.LoginModel;
import com.nn.nnvideo.presenter.LoginPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;

import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号 (extra mobile): step 1 checks an SMS code sent to the current phone, step 2 binds a
 * new phone with a code sent to it, then posts EventBusBean(7).
 */
public class PhoneActivity extends BaseActivity<LoginPresenter> {
    private TextView tv_step_tip;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_next;
    /**
     * Stays 1 until the server accepts the first code; it goes to reqChangePhone so the request
     * knows which stage it is.
     */
    private int step = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "更换手机号");
        tv_step_tip = findViewById(R.id.tv_step_tip);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_next = findViewById(R.id.tv_next);
        findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhone()) {
                    // The code goes to whatever number is in the field: the locked current number
                    // in step 1, the newly typed one in step 2.
                    presenter.reqRegisterCode(phone());
                }
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPhone()) {
                    return;
                }
                if (BBCUtil.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtil.show(PhoneActivity.this, "验证码不能为空");
                    return;
                }
                showWaitDialog();
                // Both number and code are trimmed before sending, so surrounding spaces never
                // reach the request.
                presenter.reqChangePhone(step, phone(), et_code.getText().toString().trim());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this, LoginModel.class);
    }

    @Override
    public void initData() {
        et_phone.setText(getIntent().getStringExtra("mobile"));
        // Locked so that step 1 can only verify the number passed in by the caller.
        et_phone.setEnabled(false);
    }

    /**
     * Trimmed field text, used alike for validation, both requests and the saved value.
     */
    private String phone() {
        return et_phone.getText().toString().trim();
    }

    private boolean checkPhone() {
        if (!BaseLangUtil.isMobile(phone())) {
            ToastUtil.show(this, "手机号格式不正确，请重新填写");
            return false;
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqRegisterCode".equals(arg)) {
            ToastUtil.show(this, "验证码发送成功");
        } else if ("reqChangePhone1".equals(arg)) {
            // Set before the form is reset, so the next click on tv_next sends step 2 with the new
            // number.
            step = 2;
            tv_step_tip.setText("请输入新手机号");
            et_phone.setText("");
            et_phone.setEnabled(true);
            et_code.setText("");
            tv_next.setText("确定");
        } else if ("reqChangePhone2".equals(arg)) {
            // The field still holds the new number that passed checkPhone on the click leading
            // here, so that is what gets stored.
            MMKVUtil.putString(Constants.USER_PHONE, phone());
            EventBus.getDefault().post(new EventBusBean(7));
            ToastUtil.show(this, "手机号更换成功");
            finish();
        }
    }
}
