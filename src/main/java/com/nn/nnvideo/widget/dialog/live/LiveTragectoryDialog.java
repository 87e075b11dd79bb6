/*
 * Drives trajectory recording from a bottom sheet. The state label toggles recording through
 * setRecording, which tells NNLiveRoomI.trajectoryState about each real change. While recording,
 * the four arrows and "here" each call onClickSign with their index as the direction. Dismissing
 * always ends the recording before closeDialog is called.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.myinterface.TragectoryDialogI;

/**
 * Records a layer's trajectory: start, then each arrow (up, down, left, right) or "here" marks a
 * keyframe through NNLiveRoomI.onClickSign; stop hands the keyframes to the layer. Closing stops a
 * running recording and calls TragectoryDialogI.closeDialog.
 */
public class LiveTragectoryDialog extends Dialog {
    private final NNLiveRoomI nnLiveRoomI;
    private final TragectoryDialogI tragectoryDialogI;
    /**
     * Starts false; only setRecording changes it.
     */
    private boolean recording;
    private TextView tvState;

    public LiveTragectoryDialog(Activity activity, int theme, NNLiveRoomI nnLiveRoomI, TragectoryDialogI tragectoryDialogI) {
        super(activity, theme);
        this.nnLiveRoomI = nnLiveRoomI;
        this.tragectoryDialogI = tragectoryDialogI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_tragectory);
        // Docks the window to the bottom edge at full width, after the content view is set.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        tvState = findViewById(R.id.tv_tragectory_state);
        tvState.setOnClickListener(v -> setRecording(!recording));
        // The array index is the direction code sent to onClickSign: 0 up, 1 down, 2 left, 3
        // right, 4 here.
        int[] directions = {R.id.iv_tragectory_up, R.id.iv_tragectory_down, R.id.iv_tragectory_left,
                R.id.iv_tragectory_right, R.id.tv_tragectory_here};
        for (int i = 0; i < directions.length; i++) {
            final int direction = i;
            findViewById(directions[i]).setOnClickListener(v -> {
                // Presses made while not recording are dropped, so no keyframes are sent outside a
                // recording.
                if (recording) {
                    nnLiveRoomI.onClickSign(direction, 0, 0);
                }
            });
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Covers every way of closing, including the close icon and dismiss calls from outside the
        // dialog.
        setOnDismissListener(d -> {
            setRecording(false);
            if (tragectoryDialogI != null) {
                tragectoryDialogI.closeDialog();
            }
        });
    }

    private void setRecording(boolean start) {
        // Ignores a request that matches the current state, so trajectoryState fires once per
        // change. For example, closing when no recording is running sends nothing.
        if (recording == start) {
            return;
        }
        recording = start;
        nnLiveRoomI.trajectoryState(start);
        tvState.setText(start ? R.string.live_tragectory_stop : R.string.live_tragectory_start);
    }
}
