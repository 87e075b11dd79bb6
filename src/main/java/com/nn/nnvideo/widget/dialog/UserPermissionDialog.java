/*
 * Builds and immediately shows a full-width agreement dialog that cannot be cancelled. Its text
 * holds two tappable links, and each opens PrivacyWebViewActivity on a page under ApiUtil.HOST.
 * The constructor does all the work, so creating the object is what displays the dialog. The agree
 * and disagree buttons report to the optional ConfirmOKI callback and then dismiss the dialog.
 * These buttons are the only way to close it, because back and outside touches are disabled.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.ConfirmOKI;
import com.nn.nnvideo.ui.web.PrivacyWebViewActivity;
import com.nn.nnvideo.util.http.ApiUtil;

/**
 * 用户协议
 */

public class UserPermissionDialog {
    /**
     * Must be an Activity, because showDialog reads its WindowManager for the display width.
     */
    private Activity context;
    private ConfirmOKI oki;
    private Dialog overdialog;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.content_tv01)
    TextView content_tv01;

    public UserPermissionDialog(Activity context, ConfirmOKI oki) {
        this.context = context;
        this.oki = oki;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_user_permission, null);
        // Binds the two fields and the agree and disagree handlers to the inflated view before any
        // field is used.
        ButterKnife.bind(this, view);
        overdialog = new Dialog(context, R.style.dialog_lhp2);
        overdialog.setCancelable(false);
        overdialog.setCanceledOnTouchOutside(false);
        overdialog.setContentView(view);
        content_tv01.setText(R.string.str_user_protol);

        SpannableStringBuilder clickString = new SpannableStringBuilder(context.getResources().getString(R.string.str_user_protol01));
        //用户协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyWebViewActivity.class);
                intent.putExtra("url", ApiUtil.HOST + "/userAgreementApp?title=用户协议");
                context.startActivity(intent);
            }
        };
        //用户隐私
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyWebViewActivity.class);
                intent.putExtra("url", ApiUtil.HOST + "/privacyAgreementApp?title=隐私政策");
                context.startActivity(intent);
            }
        };
        // The offsets are fixed positions in the str_user_protol01 text: 15 to 21 covers six
        // characters (the end is exclusive) and 22 to 28 covers the next six. The links line up
        // only while that string keeps its text at these positions.
        clickString.setSpan(clickableSpan, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(clickableSpan2, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each link range also gets a NoUnderlineSpan, which turns off the underline, and a fixed
        // color span, so the links show as colored text.
        clickString.setSpan(new NoUnderlineSpan(), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new NoUnderlineSpan(), 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new ForegroundColorSpan(Color.parseColor("#F27990")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new ForegroundColorSpan(Color.parseColor("#F27990")), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content_tv.setText(clickString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        showDialog();
    }

    public void showDialog() {
        if (overdialog != null) {
            overdialog.show();
            Window dlgwin = overdialog.getWindow();
            Display display = context.getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams lp = dlgwin.getAttributes();
            // Clearing the decor view's padding and setting the width to the display width let the
            // dialog span the whole screen; the attributes are applied after show(), to the window
            // that is already shown.
            dlgwin.getDecorView().setPadding(0, 0, 0, 0);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = display.getWidth();
            dlgwin.setAttributes(lp);
        } else {
            overdialog.show();
        }
    }

    @OnClick(R.id.agree)
    public void clickOk() {
        // oki may be null; the dialog is dismissed in either case.
        if (oki != null) {
            oki.executeOk();
        }
        cancelDialog();
    }

    @OnClick(R.id.noagree)
    public void clickCancel() {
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

    static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the paint's link color and turns underlining off.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
