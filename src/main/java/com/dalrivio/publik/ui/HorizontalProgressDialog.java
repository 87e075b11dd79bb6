/*
 * Shows a message, a horizontal progress bar and an optional cancel button. Progress and max are
 * kept in fields, so values set before the dialog is first shown are applied in onCreate, once the
 * bar exists; later calls update the bar directly. The cancel button only calls its listener and
 * does not dismiss the dialog.
 */
package com.dalrivio.publik.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrivio.publik.R;

/**
 * A dialog with a message, a horizontal progress bar and, when asked for, a cancel button that
 * tells its listener (the dialog stays open: the listener decides).
 */
public class HorizontalProgressDialog extends Dialog {
    public interface onCancelClickListener {
        void onCancel();
    }

    private final String message;
    private final boolean showCancelBtn;
    private ProgressBar progressBar;
    private onCancelClickListener cancelClickListener;
    private int progress;
    /**
     * Defaults to 100, so progress reads as a percentage unless setMax changes it.
     */
    private int max = 100;

    public HorizontalProgressDialog(Context context, String message, boolean showCancelBtn) {
        super(context);
        this.message = message;
        this.showCancelBtn = showCancelBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_horizontal_progress);
        ((TextView) findViewById(R.id.tv_progress_message)).setText(message);
        progressBar = findViewById(R.id.pb_progress);
        // Max is set before progress. Otherwise a stored progress of, say, 150 with a max of 200
        // would be clipped to the default 100.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        View cancel = findViewById(R.id.btn_progress_cancel);
        cancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            // The listener can be set before or after the dialog is shown. With none set, a tap
            // does nothing.
            if (cancelClickListener != null) {
                cancelClickListener.onCancel();
            }
        });
    }

    public void setOnCancelClickListener(onCancelClickListener listener) {
        cancelClickListener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // progressBar is null until onCreate runs, so the value is kept and applied then.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }
}
