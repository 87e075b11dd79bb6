package com.dalrivio.publik.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.dalrivio.publik.ui.HorizontalProgressDialog;

/**
 * 系统风格的提示框
 */
public class SysAlertDialog {
    private static Dialog loadingDialog;

    /**
     * Shows a message under a title (none when empty) with a positive button and, when its text
     * is given, a negative one; each button closes the dialog after its listener ran.
     */
    public static Dialog showAlertDialog(Context context, String title, String message, String positive,
                                         DialogInterface.OnClickListener positiveListener, String negative,
                                         DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a progress bar under the message; it is the loading dialog until it closes.
     *
     * @param cancelable    whether back closes it (cancelListener hears that)
     * @param showCancelBtn whether it has a cancel button (see setOnCancelClickListener)
     */
    public static HorizontalProgressDialog showHoriProgressDialog(Context context, String message, boolean cancelable,
                                                                  boolean showCancelBtn, DialogInterface.OnCancelListener cancelListener) {
        HorizontalProgressDialog dialog = new HorizontalProgressDialog(context, message, showCancelBtn);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(d -> {
            if (loadingDialog == d) {
                loadingDialog = null;
            }
        });
        dialog.show();
        loadingDialog = dialog;
        return dialog;
    }

    /** Closes the loading dialog, if one is showing. */
    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows a message with a positive and a negative button; each button closes the dialog after its
     * listener ran.
     */
    public static Dialog showAlertDialog(Context context, int messageId, int positiveId,
                                         DialogInterface.OnClickListener positiveListener, int negativeId,
                                         DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(positiveId, positiveListener)
                .setNegativeButton(negativeId, negativeListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a message (with a title unless titleId is 0) that closes by itself after a while (2 s
     * when delayMs is 0 or less).
     */
    public static Dialog showAutoHideDialog(Context context, int titleId, int messageId, int delayMs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(messageId);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, delayMs > 0 ? delayMs : 2000);
        return dialog;
    }
}
