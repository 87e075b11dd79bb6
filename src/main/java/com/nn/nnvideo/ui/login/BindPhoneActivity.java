/*
 * Links a phone number to the account identified by unionId, nickName and headUrl, which come from
 * the launching intent. The user types a phone number, which is auto-formatted as 3-4-4 with
 * spaces. They then request an SMS code, which starts a 60 s countdown, and submit phone, code and
 * profile through LoginPresenter.reqCodeLogin. The login button is enabled only for a valid
 * 11-digit mobile number together with a 6-character code. Presenter results come back into
 * update, keyed by a string tag. On every resume the clipboard is checked for an invite code.
 */
package com.nn.nnvideo.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.model.LoginModel;
import com.nn.nnvideo.myinterface.CopyI;
import com.nn.nnvideo.presenter.LoginPresenter;
import com.nn.nnvideo.ui.setting.LikeTagActivity;
import com.nn.nnvideo.util.BBCUtil;

import java.util.HashMap;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.login_code)
    EditText login_code;
    @BindView(R.id.login_access)
    LinearLayout login_access;
    @BindView(R.id.login_access_text)
    TextView login_access_text;
    @BindView(R.id.login_btn)
    LinearLayout login_btn;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.register_agreement_user)
    TextView register_agreement_user;

    /**
     * Makes the next onTextChanged skip formatting and reset the flag to true. The watcher clears
     * it before its own setText, because setText re-enters onTextChanged. The Delete key clears it
     * so that a deletion does not immediately re-add a space.
     */
    private boolean ifCheckInput = true;

    private String unionId;
    private String nickName;
    private String headUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "绑定手机号");
        // Returns false so the key event is not consumed and the character is still deleted.
        login_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    ifCheckInput = false;
                }
                return false;
            }
        });
        login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Spaces are stripped so the length counts digits only.
                String userPhone = s.toString().replaceAll(" ", "");
                int length = userPhone.length();
                if (ifCheckInput) {
                    // Example: typing the third digit gives "138", length 3, so the text becomes
                    // "138 ". The re-entrant call then sees the flag false and only resets it.
                    // Pasting "13812345678" hits length 11 and becomes "138 1234 5678".
                    if (length == 11) {
                        // 按 3-4-4 格式插入空格
                        ifCheckInput = false;
                        String formatPhone = userPhone.subSequence(0, 3) + " " + userPhone.subSequence(3, 7) + " " + userPhone.subSequence(7, 11);
                        login_phone.setText(formatPhone);
                        // Moves the cursor to the end, because setText resets the selection.
                        login_phone.setSelection(login_phone.getText().length());
                    } else if (length == 3 || length == 7) {
                        ifCheckInput = false;
                        // Appends to s, which keeps the existing spaces. For example "138 1234" (7
                        // digits) becomes "138 1234 ".
                        login_phone.setText(s + " ");
                        login_phone.setSelection(login_phone.getText().length());
                    }
                } else {
                    ifCheckInput = true;
                }

                // With 11 valid digits the button is enabled only if the code already has exactly
                // 6 characters; otherwise its state is left as it was. An invalid 11-digit number
                // shows the toast on every text change at that length.
                if (userPhone.length() == 11) {
                    if (BaseLangUtil.isMobile(userPhone)) {
                        String loginCode = login_code.getText().toString().trim();
                        if (loginCode.length() == 6) {
                            login_btn.setEnabled(true);
                            login_btn.setBackgroundResource(R.drawable.pink_solid25_bg);
                        }
                    } else {
                        ToastUtil.show(BindPhoneActivity.this, "请输入正确的手机号码");
                    }
                } else {
                    login_btn.setEnabled(false);
                    login_btn.setBackgroundResource(R.mipmap.bg_login_unclick);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher. A 6-character code plus a valid phone enables the
                // button, and any other code length disables it.
                int ex_code_text_size = s.length();
                if (ex_code_text_size == 6) {
                    String userPhone = login_phone.getText().toString().trim().replaceAll(" ", "");
                    if (BaseLangUtil.isMobile(userPhone)) {
                        login_btn.setEnabled(true);
                        login_btn.setBackgroundResource(R.drawable.pink_solid25_bg);
                    }
                }else {
                    login_btn.setEnabled(false);
                    login_btn.setBackgroundResource(R.mipmap.bg_login_unclick);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts disabled; only the two watchers can enable it.
        login_btn.setEnabled(false);

        //用户协议
        BBCUtil.getYszcYhxyStr(this, register_agreement_user);
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this, LoginModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras stay null and are passed on as-is to the login map and to
            // DiscountCodeActivity.
            unionId = intent.getStringExtra("unionId");
            nickName = intent.getStringExtra("nickName");
            headUrl = intent.getStringExtra("headUrl");
        }
    }

    @Override
    protected void onResume() {
        // Running in onResume repeats the clipboard check each time the screen returns to the
        // foreground.
        super.onResume();
        //检查是否有邀请码
        checkInviteCode();
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is a string tag from the presenter naming the request that finished.
        if ("reqRegisterCode".equals(arg)) {
            ToastUtil.show(BindPhoneActivity.this, "验证码发送成功");
        } else if ("reqCodeLogin".equals(arg)) {
            // When symbol is 1, posts EventBusBean codes 0, 2, 3, 4, 5, 7 and 8, then unwinds to
            // NewLoginActivity and closes it too. Any other value opens LikeTagActivity.
            if (presenter.model.getLoginBean().getSymbol() == 1) {
                EventBus.getDefault().post(new EventBusBean(0));
                EventBus.getDefault().post(new EventBusBean(2));
                EventBus.getDefault().post(new EventBusBean(3));
                EventBus.getDefault().post(new EventBusBean(4));
                EventBus.getDefault().post(new EventBusBean(5));
                EventBus.getDefault().post(new EventBusBean(7));
                EventBus.getDefault().post(new EventBusBean(8));
                ActivityUtil.getInstance().exitToActivity(this, NewLoginActivity.class);
                ActivityUtil.getInstance().exitActivity(NewLoginActivity.class);
            } else {
                Intent intent = new Intent(BindPhoneActivity.this, LikeTagActivity.class);
                ActivityUtil.getInstance().start(this, intent);
            }
        }else if ("reqCodeLoginYh".equals(arg)){
            // Forwards the normalized phone, the raw code text and the intent profile fields to
            // DiscountCodeActivity.
            String userPhone = login_phone.getText().toString().trim().replaceAll(" ", "");
            Intent intent = new Intent(BindPhoneActivity.this, DiscountCodeActivity.class);
            intent.putExtra("mobile", userPhone);
            intent.putExtra("captcha", login_code.getText().toString());
            intent.putExtra("unionId", unionId);
            intent.putExtra("nickName", nickName);
            intent.putExtra("headUrl", headUrl);
            startActivity(intent);
        }
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.login_access)
    public void clickSendMsg() {
        String userPhone = login_phone.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.show(BindPhoneActivity.this, "手机号不能为空");
        } else if (!BaseLangUtil.isMobile(userPhone)) {
            ToastUtil.show(BindPhoneActivity.this, "手机号格式不正确，请重新填写");
        } else {
            BBCUtil.hideSoftInput(BindPhoneActivity.this, null);
            // The countdown starts before the request is sent and runs regardless of the request's
            // outcome.
            countDown();
            presenter.reqRegisterCode(userPhone);
        }
    }

    @OnClick(R.id.login_btn)
    public void clickLoginBtn() {
        // The agreement checkbox is checked before any field validation, so its toast takes
        // precedence.
        if (!cb_protocol.isChecked()) {
            ToastUtil.show(BindPhoneActivity.this, "您还未同意用户协议和隐私政策");
            return;
        }
        String userPhone = login_phone.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.show(BindPhoneActivity.this, "手机号不能为空");
        } else if (!BaseLangUtil.isMobile(userPhone)) {
            ToastUtil.show(BindPhoneActivity.this, "手机号格式不正确，请重新填写");
        } else if (TextUtils.isEmpty(login_code.getText().toString())) {
            ToastUtil.show(BindPhoneActivity.this, "验证码不能为空");
        } else {
            showWaitDialog();
            // Payload uses loginType 0 and a deviceToken from BBCUtil.getIMEI. The code text is
            // sent untrimmed, while the phone has its spaces removed.
            String userPh = login_phone.getText().toString().trim().replaceAll(" ", "");
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", userPh);
            map.put("smscode", login_code.getText().toString());
            map.put("loginType", 0);
            map.put("unionId", unionId);
            map.put("nickName", nickName);
            map.put("headUrl", headUrl);
            map.put("deviceToken", BBCUtil.getIMEI(this));
            presenter.reqCodeLogin(map);
        }
    }

    private void countDown() {
        // Runs for 60 s, ticking about once a second. The label shows whole seconds left through
        // integer division, for example 59500 ms shows "59s".
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // After the views are unbound this field is null, so the timer cancels itself
                    // instead of touching views. Any other exception is caught and logged.
                    if (login_access_text == null) {
                        cancel();
                        return;
                    }
                    // The send control stays disabled while ticks run, blocking repeated code
                    // requests until onFinish enables it again.
                    login_access.setEnabled(false);
                    login_access_text.setTextColor(getResources().getColor(R.color.colorBlackText2));
                    login_access_text.setText((millisUntilFinished) / 1000 + "s");
                } catch (Exception e) {
                    LogUtil.e("0.0", "倒计时");
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (login_access_text == null) {
                        cancel();
                        return;
                    }
                    login_access_text.setText("重新发送");
                    login_access.setEnabled(true);
                    login_access_text.setTextColor(getResources().getColor(R.color.colorMainBlack));
                } catch (Exception e) {
                    LogUtil.e("0.0", "倒计时");
                }
            }
        };
        timer.start();
    }

    private void checkInviteCode() {
        BBCUtil.getCopyTextString(this, new CopyI() {
            @Override
            public void getCopyStr(String copyStr) {
                LogUtil.e("0.0", "剪切板里的邀请码" + copyStr);
                // Only clipboard text containing "nnInvite" is kept, and the whole string is
                // stored in MyApp.nnInviteCode.
                if (!TextUtils.isEmpty(copyStr) && copyStr.contains("nnInvite")) {
                    MyApp.nnInviteCode = copyStr;
                }
            }
        });
    }

}
