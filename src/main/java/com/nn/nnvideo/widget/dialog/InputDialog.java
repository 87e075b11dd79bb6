/*
 * Creates and shows a text-entry dialog at construction time, with an optional hint on its single
 * edit field. OK passes non-empty text to the InputTextI callback through getText but leaves the
 * dialog open. Cancel closes it, and on any dismissal the dismiss listener calls the callback's
 * cancel(). setInputTypeNumber can be called after construction to limit the field to digits whose
 * value stays at or below a maximum.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.InputTextI;
import com.nn.nnvideo.util.BBCUtil;

public class InputDialog {
    private Activity context;
    private InputTextI oki;
    private Dialog overdialog;


    @BindView(R.id.TextTip)
    EditText TextTip;

    /**
     * Defaults to empty, so the two-argument constructor keeps the layout's own hint.
     */
    private String hint = "";

    public InputDialog(Activity context, InputTextI oki) {
        this.context = context;
        this.oki = oki;
        initView();
    }

    public InputDialog(Activity context, InputTextI oki, String hint) {
        this.context = context;
        this.oki = oki;
        // Must be set before initView, which reads it while building the view.
        this.hint = hint;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_input, null);
        // Binding happens on the inflated view before the Dialog exists, which is why the binding
        // class takes an explicit root.
        ButterKnife.bind(this, view);
        overdialog = new Dialog(context, R.style.dialog_lhp);
        overdialog.setCancelable(false);
        overdialog.setCanceledOnTouchOutside(true);
        overdialog.setContentView(view);
        // Applied only when not empty, so a null or empty hint leaves the layout's default.
        if (!BBCUtil.isEmpty(hint)) TextTip.setHint(hint);
        // Every dismissal, including an outside tap, tells oki once.
        overdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (oki != null)
                    oki.cancel();
            }
        });
        showDialog();
    }

    public void showDialog() {
        if (overdialog != null) {
            overdialog.show();
            Window dialogWindow = overdialog.getWindow();
            Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is 80% of the display width, e.g. 864 px on a 1080 px screen, and the height
            // wraps the content.
            lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
            dialogWindow.setAttributes(lp);
        } else {
            overdialog.show();
        }
    }


    @OnClick(R.id.dialog_ok_btn)
    public void clickOk() {
        // Nothing is sent when the field is empty, and the dialog stays open in both cases;
        // closing it is left to cancel or cancelDialog.
        if (oki != null && !BBCUtil.isEmpty(TextTip.getText().toString())) {
            oki.getText(TextTip.getText().toString());
        }

    }

    @OnClick(R.id.dialog_cancel_btn)
    public void cancel() {
        cancelDialog();
    }

    public void cancelDialog() {
        // Dismissing fires the dismiss listener, so the callback's cancel() also runs after a
        // close made in code.
        if (overdialog != null) {
            overdialog.dismiss();
        }
    }

    /*只能输入数字*/
    public void setInputTypeNumber(final int maxS) {
        // Limits the keyboard to digits, then guards the value: each change that pushes the number
        // above maxS drops the last character, e.g. with maxS 100, typing 1005 leaves 100.
        TextTip.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    String v = s.toString();
                    long d;
                    try {
                        d = Long.parseLong(v);
                    } catch (NumberFormatException e) {
                        // Text too long for a long fails to parse; treating it as Long.MAX_VALUE
                        // puts it above any int maxS, so it is shortened.
                        d = Long.MAX_VALUE;
                    }
                    if (d > maxS) {
                        v = v.substring(0, v.length() - 1);
                        // setText re-enters onTextChanged with the shorter text, repeating the cut
                        // until the value is at most maxS, e.g. pasting 9999 with maxS 100 ends at
                        // 99; setSelection keeps the cursor at the end.
                        TextTip.setText(v);
                        TextTip.setSelection(v.length());
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
