/*
 * Wraps a plain Dialog instead of extending one. The constructor inflates the layout, lets
 * ButterKnife fill the bound fields and wire ok and cancel, sets the texts and calls showDialog.
 * Both buttons dismiss first and then report to the optional ConfirmOKI. Subclasses such as
 * ConfirmDialog2 can reach the bound views once super returns.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.test.andlang.util.BaseLangUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.ConfirmOKI;

/**
 * A question with an OK and a cancel button; it shows itself as soon as it is built. An empty
 * cancel text leaves only the OK button.
 */
public class ConfirmDialog {
    private Activity context;
    private ConfirmOKI oki;
    private Dialog overdialog;

    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.tv_TextTitle)
    TextView tv_TextTitle;
    @BindView(R.id.TextTip)
    TextView tvTitle;
    @BindView(R.id.ll_cancel_btn)
    LinearLayout ll_cancel_btn;
    @BindView(R.id.dialog_cancel_btn)
    Button dialogCancelBtn;
    @BindView(R.id.dialog_ok_btn)
    Button dialogOkBtn;

    public ConfirmDialog(Activity context, String title, String btnOk, String btnCancel, ConfirmOKI oki) {
        this.context = context;
        this.oki = oki;
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        // Must come before any use of the bound views, which stay null until it runs.
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        // An empty OK text keeps the layout's own label.
        if (!BaseLangUtil.isEmpty(btnOk)) {
            dialogOkBtn.setText(btnOk);
        }
        // The whole cancel container is hidden, not just the button, so the OK button stands
        // alone.
        if (BaseLangUtil.isEmpty(btnCancel)) {
            ll_cancel_btn.setVisibility(View.GONE);
        } else {
            dialogCancelBtn.setText(btnCancel);
        }
        overdialog = new Dialog(context, R.style.dialog_lhp2);
        overdialog.setContentView(view);
        showDialog();
    }

    public void showDialog() {
        overdialog.show();
        Window window = overdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width, truncated: 1080px gives 864px. Applied to the dialog's window
        // after show.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    @OnClick(R.id.dialog_ok_btn)
    public void ok() {
        overdialog.dismiss();
        // Called after dismiss; a null oki just closes the dialog.
        if (oki != null) oki.executeOk();
    }

    @OnClick(R.id.dialog_cancel_btn)
    public void cancel() {
        overdialog.dismiss();
        if (oki != null) oki.executeCancel();
    }
}
