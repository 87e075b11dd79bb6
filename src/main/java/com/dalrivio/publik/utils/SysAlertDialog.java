package com.dalrivio.publik.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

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
}
