package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.ShareBean;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Share sheet for a ShareBean, at the bottom of the screen; it shows itself as soon as it is
 * built. 分享给好友 hands title, text and link to the system's share sheet, 复制链接 copies the link.
 * The two flags come from the caller with the bean (false, false at each caller); the sheet has
 * nothing that depends on them.
 */
public class CommonShareDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final ShareBean shareBean;

    public CommonShareDialog(Activity activity, ShareBean shareBean, boolean option1, boolean option2) {
        super(activity, R.style.dialog_lhp2);
        this.activity = activity;
        this.shareBean = shareBean;
        setContentView(R.layout.dialog_common_share);
        ((TextView) findViewById(R.id.tv_share_title)).setText(shareBean.getTitle());
        ((TextView) findViewById(R.id.tv_share_des)).setText(shareBean.getDes());
        findViewById(R.id.tv_share_send).setOnClickListener(this);
        findViewById(R.id.tv_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_share_send) {
            Map<String, Object> shareData = new HashMap<>();
            shareData.put("title", shareBean.getTitle());
            shareData.put("des", shareBean.getDes());
            shareData.put("linkUrl", shareBean.getLinkUrl());
            ShareUtil.commonShare(activity, shareData);
        } else if (v.getId() == R.id.tv_share_copy) {
            BBCUtil.copy(shareBean.getLinkUrl(), activity);
            ToastUtil.show(activity, R.string.share_link_copied);
        }
    }
}
