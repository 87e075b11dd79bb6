/*
 * Builds and immediately shows a prompt that cannot be cancelled, using a default text when the
 * given title is empty, and forwards its two buttons to an optional ConfirmNoOKI. The confirm
 * handler only reports to the callback and leaves the dialog open, so the caller closes it with
 * cancelDialog. The other handler reports and then dismisses the dialog.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.test.andlang.util.BaseLangUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.ConfirmNoOKI;

public class VideoSuccessDialog {
    @BindView(R.id.TextTip)
    TextView tvTitle;

    /**
     * Must be an Activity, because showDialog reads its WindowManager to size the window.
     */
    private Activity context;
    private ConfirmNoOKI oki;
    private Dialog overdialog;
    private String title;

    public VideoSuccessDialog(Activity context, String title1, ConfirmNoOKI oki) {
        this.context = context;
        this.oki = oki;
        this.title = title1;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_video_success, null);
        ButterKnife.bind(this, view);
        overdialog = new Dialog(context, R.style.dialog_lhp);
        overdialog.setCancelable(false);
        // A title that BaseLangUtil.isEmpty treats as empty falls back to a default prompt before
        // it is shown.
        if (BaseLangUtil.isEmpty(title)) {
            title = "是否确认？";
        }
        overdialog.setCanceledOnTouchOutside(false);
        tvTitle.setText(title);
        overdialog.setContentView(view);
        showDialog();
    }

    public void showDialog() {
        if (overdialog != null) {
            overdialog.show();
            Window dlgwin = overdialog.getWindow();
            Display display = context.getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.getDecorView().setPadding(0, 0, 0, 0);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is 80% of the display width, truncated: on a display 1080 pixels wide that
            // gives 864.
            lp.width = (int) (display.getWidth() * 0.8);
            dlgwin.setAttributes(lp);
        } else {
            overdialog.show();
        }
    }

    @OnClick(2131297165)
    public void clickOk() {
        // oki may be null, and in that case the tap has no effect; the dialog is not dismissed
        // here in either case.
        if (oki != null) {
            oki.executeOk();
        }
    }


    @OnClick(2131297163)
    public void cancel() {
        if (oki != null) {
            oki.executeCancel();
        }
        cancelDialog();
    }

    public void cancelDialog() {
        if (overdialog != null) {
            overdialog.dismiss();
        }
    }
}
