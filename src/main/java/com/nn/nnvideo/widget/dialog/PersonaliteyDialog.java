/*
 * Bottom sheet built on create: a three-column grid of the caller's VideoOptionBean list, plus
 * canvas, music, confirm and one-click buttons. The same list object backs the grid adapter and is
 * scanned when one-click is tapped, so whatever selection state the adapter leaves on those beans
 * is what the listener receives. Canvas and music close the sheet before calling the listener;
 * one-click leaves it open, and setMaking lets the caller disable that button while the edit runs.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.video.VideoOptionAdapter;
import com.nn.rdtdvideo.VideoOptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-click editor's options sheet: the editing options to tick, the canvas and sound-effect
 * pickers, and the one-click button, which hands the ticked options to the listener. Confirm only
 * closes the sheet; the ticks stay for the next time.
 */
public class PersonaliteyDialog extends Dialog {
    @BindView(R.id.rv_style)
    RecyclerView rv_style;
    @BindView(R.id.rl_add_canvas)
    RelativeLayout rl_add_canvas;
    @BindView(R.id.li_set)
    LinearLayout li_set;
    @BindView(R.id.li_film)
    LinearLayout li_film;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.rl_sure)
    RelativeLayout rl_sure;

    private final Context mContext;
    /**
     * Kept by reference, so the selection flags live on the caller's beans.
     */
    private final List<VideoOptionBean> options;
    private final OnPersonaliteyListener listener;

    public PersonaliteyDialog(Context context, List<VideoOptionBean> options, OnPersonaliteyListener listener) {
        super(context, R.style.dialog_lhp2);
        this.mContext = context;
        this.options = options;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_personalitey);
        // Binds the fields and the onClick handler against the content view set just above, so it
        // must follow setContentView.
        ButterKnife.bind(this);
        // Three options per row.
        rv_style.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_style.setAdapter(new VideoOptionAdapter(mContext, options));
        Window win = getWindow();
        // Docks the sheet to the bottom at full width and only as tall as its content.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /** While a one-click edit runs, its button waits. */
    public void setMaking(boolean making) {
        TextView yjcp = findViewById(R.id.tv_yjcp_btn);
        // Does nothing when the button is not found, for instance before the content is set.
        if (yjcp != null) {
            yjcp.setEnabled(!making);
            // Disabled and relabelled while making; passing false undoes both.
            yjcp.setText(making ? R.string.quick_video_making : R.string.quick_video_yjcp);
        }
    }

    @OnClick({R.id.rl_add_canvas, R.id.tv_sure, R.id.rl_add_music, R.id.tv_yjcp_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_add_canvas) {
            // Closes the sheet before handing over to the listener.
            dismiss();
            listener.onAddCanvas();
        } else if (id == R.id.rl_add_music) {
            dismiss();
            listener.onAddMusic();
        } else if (id == R.id.tv_yjcp_btn) {
            // Keeps list order: options A, B, C with A and C ticked give [A, C]; none ticked gives
            // an empty list.
            List<VideoOptionBean> ticked = new ArrayList<>();
            for (VideoOptionBean option : options) {
                if (option.isIfSelect()) {
                    ticked.add(option);
                }
            }
            // The sheet stays open; the listener may call setMaking meanwhile.
            listener.onYjcp(ticked);
        } else if (id == R.id.tv_sure) {
            // Only closes; no options are sent.
            dismiss();
        }
    }

    public interface OnPersonaliteyListener {
        void onAddCanvas();

        void onAddMusic();

        /** @param ticked the ticked options; empty for an automatic choice */
        void onYjcp(List<VideoOptionBean> ticked);
    }
}
