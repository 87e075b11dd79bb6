package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.live.LiveViewAdapter;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of the scene, top layer first: each can move up or down and be shown or hidden, the
 * eye shows or hides them all, the switch turns the background music on or off. The edits stay in
 * the dialog's list until refresh hands it to levelViewDialogI.refreshView; closing calls
 * closeDialog.
 */
public class LevelViewDialog {
    private final Activity activity;
    private final LevelViewDialogI levelViewDialogI;
    private final Dialog dialog;
    private final List<LiveViewBean> liveViewBeanList = new ArrayList<>();
    private final LiveViewAdapter adapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_level_data)
    RecyclerView rv_level_data;
    @BindView(R.id.iv_yea_btn)
    ImageView iv_yea_btn;
    @BindView(R.id.sw_bj_music)
    Switch sw_bj_music;

    public LevelViewDialog(Activity activity, String title, LevelViewDialogI levelViewDialogI) {
        this.activity = activity;
        this.levelViewDialogI = levelViewDialogI;
        View view = View.inflate(activity, R.layout.dialog_level_view, null);
        ButterKnife.bind(this, view);
        tv_title.setText(title);
        // the adapter posts 0 after a move or a visibility change
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            showState();
            return true;
        });
        adapter = new LiveViewAdapter(activity, liveViewBeanList, handler);
        adapter.setOnItemClickTypeListener(position -> {
            LiveViewBean bean = liveViewBeanList.get(position);
            bean.setIfHidden(!bean.isIfHidden());
        });
        rv_level_data.setLayoutManager(new LinearLayoutManager(activity));
        rv_level_data.setAdapter(adapter);
        sw_bj_music.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LiveViewBean music = music();
            if (music != null) {
                music.setIfHidden(!isChecked);
                showState();
            }
        });
        dialog = new Dialog(activity, R.style.dialog_lhp);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (levelViewDialogI != null) {
                levelViewDialogI.closeDialog();
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLiveViewBeanList(List<LiveViewBean> list) {
        liveViewBeanList.clear();
        if (list != null) {
            liveViewBeanList.addAll(list);
        }
        showState();
    }

    public void showDialog() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /** The layer list, the eye (open while a layer shows) and the music switch from the list. */
    private void showState() {
        adapter.notifyDataSetChanged();
        iv_yea_btn.setImageResource(anyShown() ? R.mipmap.icon_open_tag : R.mipmap.icon_close_tag);
        LiveViewBean music = music();
        sw_bj_music.setEnabled(music != null);
        sw_bj_music.setChecked(music != null && !music.isIfHidden());
    }

    private LiveViewBean music() {
        for (LiveViewBean bean : liveViewBeanList) {
            if (bean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_YINYUE) {
                return bean;
            }
        }
        return null;
    }

    /** Whether a layer other than the background shows. */
    private boolean anyShown() {
        for (LiveViewBean bean : liveViewBeanList) {
            if (bean.getViewType() != LiveViewUtil.LIVE_VIEWTYPE_SCBJ && !bean.isIfHidden()) {
                return true;
            }
        }
        return false;
    }

    /** Hides every layer but the background when one shows, else shows them all. */
    @OnClick(R.id.iv_yea_btn)
    void clickYeaBtn() {
        boolean hide = anyShown();
        for (LiveViewBean bean : liveViewBeanList) {
            if (bean.getViewType() != LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
                bean.setIfHidden(hide);
            }
        }
        showState();
    }

    @OnClick(R.id.iv_refresh_btn)
    void clickRefreshBtn() {
        if (levelViewDialogI != null) {
            levelViewDialogI.refreshView(liveViewBeanList);
        }
    }

    @OnClick(R.id.iv_close)
    void clickClose() {
        dialog.dismiss();
    }
}
