package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.nn.nnvideo.R;

/**
 * Says why the app asks for the phone-state and storage permissions; its button hands over to
 * the listener, which asks for them.
 */
public class PermissionExplainDialog extends Dialog {
    private final OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public PermissionExplainDialog(Activity context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_explain);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PermissionExplainDialog.this, true);
            }
        });
    }
}
