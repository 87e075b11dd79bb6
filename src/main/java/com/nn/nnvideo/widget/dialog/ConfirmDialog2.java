package com.nn.nnvideo.widget.dialog;

import android.app.Activity;

import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.ConfirmOKI;

/**
 * A titled message with an OK and a cancel button: ConfirmDialog with its title set; it shows
 * itself as soon as it is built.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Activity context, String title, String content, ConfirmOKI oki) {
        super(context, content, null, context.getString(R.string.cancel), oki);
        tv_TextTitle.setText(title);
    }
}
