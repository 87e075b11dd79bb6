/*
 * Offers six numbered ways to go live. onCreate wires each button listed in WAY_IDS, and a tap
 * closes the dialog and passes that way's number to the optional listener.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.nn.nnvideo.R;

/**
 * Where to go live: ways 1 to 6, one button each. A pick closes the dialog and tells the listener.
 */
public class LivePlatformDialog extends Dialog {
    /**
     * The order sets the number reported: the first id gives way 1, the sixth gives way 6.
     */
    private static final int[] WAY_IDS = {R.id.tv_way_1, R.id.tv_way_2, R.id.tv_way_3, R.id.tv_way_4, R.id.tv_way_5, R.id.tv_way_6};
    private final OnChoosePlatformListener listener;

    public LivePlatformDialog(Activity activity, int theme, OnChoosePlatformListener listener) {
        super(activity, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_platform);
        for (int i = 0; i < WAY_IDS.length; i++) {
            // Copied on each pass so each button's listener keeps its own number.
            final int way = i + 1;
            findViewById(WAY_IDS[i]).setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(way);
                }
            });
        }
        // Cancel closes without telling the listener.
        findViewById(R.id.tv_platform_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnChoosePlatformListener {
        void onClick(int way);
    }
}
