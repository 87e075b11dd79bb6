/*
 * Shows a numbered list of sound clips, lets the user select one, downloads its file and previews
 * a chosen time range of it with one shared MusicPlayer. A row tap checks the row, records it in
 * currentHolder and currentPosition, and starts BBCUtil.downloadFile. On success the clip is
 * stored in info and the row's music icon becomes clickable. Tapping that icon sets the range to
 * the whole clip, shows the range seek bar and calls onPrepare; the player's prepared, progress
 * and completion listeners then update the seek bar and play icon of currentHolder. isDownloading
 * blocks row and icon taps while a download runs, and callers read the result through getMusic and
 * getVolumn.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.DownloadI;
import com.nn.nnvideo.util.BBCUtil;
import com.alvaza.MusicPlayer;
import com.alvaza.VirtualVideo;
import com.alvaza.utils.MiscUtils;
import com.dalrivio.publik.bean.VideoAllBean;
import com.dalrivio.publik.model.MyMusicInfo;
import com.dalrivio.publik.model.WebMusicInfo;
import com.dalrivio.publik.ui.ExpRangeSeekBar;
import com.dalrivio.publik.ui.RangeSeekBar;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.util.List;

public class MusicVoiceAdapter extends RecyclerView.Adapter<MusicVoiceAdapter.MyViewHolder> {

    /**
     * onBindViewHolder reads the name, URL, length in seconds and volume from the entry at each
     * position.
     */
    private List<VideoAllBean> data;
    private Context context;
    private onItemClickListener onItemClickListener;
    /**
     * mMin and mMax hold the preview range in milliseconds; onPrepare and the range listener set
     * them, and the seek bar handles are placed from them.
     */
    private int mMin = 0;
    private int mMax = 10000;
    /**
     * The selected row is identified by position and holder together, because RecyclerView reuses
     * holders for other positions; currentHolder null means nothing is selected.
     */
    private int currentPosition = 0;
    private MyViewHolder currentHolder;
    /**
     * Clip of the selected row; null until its download succeeds, and null again after
     * deselection, a failed download or onCancle.
     */
    private MyMusicInfo info;
    /**
     * When true, the player starts as soon as it is prepared; onCompleted clears it so that a
     * finished clip does not start again by itself.
     */
    private boolean mCanAutoPlay = false;
    /**
     * Length in milliseconds of the clip being previewed, taken from the item, from the file's
     * media info or from info.
     */
    private int mDuration;
    /**
     * One player shared by all rows; onPrepare creates it when it is null.
     */
    private MusicPlayer mMusicPlayer;
    /**
     * Volume of the last downloaded item, returned by getVolumn; it stays 0 until a download
     * succeeds.
     */
    private int volumn = 0;

    public MusicVoiceAdapter(Context context, List<VideoAllBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<VideoAllBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(MusicVoiceAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MusicVoiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_music_voice, parent, false);
        return new MusicVoiceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicVoiceAdapter.MyViewHolder holder, int position) {
        // The int addition runs before the string join, so position 0 shows "1".
        holder.tv_number.setText(position + 1 + "");
        holder.tv_name.setText(data.get(position).getVideoName());
        // Resets a row to its idle look unless it is the selected holder bound at the selected
        // position. Example: the row at position 3 is selected and its holder is reused for
        // position 10; then currentHolder equals holder but the positions differ, so the selection
        // is cleared and the row is reset.
        if (currentHolder != holder || currentPosition != position) {
            if (currentHolder == holder) {
                currentHolder = null;
            }
            holder.cb_music.setChecked(false);
            holder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
            holder.iv_select_music_state.setVisibility(View.GONE);
            holder.child_hintview.setVisibility(View.GONE);
            holder.llRangeSeekBar.setVisibility(View.GONE);
        }

        // Every bind turns auto play back on, undoing the false that onCompleted sets.
        setCanAutoPlay(true);

        holder.rl_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored during a download so that the selection cannot change under a
                // pending callback.
                if (isDownloading) {
                    return;
                }

                //清除前一个状态
                if (currentHolder == null) {
                    holder.cb_music.setChecked(true);
                } else {
                    // Tapping the selected row again: if it is checked, the row is deselected and
                    // the player and clip are dropped; if it is unchecked, for example after a
                    // failed download, it is checked and downloaded again.
                    if (currentHolder == holder) {
                        if (holder.cb_music.isChecked()) {
                            //取消勾选初始化数据
                            holder.cb_music.setChecked(false);
                            onPlayerPause();
                            // With the reference dropped, the next preview builds a new
                            // MusicPlayer in onPrepare.
                            mMusicPlayer = null;
                            info = null;
                            currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
                            currentHolder.child_hintview.setVisibility(View.GONE);
                            currentHolder.iv_select_music_state.setVisibility(View.GONE);
                            currentHolder.llRangeSeekBar.setVisibility(View.GONE);
                            // The method returns here so that a deselect does not start another
                            // download.
                            return;
                        } else {
                            holder.cb_music.setChecked(true);
                        }

                    } else {
                        //清除前一个状态
                        currentHolder.cb_music.setChecked(false);
                        holder.cb_music.setChecked(true);

                        // Stops the earlier row's clip so that only one clip sounds at a time.
                        if (mMusicPlayer != null) {
                            if (mMusicPlayer.isPlaying()) {
                                mMusicPlayer.pause();
                                mMusicPlayer = null;
                                info = null;
                            }
                        }
                        if (currentHolder != null) {
                            currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
                            currentHolder.child_hintview.setVisibility(View.GONE);
                            currentHolder.iv_select_music_state.setVisibility(View.GONE);
                            currentHolder.llRangeSeekBar.setVisibility(View.GONE);
                            // The earlier row's icon must not open a preview for a clip that is no
                            // longer selected.
                            currentHolder.iv_music.setClickable(false);
                        }

                    }
                }

                // The selection is recorded before the download so that the callbacks find the new
                // row in currentHolder.
                currentPosition = position;
                currentHolder = holder;
                onItemClickListener.onItemClick(position, true);
                isDownloading = true;
                //更换音频
                BBCUtil.downloadFile(context, data.get(currentPosition).getUrl(), false, new DownloadI() {
                    @Override
                    public void downloadSuccess(File result) {
                        onItemClickListener.onItemClick(position, false);

                        // 设置数据源
                        WebMusicInfo music = new WebMusicInfo();
                        music.setMusicUrl(data.get(currentPosition).getUrl());
                        music.setLocalPath(result.getPath());
                        music.setMusicName(data.get(currentPosition).getVideoName());
                        // The item's length in seconds becomes milliseconds in a long multiply, so
                        // 12 s is stored as 12000.
                        music.setDuration(data.get(currentPosition).getVideoTime() * 1000L);

                        volumn = data.get(currentPosition).getVolume();
                        info = new MyMusicInfo(music);
                        // Only now can the icon open the range preview, because that preview needs
                        // info.
                        holder.iv_music.setClickable(true);

                        isDownloading = false;
                    }

                    @Override
                    public void downloadFail() {
                        ToastUtil.show(context, "音效下载失败");
                        info = null;
                        // The row is unchecked only if it is still the selected one.
                        if (currentHolder == holder) {
                            holder.cb_music.setChecked(false);
                        }
                        isDownloading = false;
                        // Tells the listener that the download has ended, the same as on success.
                        onItemClickListener.onItemClick(position, false);
                    }
                });
            }
        });

        holder.iv_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDownloading) {
                    return;
                }
                // Only the checked, selected row can open its range editor.
                if (currentHolder != null && currentHolder.cb_music.isChecked() && currentHolder == holder) {
                    // The whole track becomes the initial range.
                    mMax = mDuration = data.get(currentPosition).getVideoTime() * 1000;

                    if (holder.mrangseekbar != null) {
                        holder.mrangseekbar.setDuration(mDuration);
                        holder.mrangseekbar.setHandleValue(0, mDuration);
                        holder.mrangseekbar.resetProgress();
                        holder.mrangseekbar.setAutoScroll();
                        holder.mrangseekbar.canTouchRight();
                    }
                    // onPrepare stores 0 to mDuration as mMin and mMax and builds the player;
                    // playback then starts in the prepared callback because auto play is on.
                    onPrepare(context, 0, mDuration);

                    holder.iv_select_music_state.setVisibility(View.VISIBLE);
                    holder.llRangeSeekBar.setVisibility(View.VISIBLE);
                    holder.child_hintview.setVisibility(View.VISIBLE);
                    // The listener is attached after the bar is shown, so releasing a handle on
                    // this row prepares the player again.
                    holder.mrangseekbar.setOnRangeSeekBarChangeListener(mOnRangeListener);
                }

            }
        });
        // Each bind disables the icon again; only a successful download enables it.
        holder.iv_music.setClickable(false);

        holder.iv_select_music_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a player, the tap pauses or resumes and swaps the icon; with none, the
                // player is rebuilt from info, if there is any, and plays once prepared.
                if (mMusicPlayer != null) {
                    if (mMusicPlayer.isPlaying()) {
                        mMusicPlayer.pause();
                        if (holder != null) {
                            holder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
                        }
                    } else {
                        mMusicPlayer.start();
                        setCanAutoPlay(true);
                        if (holder != null) {
                            holder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_pause);
                        }

                    }

                } else {

                    setCanAutoPlay(true);
                    if (info != null) {
                        String path = info.getInfo().getLocalPath();
                        if (!TextUtils.isEmpty(path)) {
                            // onPrepare later replaces mDuration with the stored item duration, so
                            // this value from the file only decides whether to prepare at all;
                            // clips of 10 or less are skipped.
                            mDuration = Utils.s2ms(VirtualVideo.getMediaInfo(path, null));

                            if (mDuration > 10) {
                                if (holder != null) {
                                    onPrepare(context, 0, mDuration);
                                }
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Stops and resets an existing player, or creates one, before it checks info, so an early
     * return leaves a player with no source. The end is capped at the clip length: start 2000, end
     * 45000 and mDuration 30000 give a range from ms2s(2000) to ms2s(30000).
     */
    private void onPrepare(Context context, int start, int end) {
        // 初始化一个音频播放器
        if (mMusicPlayer == null) {
            mMusicPlayer = new MusicPlayer(context);
        } else {
            mMusicPlayer.stop();
            mMusicPlayer.reset();
        }
        if (null == info)
            return;

        String path = info.getInfo().getLocalPath();

        if (TextUtils.isEmpty(path)) {
            return;
        }

        mDuration = (int) info.getInfo().getDuration();
        mMin = start;
        mMax = end;
        // 设置数据源
        mMusicPlayer.setDataSource(path);
        mMusicPlayer.setTimeRange(
                MiscUtils.ms2s(start),
                MiscUtils.ms2s(Math.min(end, mDuration))
        );
        mMusicPlayer.setProgressListener(mOnProgressListener);

        // The listeners are set before build so that the prepared and completion callbacks reach
        // this adapter.
        mMusicPlayer.setOnPreparedListener(mOnPrepareListener);
        mMusicPlayer.setOnCompletionListener(mOnCompleteListener);
        mMusicPlayer.build();
    }

    private MusicPlayer.OnProgressListener mOnProgressListener = new MusicPlayer.OnProgressListener() {
        @Override
        public void onProgress(MusicPlayer musicTrack, float
                videoProgress) {
            if (currentHolder != null) {
                if (mMusicPlayer != null) {
                    // Progress counts from the range start, so mMin is added; a range starting at
                    // 5000 ms with progress converting to 2000 puts the bar at 7000.
                    currentHolder.mrangseekbar.setProgress(mMin + Utils.s2ms(videoProgress));
                }
            }
        }
    };
    private MusicPlayer.OnPreparedListener mOnPrepareListener = new MusicPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MusicPlayer musicTrack) {
            // The seek bar goes back to the current range with the play icon first; onMediaPlay
            // then switches the icon to pause if auto play is on.
            preparePlayer();
            if (mCanAutoPlay) {
                onMediaPlay();
            }
        }
    };

    private void preparePlayer() {
        if (currentHolder != null) {
            currentHolder.mrangseekbar.setDuration(mDuration);
            currentHolder.mrangseekbar.setHandleValue(mMin, mMax);
            currentHolder.mrangseekbar.setAutoScroll();
            currentHolder.mrangseekbar.canTouchRight();
            currentHolder.mrangseekbar.resetProgress();
            currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
        }
    }

    private MusicPlayer.OnCompletionListener mOnCompleteListener = new MusicPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MusicPlayer musicTrack) {
            onCompleted();
        }
    };

    /**
     * After playback ends, auto play is turned off, the player is rewound and the handles return
     * to the current range.
     */
    private void onCompleted() {
        setCanAutoPlay(false);
        if (mMusicPlayer != null) {
            mMusicPlayer.seekTo(0.0F);
        }
        if (currentHolder != null) {
            if (currentHolder.mrangseekbar != null) {
                currentHolder.mrangseekbar.setHandleValue(mMin, mMax);
                currentHolder.mrangseekbar.resetProgress();
            }
            currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
        }
    }

    public void setCanAutoPlay(boolean mCanAutoPlay) {
        this.mCanAutoPlay = mCanAutoPlay;
    }

    private void onMediaPlay() {
        if (mMusicPlayer != null) {
            mMusicPlayer.start();
        }

        if (currentHolder != null) {
            currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_pause);
        }
    }

    // 选择混音的音频播放
    private RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        // Last range reported by the seek bar; onPlay rebuilds the player with it.
        private int tempStart = 0;
        private int tempEnd = 0;

        @Override
        public void onPlay(int reverse) {
            // The value from onPlay becomes the new start, and the player is rebuilt to play from
            // there.
            tempStart = reverse;
            mMin = reverse;
            setCanAutoPlay(true);
            onPrepare(context, tempStart, tempEnd);
        }

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, int minValue, int maxValue) {
            tempStart = minValue;
            mMin = minValue;
            tempEnd = maxValue;
            mMax = maxValue;
        }

        @Override
        public void onActionDown(int action) {
            // Touching the bar pauses the preview and resets its progress so that the marker does
            // not move during a drag.
            if (currentHolder != null) {
                currentHolder.iv_select_music_state.setImageResource(R.drawable.vepub_edit_music_play);
                if (currentHolder.mrangseekbar != null)
                    currentHolder.mrangseekbar.resetProgress();
            }
            onPlayerPause();
        }
    };

    public void onPlayerPause() {
        if (mMusicPlayer != null) {
            if (mMusicPlayer.isPlaying()) {
                mMusicPlayer.pause();
            }
        }
    }

    /**
     * Returns null until a download succeeds, and again after deselection or onCancle.
     */
    public WebMusicInfo getMusic() {
        if (info != null)
            return info.getInfo();
        else return null;
    }

    public int getVolumn() {
        return volumn;
    }

    /**
     * Stops the preview and drops the player and the clip, so getMusic returns null; the row views
     * keep their current state.
     */
    public void onCancle() {
        if (mMusicPlayer != null) {
            if (mMusicPlayer.isPlaying()) {
                mMusicPlayer.pause();
            }
            mMusicPlayer = null;
        }
        info = null;
    }

    /**
     * ButterKnife.bind fills these package-visible fields, which the adapter reads directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_music)
        ImageView iv_music;
        @BindView(R.id.cb_music)
        CheckBox cb_music;
        @BindView(R.id.rl_music)
        RelativeLayout rl_music;
        @BindView(R.id.mrangseekbar)
        ExpRangeSeekBar mrangseekbar;
        @BindView(R.id.iv_select_music_state)
        ImageView iv_select_music_state;
        @BindView(R.id.llRangeSeekBar)
        FrameLayout llRangeSeekBar;
        @BindView(R.id.child_hintview)
        View child_hintview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set when a row tap starts a download and cleared when it succeeds or fails; while it is
     * true, row and icon taps do nothing.
     */
    public boolean isDownloading = false;

    /**
     * isDownloading is true when a download begins and false when it ends.
     */
    public interface onItemClickListener {
        void onItemClick(int position, boolean isDownloading);
    }
}
