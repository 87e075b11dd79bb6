/*
 * Adds a tappable cover to the push settings: once the base layout exists, iv_cover is shown and
 * each tap hands that ImageView to the listener to fill.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Way 2's live settings: the push URL and a cover, which the listener fills in iv_cover. */
public class KuaishouSettingDialog extends LivePushSettingDialog {
    private final OnCloseListener listener;

    public KuaishouSettingDialog(Activity activity, int theme, OnCloseListener listener) {
        super(activity, theme, null, "快手");
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run first, because the base onCreate inflates the layout and assigns
        // iv_cover.
        super.onCreate(savedInstanceState);
        iv_cover.setVisibility(View.VISIBLE);
        iv_cover.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddView(iv_cover);
            }
        });
    }

    public interface OnCloseListener {
        void onAddView(android.widget.ImageView iv_cover);
    }
}
