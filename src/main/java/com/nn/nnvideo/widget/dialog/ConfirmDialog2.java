package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.ConfirmOKI;

/**
 * A titled message with an OK and a cancel button; it shows itself as soon as it is built.
 */
public class ConfirmDialog2 {
    private final Activity context;
    private final ConfirmOKI oki;
    private Dialog overdialog;

    public ConfirmDialog2(Activity context, String title, String content, ConfirmOKI oki) {
        this.context = context;
        this.oki = oki;
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        ((TextView) view.findViewById(R.id.tv_TextTitle)).setText(title);
        ((TextView) view.findViewById(R.id.TextTip)).setText(content);
        view.findViewById(R.id.dialog_ok_btn).setOnClickListener(v -> {
            overdialog.dismiss();
            if (oki != null) oki.executeOk();
        });
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> {
            overdialog.dismiss();
            if (oki != null) oki.executeCancel();
        });
        overdialog = new Dialog(context, R.style.dialog_lhp2);
        overdialog.setContentView(view);
        showDialog();
    }

    public void showDialog() {
        overdialog.show();
        Window window = overdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }
}
