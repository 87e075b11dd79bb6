/*
 * Lets the user set three volume levels with seek bars. Each bar's value is mirrored in a text
 * label, stored under its own MMKV key, and announced to the live room through
 * nnLiveRoomI.setVoice with a view type constant. initView first attaches the three listeners and
 * then restores each bar from storage. Because restoring can fire the listeners, setNnLiveRoomI
 * has to be called before initView runs.
 */
package com.nn.nnvideo.ui.live;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.nn.rdtdvideo.util.Constant;

import java.util.Observable;

public class TransitionVoiceFragment extends BaseLangFragment<SourceMaterialPresenter> {

    @BindView(R.id.seek_spyl)
    SeekBar seek_spyl;
    @BindView(R.id.tv_spyl)
    TextView tv_spyl;

    @BindView(R.id.seek_yxyl)
    SeekBar seek_yxyl;
    @BindView(R.id.tv_yxyl)
    TextView tv_yxyl;

    @BindView(R.id.seek_tzyl)
    SeekBar seek_tzyl;
    @BindView(R.id.tv_tzyl)
    TextView tv_tzyl;

    /**
     * Live-room callback that every listener calls. It stays null until setNnLiveRoomI assigns it.
     */
    private NNLiveRoomI nnLiveRoomI;

    /**
     * Holds the last progress restored from storage or read when the user released the bar.
     */
    private int spVoice;
    private int yxVoice;
    private int tzVoice;

    /**
     * Must run before initView whenever a stored level differs from the bar's current progress. In
     * that case setProgress fires onProgressChanged, which calls nnLiveRoomI.
     */
    public void setNnLiveRoomI(NNLiveRoomI nnLiveRoomI) {
        this.nnLiveRoomI = nnLiveRoomI;
    }

    @Override
    public void initView() {
        // fromUser is ignored, so changes made by code behave the same as drags. Label, stored
        // value and live-room notification all follow every intermediate step of a drag.
        seek_spyl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_spyl.setText(progress + "");
                // The level is stored before setVoice is called, and setVoice is given only the
                // view type, not the level.
                MMKVUtil.putInt(Constant.BJ_VOICE, progress);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_SCBJ);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release this repeats what onProgressChanged already did for the final
                // position, and also caches that value in spVoice.
                spVoice = seekBar.getProgress();
                tv_spyl.setText(spVoice + "");
                MMKVUtil.putInt(Constant.BJ_VOICE, spVoice);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_SCBJ);
            }
        });

        // Same pattern as the first bar, using YX_VOICE and LIVE_VIEWTYPE_YINYUE.
        seek_yxyl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_yxyl.setText(progress + "");
                MMKVUtil.putInt(Constant.YX_VOICE, progress);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_YINYUE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                yxVoice = seekBar.getProgress();
                tv_yxyl.setText(yxVoice + "");
                MMKVUtil.putInt(Constant.YX_VOICE, yxVoice);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_YINYUE);
            }
        });

        // Same pattern again, using TZ_VOICE and LIVE_VIEWTYPE_TUOZHAN.
        seek_tzyl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_tzyl.setText(progress + "");
                MMKVUtil.putInt(Constant.TZ_VOICE, progress);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tzVoice = seekBar.getProgress();
                tv_tzyl.setText(tzVoice + "");
                MMKVUtil.putInt(Constant.TZ_VOICE, tzVoice);
                nnLiveRoomI.setVoice(LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN);
            }
        });

        // Restoring runs after the listeners are attached, so a changed value goes through
        // onProgressChanged. Example: stored 40 with the bar at 0 calls onProgressChanged(40),
        // which sets the label to "40", stores 40 again and calls setVoice(LIVE_VIEWTYPE_SCBJ). If
        // the stored value equals the current progress, no callback fires and only the label is
        // set.
        spVoice = MMKVUtil.getInt(Constant.BJ_VOICE);
        seek_spyl.setProgress(spVoice);
        tv_spyl.setText(spVoice + "");

        yxVoice = MMKVUtil.getInt(Constant.YX_VOICE);
        seek_yxyl.setProgress(yxVoice);
        tv_yxyl.setText(yxVoice + "");

        tzVoice = MMKVUtil.getInt(Constant.TZ_VOICE);
        seek_tzyl.setProgress(tzVoice);
        tv_tzyl.setText(tzVoice + "");
    }

    @Override
    public void initPresenter() {
        // The host activity is cast to BaseLangActivity, so this fragment must be attached to such
        // an activity or a ClassCastException follows.
        presenter = new SourceMaterialPresenter(this, (BaseLangActivity) activity, SourceMaterialModel.class);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain all six ids bound in the fields above, or binding fails.
        return R.layout.fragment_transition_voice;
    }

    @Override
    public void initData() {

    }

    /**
     * Presenter notifications are ignored here.
     */
    @Override
    public void update(Observable o, Object arg) {

    }
}
