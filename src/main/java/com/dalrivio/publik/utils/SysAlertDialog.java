package com.dalrivio.publik.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 系统风格的提示框
 */
public class SysAlertDialog {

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
