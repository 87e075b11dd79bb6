/*
 * Builds and shows a non-cancelable text-entry dialog as soon as it is constructed. The
 * constructor stores the labels and callback, and initView inflates dialog_edit, binds the fields
 * through ButterKnife, then calls showDialog. OK passes the trimmed text to the EditOKI callback
 * and closes the dialog, or shows the title as a toast and stays open when the text is blank.
 * Cancel notifies the callback and closes. Callers only construct it; the dialog is already
 * visible when the constructor returns.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.EditOKI;

public class EditDialog {
    private Activity context;
    private EditOKI oki;
    private Dialog overdialog;
    @BindView(R.id.dialog_cancel_btn)
    Button dialog_cancel_btn;
    @BindView(R.id.dialog_ok_btn)
    Button dialog_ok_btn;

    /**
     * Also serves as the toast message for blank input in ok().
     */
    private String title;
    private String btnOk;
    private String btnCancel;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_TextTitle)
    TextView tv_TextTitle;

    public EditDialog(Activity context, String title, String btnOk, String btnCancel, EditOKI oki) {
        this.context = context;
        this.oki = oki;
        this.title = title;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
        initView();
    }

    public void initView() {
        View view = View.inflate(context, R.layout.dialog_edit, null);
        // Must come before any use of the buttons or text views, which stay null until this call
        // fills them.
        ButterKnife.bind(this, view);
        overdialog = new Dialog(context, R.style.dialog_lhp2);
        overdialog.setCancelable(false);
        // A blank title falls back to a fixed prompt, which then serves both as the heading and as
        // the blank-input toast.
        if (BaseLangUtil.isEmpty(title)) title = "请输入内容";
        if (!BaseLangUtil.isEmpty(btnOk)) {
            dialog_ok_btn.setText(btnOk);
        }
        if (!BaseLangUtil.isEmpty(btnCancel)) {
            dialog_cancel_btn.setText(btnCancel);
        }
        overdialog.setCanceledOnTouchOutside(false);
        tv_TextTitle.setText(title);
        overdialog.setContentView(view);
        showDialog();
    }

    public void showDialog() {
        if (overdialog != null) {
            overdialog.show();
            Window dialogWindow = overdialog.getWindow();
            Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Attributes are changed after show(), once the window exists; the width becomes 85%
            // of the display width, e.g. a 1080 px screen gives 918 px.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
            dialogWindow.setAttributes(lp);
        } else {
            overdialog.show();
        }
    }

    @OnClick(R.id.dialog_ok_btn)
    public void ok() {
        if (oki != null) {
            // Trimming comes before the blank check, so input of only spaces counts as empty and
            // keeps the dialog open.
            String content = et_content.getText().toString().trim();
            if (BaseLangUtil.isEmpty(content)) {
                ToastUtil.show(context, title);
                return;
            }
            if (!BaseLangUtil.isEmpty(content)) {
                content = content.trim();
            }
            oki.executeOk(content);
        }
        // Also reached when oki is null, in which case the dialog closes without checking the
        // text.
        cancelDialog();
    }

    @OnClick(R.id.dialog_cancel_btn)
    public void cancel() {
        if (oki != null) oki.executeCancel();
        cancelDialog();
    }

    public void cancelDialog() {
        if (overdialog != null) overdialog.dismiss();
    }
}
