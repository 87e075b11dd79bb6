/*
 * Confirmation dialog for deleting the account: the caller gives the text, theme and listener,
 * onCreate fills the layout, and either button closes the dialog before the listener learns which
 * one was tapped.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nn.nnvideo.R;

/**
 * 注销账号: shows what deleting the account means and asks to confirm; the listener hears which
 * button was tapped.
 */
public class CancelAccountDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CancelAccountDialog(Context context, String content, int theme, OnCloseListener listener) {
        super(context, theme);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set only here, so the text and buttons exist once the dialog is
        // created on show.
        setContentView(R.layout.dialog_cancel_account);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            // true only for the confirm button; the cancel button, the only other view wired here,
            // gives false. A null listener is allowed and hears nothing.
            listener.onClick(this, v.getId() == R.id.tv_confirm);
        }
    }
}
