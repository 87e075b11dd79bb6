/*
 * Centered, wrap-content dialog that asks for one line of text under a title and hint given by the
 * caller. OK passes the entered text to the listener and dismisses, but a blank field instead
 * shows a toast built from the hint and keeps the dialog open. Cancel and a tap outside only
 * dismiss. Views are bound in onCreate, so initView and the click handling work only after show().
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.util.BBCUtil;

public class InputDialog2 extends Dialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;

    private Context mContext;
    private String title;
    private String hintText;
    private OnTextListener listener;

    public InputDialog2(Context mContext, String title, String hintText, int theme, OnTextListener listener) {
        super(mContext, theme);
        this.mContext = mContext;
        this.title = title;
        this.listener = listener;
        this.hintText = hintText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog2_input);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.dialog_lhp;
        win.setAttributes(lp);
    }

    private void initView() {
        tv_title.setText(title);
        et_input.setHint(hintText);
    }

    @OnClick({R.id.dialog_cancel_btn, R.id.dialog_ok_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_ok_btn:
                if (BBCUtil.isEmpty(et_input.getText().toString())) {
                    // The toast adds a fixed word in front of the hint, so the hint should read as
                    // an instruction.
                    ToastUtil.show(mContext, "请" + hintText);
                    return;
                }
                // The text is passed untrimmed, and listener must be non-null here or the call
                // throws.
                listener.onClickText(et_input.getText().toString());
                dismiss();
                break;

        }
    }

    public interface OnTextListener {
        void onClickText(String text);
    }
}
