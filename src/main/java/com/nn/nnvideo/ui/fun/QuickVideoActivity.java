/*
 * Builds a preview from scenes held by the base class, starting with the intent's video, and
 * rebuilds mVirtualVideo in reload whenever the SDK calls back through the editor interfaces.
 * Presenter requests fired in initData and by the buttons come back through update, which
 * dispatches on the notice string. A one-click run keeps its state in making, answers and issuing
 * until endMaking clears it. A material request sets wantMaterial, so the next options notice
 * triggers a download, whose files downResult turns into new scenes and sounds. Sounds and
 * stickers are read from the shared TempVideoParams instance.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.fun.CanvasImgAdapter;
import com.nn.nnvideo.adapter.fun.MusicVoiceAdapter;
import com.nn.nnvideo.bean.CanvasBean;
import com.nn.nnvideo.bean.good.GoodsVideoAudioBean;
import com.nn.nnvideo.model.VideoModel;
import com.nn.nnvideo.myinterface.DownVideoAudioI;
import com.nn.nnvideo.presenter.VideoPresenter;
import com.nn.nnvideo.util.DownUtil;
import com.nn.nnvideo.widget.dialog.PersonaliteyDialog;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.RdtdVideoApp;
import com.nn.rdtdvideo.RdtdVideoUtil;
import com.nn.rdtdvideo.VideoActionUtil;
import com.nn.rdtdvideo.VideoOptionBean;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.nn.rdtdvideo.bean.AudioClipBean;
import com.nn.rdtdvideo.bean.TextStyleBean;
import com.nn.rdtdvideo.option.BackgroundUtil;
import com.nn.rdtdvideo.option.MusicUtil;
import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.listener.IEffectHandler;
import com.dalrivio.publik.model.SoundInfo;
import com.dalrivio.publik.model.StickerInfo;
import com.dalrivio.publik.model.WebMusicInfo;
import com.dalrivio.publik.utils.IParamHandler;
import com.dalrivio.publik.utils.ParamData;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * The one-click video editor (action RdtdVideoUtil.ACTION_QUICK_VIDEO, extras videoPath and an
 * optional goodsId). It previews the scenes through the SDK's VirtualVideo; the options sheet runs
 * the chosen options (or an automatic choice) with the copy as title and the server's ending copy,
 * and opens the canvas and sound-effect pickers. The good's material replaces the scenes and adds
 * its voice-over (in place of an earlier one) and music; reset clears every option; export goes
 * through the SDK, and the good's clip is then saved with the server.
 */
public class QuickVideoActivity extends VideoQuickBaseActivity<VideoPresenter>
        implements IVideoEditorHandler, IParamHandler, IEffectHandler, DownVideoAudioI,
        PersonaliteyDialog.OnPersonaliteyListener {
    private static final String TAG = "QuickVideoActivity";
    /**
     * Request code for the system picture picker, matched in onActivityResult.
     */
    private static final int REQ_LOCAL_CANVAS = 1;
    /** clipEditType of the copy's material: clips, voice-over and music. */
    private static final int CLIP_EDIT_ALL = 1;

    private VirtualVideoView vv_player;
    private FrameLayout fl_words;
    private TextView tv_top_tip, tv_edit_state;
    private EditText et_copy;
    private View ll_canvas, ll_music;

    /**
     * Final, so getEditorVideo and export always hand the SDK the same object that reload resets
     * and fills.
     */
    private final VirtualVideo mVirtualVideo = new VirtualVideo();
    private final ParamData mParamData = new ParamData();
    /**
     * Replaced by a copy in updateEffects and read by reload on each rebuild.
     */
    private ArrayList<EffectInfo> mEffectInfos = new ArrayList<>();
    /**
     * Null until the SDK calls changeFilterLookup; reload passes whatever is held to changeFilter.
     */
    private VisualFilterConfig mFilterConfig;

    /**
     * When empty, the copy drives the material requests; when it is a numeric id, the exported
     * clip is also saved with the server.
     */
    private String goodsId;
    /** The options the server offers, and those the sheet shows. */
    private final List<VideoOptionBean> serverOptions = new ArrayList<>();
    private final List<VideoOptionBean> sheetOptions = VideoActionUtil.getVideoOptionList();
    /**
     * Null until takeOptions receives a bean; it is passed to autoVideo as the run's ending copy.
     */
    private List<TextStyleBean> endingCopy;
    /**
     * Set by reqMaterial and cleared by the next options notice or by "Error", so only an answer
     * the user asked for leads to a download.
     */
    private boolean wantMaterial;
    /** Whether the material asked for is only the copy's voice-over; the voice-over's file in the sounds. */
    private boolean voiceOnly;
    /**
     * Null before the first voice-over, and equals(null) is false, so the first replacement
     * removes nothing.
     */
    private String voicePath;
    /**
     * Made on first tap, so it is built with sheetOptions as they stand then; takeOptions
     * refreshes its list after later changes.
     */
    private PersonaliteyDialog personaliteyDialog;
    private CanvasImgAdapter canvasAdapter;
    private MusicVoiceAdapter musicAdapter;

    /** The one-click run: its options and the answers so far. */
    private List<VideoOptionBean> making;
    private final List<String> answers = new ArrayList<>();
    /** While autoVideo issues the options their count is not final (a canvas may join). */
    private boolean issuing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_video;
    }

    @Override
    public void initView() {
        initTitleBar(true, getString(R.string.quick_video_title));
        vv_player = findViewById(R.id.vv_player);
        fl_words = findViewById(R.id.fl_words);
        tv_top_tip = findViewById(R.id.tv_top_tip);
        tv_edit_state = findViewById(R.id.tv_edit_state);
        et_copy = findViewById(R.id.et_copy);
        ll_canvas = findViewById(R.id.ll_canvas);
        ll_music = findViewById(R.id.ll_music);

        // The new copy lands in et_copy when the "reqWriting" notice arrives.
        findViewById(R.id.tv_change_copy).setOnClickListener(v -> presenter.reqWriting());
        // the sheet opens once the server's options are in (or could not be had)
        findViewById(R.id.tv_personality).setEnabled(false);
        findViewById(R.id.tv_personality).setOnClickListener(v -> {
            if (personaliteyDialog == null) {
                personaliteyDialog = new PersonaliteyDialog(this, sheetOptions, this);
            }
            personaliteyDialog.show();
            // Called after show so the sheet reflects whether a run is in progress each time it
            // opens.
            personaliteyDialog.setMaking(making != null);
        });
        findViewById(R.id.tv_material).setOnClickListener(v -> reqMaterial(false));
        findViewById(R.id.tv_copy_audio).setOnClickListener(v -> reqMaterial(true));
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            VideoActionUtil.clearVideo(this, this, this, this);
            tv_edit_state.setText(R.string.quick_video_reset_done);
        });
        // Type and extension go together: 1 writes an .mp4, 2 writes a .gif.
        findViewById(R.id.tv_export).setOnClickListener(v -> export(1, ".mp4"));
        findViewById(R.id.tv_export_gif).setOnClickListener(v -> export(2, ".gif"));

        RecyclerView rv_canvas = findViewById(R.id.rv_canvas);
        rv_canvas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; update fills it when "reqVideoDetails" answers.
        canvasAdapter = new CanvasImgAdapter(this, null);
        // onCanvas gets adapter positions, where 0 and 1 are fixed entries and the server's
        // canvases start at 2.
        canvasAdapter.setOnItemClickListener(this::onCanvas);
        rv_canvas.setAdapter(canvasAdapter);

        RecyclerView rv_music = findViewById(R.id.rv_music);
        rv_music.setLayoutManager(new LinearLayoutManager(this));
        musicAdapter = new MusicVoiceAdapter(this, null);
        musicAdapter.setOnItemClickListener((position, loading) -> {
            if (loading) {
                tv_edit_state.setText(R.string.quick_video_music_loading);
            } else {
                // the adapter keeps the downloaded file only after telling its listener
                tv_edit_state.post(() -> tv_edit_state.setText(musicAdapter.getMusic() != null
                        ? R.string.quick_video_music_ready : R.string.quick_video_pick_music));
            }
        });
        rv_music.setAdapter(musicAdapter);
        findViewById(R.id.tv_music_sure).setOnClickListener(v -> addMusic());
    }

    @Override
    public void initPresenter() {
        presenter = new VideoPresenter(this, VideoModel.class);
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra(RdtdVideoUtil.EXTRA_GOODS_ID);
        try {
            Scene scene = VirtualVideo.createScene();
            // A path the SDK rejects ends the activity here, before any request is sent or the
            // edit state is touched.
            scene.addMedia(new MediaObject(this, getIntent().getStringExtra(RdtdVideoUtil.EXTRA_VIDEO_PATH)));
            // The base class's scene list is what reload reads, so the preview starts from this
            // one clip.
            getSceneList().add(scene);
        } catch (InvalidArgumentException e) {
            ToastUtil.show(this, R.string.quick_video_no_video);
            finish();
            return;
        }
        // a new edit: nothing of an earlier one stays in the SDK's edit state
        VideoActionUtil.clearVideo(this, this, this, this);
        VideoActionUtil.loadResInfo(this);
        presenter.reqVideoTopTip();
        presenter.reqWriting();
        // A plain video asks for the options alone; a good asks for its material, whose answer
        // also carries options and is handled the same way in update.
        if (BaseLangUtil.isEmpty(goodsId)) {
            presenter.reqVideoOption();
        } else {
            presenter.reqGoodVideoAndAudio(goodsId);
        }
    }

    @Override
    public FrameLayout getMLinearWords() {
        return fl_words;
    }

    @Override
    public void update(Observable o, Object arg) {
        VideoModel model = presenter.model;
        if ("reqVideoTopTip".equals(arg)) {
            tv_top_tip.setText(model.getTopTipStr());
        } else if ("reqWriting".equals(arg)) {
            et_copy.setText(model.getContent());
        } else if ("reqVideoOption".equals(arg) || "reqGoodVideoAndAudio".equals(arg) || "reqAudioOption".equals(arg)) {
            takeOptions(model.getVideoAudioBean());
            findViewById(R.id.tv_personality).setEnabled(true);
            if (wantMaterial) {
                wantMaterial = false;
                downMaterial(model.getVideoAudioBean());
            }
        } else if ("reqVideoDetails".equals(arg)) {
            // onCanvas later indexes this same model list, offset by the two fixed entries.
            canvasAdapter.setData(model.getList());
            canvasAdapter.notifyDataSetChanged();
        } else if ("reqMusicVoice".equals(arg)) {
            musicAdapter.setData(model.getVideoAllBeanList());
            musicAdapter.notifyDataSetChanged();
        } else if ("reqSaveVideoClip".equals(arg)) {
            ToastUtil.show(this, R.string.quick_video_saved);
        } else if ("Error".equals(arg)) {
            // The sheet is enabled even on failure so it cannot stay locked, and a pending
            // material request is dropped so a later options notice does not start an unasked
            // download.
            findViewById(R.id.tv_personality).setEnabled(true);
            wantMaterial = false;
        }
    }

    /** The server's options, as VideoOptionBeans, in place of the sheet's of the same type (keeping its tick). */
    private void takeOptions(GoodsVideoAudioBean bean) {
        // With no bean, nothing changes, not even endingCopy.
        if (bean == null) {
            return;
        }
        // Taken before the option list is checked, so an answer without options still updates the
        // ending copy.
        endingCopy = bean.getEndingCopywriting();
        if (bean.getVideoManiList() == null) {
            return;
        }
        // Cleared only when a new list arrives, so an automatic run uses the latest server
        // options.
        serverOptions.clear();
        for (GoodsVideoAudioBean.VideoOption o : bean.getVideoManiList()) {
            VideoOptionBean option = new VideoOptionBean(o.getType(), o.getSubType(), o.getOptionTitle(), o.getFitlerStrong(),
                    o.getVoiceSpeed(), o.getWordTitle(), o.getSubStr(), o.getVolumn(), o.getTranStrong());
            serverOptions.add(option);
            // Matched by option type: if the sheet has type X ticked, the server's X takes its
            // slot and keeps the tick, while a type the sheet lacks is appended.
            VideoOptionBean same = VideoActionUtil.getOptionByType(sheetOptions, option.getOptionType());
            if (same == null) {
                sheetOptions.add(option);
            } else {
                option.setIfSelect(same.isIfSelect());
                sheetOptions.set(sheetOptions.indexOf(same), option);
            }
        }
        if (personaliteyDialog != null) {
            // Refreshes the open sheet's list so it shows the replaced and added entries.
            personaliteyDialog.<RecyclerView>findViewById(R.id.rv_style).getAdapter().notifyDataSetChanged();
        }
    }

    // ---- one click ----

    @Override
    public void onYjcp(List<VideoOptionBean> ticked) {
        // A second tap during a run is ignored until endMaking clears making.
        if (making != null) {
            return;
        }
        // With nothing ticked, the automatic choice from the server's options is used; otherwise a
        // copy is taken, so later ticks on the sheet do not change this run.
        making = ticked.isEmpty() ? VideoActionUtil.getAutoOptionList(serverOptions, null) : new ArrayList<>(ticked);
        answers.clear();
        personaliteyDialog.setMaking(true);
        tv_edit_state.setText(R.string.quick_video_making);
        // The button listener's message ends the run as a timeout; runOnUiThread puts that ending
        // on the main thread, where the views are changed.
        VideoActionUtil.addBtnListener(msg -> runOnUiThread(() -> endMaking(false)));
        // While autoVideo is still issuing options, answer only records lines. Example: if all
        // three of three options answer during the call, answer never ends the run, and the check
        // after the call does.
        issuing = true;
        VideoActionUtil.autoVideo(this, making, et_copy.getText().toString().trim(), endingCopy, this, this, this,
                new AutoVideoI() {
                    @Override
                    public void success(String msg) {
                        answer(msg + " ✓");
                    }

                    @Override
                    public void fail(String msg) {
                        answer(msg + " ✗");
                    }

                    @Override
                    public void downFile(int progress) {
                    }
                });
        issuing = false;
        // making is checked again because a timeout may already have ended the run during the
        // call.
        if (making != null && answers.size() >= making.size()) {
            endMaking(true);
        }
    }

    private void answer(String line) {
        // Answers that come in after a timeout are dropped.
        if (making == null) {
            return;
        }
        answers.add(line);
        tv_edit_state.setText(TextUtils.join("\n", answers));
        // The count is compared only once issuing is over, because the run's size can still grow
        // while autoVideo is issuing.
        if (!issuing && answers.size() >= making.size()) {
            endMaking(true);
        }
    }

    /** The run is over: all options answered, or the button's wait ran out. */
    private void endMaking(boolean answered) {
        // Guards against a run being ended twice, for example by a timeout followed by a last
        // answer.
        if (making == null) {
            return;
        }
        // Cleared first, so any answer arriving from here on sees the run as over.
        making = null;
        VideoActionUtil.removeBtnListener();
        if (personaliteyDialog != null) {
            personaliteyDialog.setMaking(false);
        }
        // The outcome line goes above the collected answers.
        answers.add(0, getString(answered ? R.string.quick_video_made : R.string.quick_video_timeout));
        tv_edit_state.setText(TextUtils.join("\n", answers));
    }

    // ---- canvas and sound effects ----

    @Override
    public void onAddCanvas() {
        // The canvas and sound panels take turns; opening one hides the other.
        ll_music.setVisibility(View.GONE);
        ll_canvas.setVisibility(View.VISIBLE);
        presenter.reqVideoDetails(false);
    }

    private void onCanvas(int position) {
        // Position 0 clears the canvas, 1 opens the picker, and 2 onward map to list index
        // position - 2, so position 2 is the first server canvas.
        if (position == 0) {
            BackgroundUtil.clearAutoBackground(this, this, this);
            return;
        }
        if (position == 1) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, REQ_LOCAL_CANVAS);
            return;
        }
        List<CanvasBean> list = presenter.model.getList();
        CanvasBean bean = list.get(position - 2);
        for (CanvasBean b : list) {
            // Only the tapped canvas stays marked in the shared model list.
            b.setSelect(b == bean);
        }
        canvasAdapter.notifyDataSetChanged();
        // A bean of type 4 is sent as subType 2 with its content; any other type is sent as
        // subType 3 with its URL.
        boolean colour = bean.getType() == 4;
        applyCanvas(colour ? 2 : 3, colour ? bean.getContent() : bean.getUrl());
    }

    /** subType as BackgroundUtil takes it: 1 a picture file, 2 a colour, 3 a picture's address. */
    private void applyCanvas(int subType, String subStr) {
        // A fresh single canvas option each time; its outcome goes to the state line and is not
        // counted as a one-click answer.
        VideoOptionBean canvas = new VideoOptionBean(VideoActionUtil.OPTION_TYPE_HUABU, getString(R.string.quick_video_canvas));
        canvas.setSubType(subType);
        canvas.setSubStr(subStr);
        VideoActionUtil.autoVideoCanvas(this, canvas, et_copy.getText().toString().trim(), this, this, this, new AutoVideoI() {
            @Override
            public void success(String msg) {
                tv_edit_state.setText(msg + " ✓");
            }

            @Override
            public void fail(String msg) {
                tv_edit_state.setText(msg + " ✗");
            }

            @Override
            public void downFile(int progress) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content address, is ignored.
        if (requestCode == REQ_LOCAL_CANVAS && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyPicture(data.getData());
            if (file != null) {
                applyCanvas(1, file.getAbsolutePath());
            }
        }
    }

    /** The picked picture as a file of this app's (a content address can't be read by path). */
    private File copyPicture(Uri uri) {
        // A timestamp in the name gives each pick its own file in the cache directory.
        File file = new File(getCacheDir(), "canvas_" + System.currentTimeMillis());
        // try-with-resources closes both streams whether the copy succeeds or fails.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            LogUtil.e(TAG, "local canvas: " + e);
            ToastUtil.show(this, R.string.quick_video_canvas_failed);
            return null;
        }
    }

    @Override
    public void onAddMusic() {
        ll_canvas.setVisibility(View.GONE);
        ll_music.setVisibility(View.VISIBLE);
        // The sound list is fetched each time the panel opens and shown when "reqMusicVoice"
        // answers.
        presenter.reqMusicVoice(false);
    }

    /** The checked sound effect joins the sounds at its volume. */
    private void addMusic() {
        // Null until a sound has been downloaded and checked in the adapter.
        WebMusicInfo music = musicAdapter.getMusic();
        if (music == null) {
            ToastUtil.show(this, R.string.quick_video_pick_music);
            return;
        }
        // Stops the adapter's own playback before the sound is added to the video.
        musicAdapter.onPlayerPause();
        AudioClipBean clip = new AudioClipBean();
        // The clip uses the downloaded local file at the volume set in the adapter.
        clip.setAudioFile(new File(music.getLocalPath()));
        clip.setVolumn(musicAdapter.getVolumn());
        MusicUtil.addAudioFile(this, this, this, Collections.singletonList(clip));
        ll_music.setVisibility(View.GONE);
        tv_edit_state.setText(getString(R.string.quick_video_music_added, music.getMusicName()));
    }

    // ---- the good's material ----

    /** @param copyAudio only the copy's voice-over, else the good's (or the copy's) clips and sound */
    private void reqMaterial(boolean copyAudio) {
        String copy = et_copy.getText().toString().trim();
        // The copy is required for the voice-over alone, or when there is no good; with a good, an
        // empty copy still lets the good's clips be fetched.
        if ((copyAudio || BaseLangUtil.isEmpty(goodsId)) && BaseLangUtil.isEmpty(copy)) {
            ToastUtil.show(this, R.string.quick_video_no_copy);
            return;
        }
        // wantMaterial makes the next options notice start the download, and voiceOnly picks the
        // message shown when it ends.
        wantMaterial = true;
        voiceOnly = copyAudio;
        if (copyAudio) {
            presenter.reqAudioOption(copy);
        } else if (!BaseLangUtil.isEmpty(goodsId)) {
            presenter.reqGoodVideoAndAudio(goodsId);
        } else {
            presenter.reqAudioMustOption(copy, CLIP_EDIT_ALL);
        }
    }

    /**
     * Gathers the good's clip URLs and, in order, its single audio object followed by the audio
     * list; any missing part is skipped.
     */
    private void downMaterial(GoodsVideoAudioBean bean) {
        List<String> videos = new ArrayList<>();
        List<GoodsVideoAudioBean.AudioClipBean> audios = new ArrayList<>();
        if (bean != null) {
            if (bean.getGoodsImgClipList() != null) {
                for (GoodsVideoAudioBean.VideoClipBean clip : bean.getGoodsImgClipList()) {
                    videos.add(clip.getVideoUrl());
                }
            }
            if (bean.getAudioObject() != null) {
                audios.add(bean.getAudioObject());
            }
            if (bean.getAudioUrlList() != null) {
                audios.addAll(bean.getAudioUrlList());
            }
        }
        // With nothing to fetch, no download starts; wantMaterial was already cleared in update.
        if (videos.isEmpty() && audios.isEmpty()) {
            ToastUtil.show(this, R.string.quick_video_no_material);
            return;
        }
        tv_edit_state.setText(R.string.quick_video_material_loading);
        // The download reports back through downResult, since this activity is the
        // DownVideoAudioI.
        new DownUtil().downVideoAudio(this, videos, audios, this);
    }

    @Override
    public void downResult(List<File> fileList, List<AudioClipBean> beanList) {
        // A copy of the downloaded files becomes the new scenes.
        VideoActionUtil.createNewVideoScene(this, this, new ArrayList<>(fileList));
        for (AudioClipBean bean : beanList) {
            if (bean.isIfWordAudio()) {
                // a new voice-over takes the place of the earlier one
                String earlier = voicePath;
                TempVideoParams.getInstance().getSoundInfoList().removeIf(sound -> sound.getPath().equals(earlier));
                voicePath = bean.getAudioFile().getAbsolutePath();
            }
        }
        // The whole batch, voice-over included, joins the sounds only after the earlier voice-over
        // has been removed.
        MusicUtil.addAudioFile(this, this, this, new ArrayList<>(beanList));
        tv_edit_state.setText(voiceOnly ? R.string.quick_video_voice_done : R.string.quick_video_material_done);
    }

    // ---- export ----

    /** @param type the SDK's export type: 1 a video (asks first), 2 a GIF (asks about the logo) */
    private void export(int type, String extension) {
        // Stops playback before the SDK exports.
        pause();
        String dir = ((RdtdVideoApp) getApplication()).getCustomPath();
        // Uses the app's custom path when one is set, otherwise the internal files directory, with
        // a timestamped name and the given extension.
        File out = new File(dir != null ? new File(dir) : getFilesDir(), "nnvideo_" + System.currentTimeMillis() + extension);
        SdkEntry.exportVideo(this, type, mVirtualVideo, out.getAbsolutePath(), (result, path) -> {
            // Any result other than 0 counts as a failure, and nothing is saved.
            if (result != 0) {
                ToastUtil.show(this, R.string.quick_video_export_failed);
                return;
            }
            tv_edit_state.setText(getString(R.string.quick_video_exported, path));
            // Only a numeric good id is sent, because reqSaveVideoClip takes an int.
            if (!BaseLangUtil.isEmpty(goodsId) && BaseLangUtil.isNumericStr(goodsId)) {
                presenter.reqSaveVideoClip(Integer.parseInt(goodsId));
            }
        });
    }

    // ---- the SDK's editor contract ----

    @Override
    public void pause() {
        vv_player.pause();
    }

    /** Builds the preview again from the scenes, the filter, the effects, the sounds and the stickers. */
    @Override
    public void reload(boolean onlyMusic) {
        // reset and then re-adding everything makes the preview match the current state. onlyMusic
        // does not narrow this: every part is added again, and build comes last.
        mVirtualVideo.reset();
        for (Scene scene : getSceneList()) {
            mVirtualVideo.addScene(scene);
        }
        mVirtualVideo.changeFilter(mFilterConfig);
        for (EffectInfo effect : mEffectInfos) {
            mVirtualVideo.addEffect(effect);
        }
        for (SoundInfo sound : TempVideoParams.getInstance().getSoundInfoList()) {
            try {
                // One sound that fails is logged and skipped, so the rest still play.
                Music music = VirtualVideo.createMusic(sound.getPath());
                // SoundInfo holds milliseconds and Music takes seconds, hence ms2s on every bound.
                music.setTimeRange(Utils.ms2s(sound.getTrmeStart()), Utils.ms2s(sound.getTrmeEnd()));
                music.setTimelineRange(Utils.ms2s(sound.getStart()), Utils.ms2s(sound.getEnd()));
                music.setMixFactor(sound.getMixFactor());
                mVirtualVideo.addMusic(music);
            } catch (InvalidArgumentException e) {
                LogUtil.e(TAG, "sound " + sound.getPath() + ": " + e);
            }
        }
        for (StickerInfo sticker : TempVideoParams.getInstance().getSpecial()) {
            // Each sticker's caption objects go into the video as subtitles.
            for (CaptionLiteObject overlay : sticker.getList()) {
                mVirtualVideo.addSubtitle(overlay);
            }
        }
        mVirtualVideo.build(vv_player);
    }

    @Override
    public int getDuration() {
        // The player reports seconds, while the SDK's contract uses milliseconds.
        return Utils.s2ms(vv_player.getDuration());
    }

    @Override
    public int getCurrentPosition() {
        return Utils.s2ms(vv_player.getCurrentPosition());
    }

    @Override
    public VirtualVideo getEditorVideo() {
        return mVirtualVideo;
    }

    @Override
    public void changeFilterLookup(VisualFilterConfig config, int position, String groupId) {
        // The filter is only stored; it takes effect at the next reload, and position and groupId
        // are not used.
        mFilterConfig = config;
    }

    /** An MV brings no music of its own into this preview, so there is none to take out. */
    @Override
    public void removeMvMusic(boolean remove) {
    }

    @Override
    public ParamData getParamData() {
        return mParamData;
    }

    @Override
    public ArrayList<EffectInfo> getEffectInfos() {
        return mEffectInfos;
    }

    @Override
    public void updateEffects(ArrayList<EffectInfo> effects) {
        // A copy is kept, so later changes to the caller's list do not reach reload.
        mEffectInfos = new ArrayList<>(effects);
    }

    @Override
    protected void onDestroy() {
        // Only a running one-click run still has a button listener registered; endMaking has
        // already removed it otherwise.
        if (making != null) {
            VideoActionUtil.removeBtnListener();
        }
        musicAdapter.onCancle();
        if (personaliteyDialog != null) {
            // Dismissing the sheet before the activity goes avoids leaving its window behind.
            personaliteyDialog.dismiss();
        }
        super.onDestroy();
    }
}
