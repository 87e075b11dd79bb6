/*
 * Builds a push dialog whose one button alternates between starting and stopping a push through
 * NNLiveRoomI. A start reads and trims the URL field and calls startPushLive; a stop calls
 * liveStartOrStop. The live flag and the button label change only after one of these calls goes
 * out.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.NNLiveRoomI;

/**
 * A platform's live settings: the push URL, and the button that starts the push to it and then
 * stops it; each start pushes the URL the field holds. An empty URL is refused.
 */
public class LivePushSettingDialog extends Dialog {
    protected final Activity activity;
    private final NNLiveRoomI nnLiveRoomI;
    private final String title;
    protected ImageView iv_cover;
    /**
     * Tracks whether the last button press started a push; it starts false, so the first press is
     * always a start.
     */
    private boolean live;

    public LivePushSettingDialog(Activity activity, int theme, NNLiveRoomI nnLiveRoomI, String title) {
        super(activity, theme);
        this.activity = activity;
        // An explicit interface wins; otherwise the activity is used if it implements NNLiveRoomI.
        // With neither, the start button does nothing.
        this.nnLiveRoomI = nnLiveRoomI != null ? nnLiveRoomI
                : activity instanceof NNLiveRoomI ? (NNLiveRoomI) activity : null;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_push_setting);
        ((TextView) findViewById(R.id.tv_push_title)).setText(title);
        // Kept in a field for subclasses; it is null until onCreate runs.
        iv_cover = findViewById(R.id.iv_cover);
        EditText etUrl = findViewById(R.id.et_push_url);
        TextView tvStart = findViewById(R.id.tv_push_start);
        tvStart.setOnClickListener(v -> {
            if (nnLiveRoomI == null) {
                return;
            }
            if (!live) {
                String url = etUrl.getText().toString().trim();
                // A blank or all-space URL shows a toast and returns before the flag flips, so the
                // dialog stays in its not-live state.
                if (url.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.live_push_url_empty));
                    return;
                }
                nnLiveRoomI.startPushLive(url);
            } else {
                // A stop sends no URL. Whatever is in the field now is only read at the next
                // start.
                nnLiveRoomI.liveStartOrStop();
            }
            live = !live;
            tvStart.setText(live ? R.string.live_push_stop : R.string.live_push_start);
        });
        findViewById(R.id.tv_push_close).setOnClickListener(v -> dismiss());
    }
}
