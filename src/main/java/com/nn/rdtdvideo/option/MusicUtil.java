/*
 * Adds sound effects to the editor by writing SoundInfo entries into TempVideoParams and
 * reloading. loadMusicData fills the static musicList in two steps: it fetches the sound types,
 * picks one at random, then fetches page 1 of that type's items. addAutoMusic takes one cached
 * item and replaces the whole sound list with it, first downloading the file through onDownMusic
 * when it is not on disk. addAudioFile instead appends entries built from local clips to the
 * existing list. clearAutoMusic empties both the TempVideoParams list and the undo handler's copy.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.bean.AudioClipBean;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.R;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.model.AudioMusicInfo;
import com.dalrivio.publik.model.IMusicApi;
import com.dalrivio.publik.model.MusicItems;
import com.dalrivio.publik.model.SoundInfo;
import com.dalrivio.publik.model.WebMusicInfo;
import com.dalrivio.publik.mvp.model.CloudFragmentModel;
import com.dalrivio.publik.mvp.model.MoreMusicModel;
import com.dalrivio.publik.undo.handler.EditUndoHandler;
import com.dalrivio.publik.utils.IParamHandler;
import com.dalrivio.publik.utils.SysAlertDialog;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicUtil {
    /**
     * Replaced as a whole on every successful load, so it always holds the items of the single
     * type picked last.
     */
    private static ArrayList<WebMusicInfo> musicList = new ArrayList<>();

    public static void addAutoMusic(final Context context, int position, final IVideoEditorHandler handler, final AutoVideoI autoVideoI, float mixV) {
        if (musicList.size() == 0) {
            if (autoVideoI != null) {
                autoVideoI.fail("添加音效");
            }
            return;
        }
        Random random = new Random();
        int index = position;
        // As in the MV helper, -1 draws a random index below the list size; any other value is
        // used as the index directly.
        if (position == -1) {
            index = random.nextInt(musicList.size());
        }

        final WebMusicInfo info = musicList.get(index);
        // The exists flag is refreshed from disk first, so a file deleted since the last check
        // leads to a new download.
        info.checkExists();
        if (info.exists()) {
            ArrayList<SoundInfo> infos = new ArrayList<>();
            // Start is 0 and both end and duration are the item's duration cast to int. For a
            // duration of 30000, the entry covers the timeline from 0 to 30000 and is trimmed from
            // 0 to 30000.
            AudioMusicInfo audioMusicInfo = new AudioMusicInfo(info.getLocalPath(), info.getMusicName(), 0, (int) info.getDuration(), (int) info.getDuration());
            SoundInfo soundInfo = new SoundInfo();
            soundInfo.setName(audioMusicInfo.getName());
            soundInfo.setStart(0);
            soundInfo.setEnd(audioMusicInfo.getEnd());
            soundInfo.setTrmeStart(audioMusicInfo.getStart());
            soundInfo.setTrmeEnd(audioMusicInfo.getDuration());
            soundInfo.setId(Utils.getWordId());
            soundInfo.setPath(audioMusicInfo.getPath());

            // The float volume is truncated, so 55.9 becomes a mix factor of 55.
            soundInfo.setMixFactor((int) mixV);
            infos.add(soundInfo);
            // A fresh one-element list is set, which drops any sound effects added before.
            TempVideoParams.getInstance().setSoundInfoList(infos);

            handler.reload(true);

            if (autoVideoI != null) {
                autoVideoI.success("添加音效");
            }
        } else {
            // The same index is passed so that, once the file is saved, the retry applies this
            // item.
            onDownMusic(context, index, info, handler, autoVideoI, mixV);
        }
    }

    /**
     * 清除全部音效
     *
     * @param context
     * @param handler
     */
    public static void clearAutoMusic(Context context, IVideoEditorHandler handler) {
        ArrayList<SoundInfo> infos = new ArrayList<>();
        TempVideoParams.getInstance().setSoundInfoList(infos);
        // The undo handler's music list is emptied as well, so the cleared state is not restored
        // from its copy.
        EditUndoHandler.getInstance(context).setMusicList(new ArrayList<SoundInfo>());
        handler.reload(true);
    }

    //加载音乐数据
    public static void loadMusicData(final Context context) {
        // The config is read once and captured by both callbacks below.
        UIConfiguration mUIConfig = SdkEntry.getSdkService().getUIConfig();

        CloudFragmentModel mCloudFragmentModel = new CloudFragmentModel(context, new CloudFragmentModel.CallBack<WebMusicInfo>() {
            @Override
            public void onSuccess(List<WebMusicInfo> models, int count, int pos) {
                musicList.clear();
                musicList.addAll(models);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(List models) {
            }
        });

        MoreMusicModel moreMusicModel = new MoreMusicModel(new MoreMusicModel.IMusicCallBack() {
            @Override
            public void onSound(ArrayList<String> soundTypes, ArrayList<IMusicApi> musicItems) {
                // A request is made only when both lists are non-empty; one type URL is picked at
                // random and its first page is fetched from soundUrl.
                if (soundTypes != null && soundTypes.size() > 0 && musicItems != null && musicItems.size() > 0) {
                    String type_url = null;
                    Random random = new Random();
                    int index = random.nextInt(soundTypes.size());
                    type_url = soundTypes.get(index);

                    // The results arrive in the three-argument onSuccess above. The other
                    // callbacks are empty, so a failed request leaves musicList unchanged.
                    mCloudFragmentModel.getWebData(mUIConfig.soundUrl, "cloud_music", type_url, 1);
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onRdCloudMusic(ArrayList<IMusicApi> musicItems) {

            }

            @Override
            public void onSuccess(List mSoundModels) {

            }
        });

        // Starts the chain: the type list must arrive before any music items can be fetched.
        moreMusicModel.getSoundType(mUIConfig.soundTypeUrl, "cloud_music");
    }

    /**
     * Reports a failure when info is null or has no music URL. With no network it shows a dialog
     * and reports a failure.
     * The download id is url.hashCode().
     */
    private static void onDownMusic(Context mContext, final int index, final WebMusicInfo info, final IVideoEditorHandler mHandler, final AutoVideoI autoVideoI, final float mixV) {
        if (info != null && !TextUtils.isEmpty(info.getMusicUrl())) {
            if (CoreUtils.checkNetworkInfo(mContext) == 0) {
                SysAlertDialog.showAutoHideDialog(mContext, 0,
                        R.string.please_check_network, 0);
                if (autoVideoI != null) {
                    autoVideoI.fail("添加音效");
                }
            } else {
                String url = info.getMusicUrl();
                // The download id is url.hashCode(), so a given URL always maps to the same task
                // id.
                DownLoadUtils downLoadUtils = new DownLoadUtils(mContext, url.hashCode(), url, "mp3");
                downLoadUtils.setMethod(false);
                downLoadUtils.DownFile(new IDownFileListener() {
                    @Override
                    public void onProgress(long taskId, int percent) {
                    }

                    @Override
                    public void Finished(long taskId, String result) {
                        // The download replaces the item's local file: the old path is deleted,
                        // then the result is renamed into that path, so the item's local path
                        // stays the same.
                        File oldFile = new File(info.getLocalPath());
                        File resultFile = new File(result);
                        FileUtils.deleteAll(oldFile);

                        if (resultFile.renameTo(oldFile)) {
                            // After a successful rename, checkExists makes the retried
                            // addAutoMusic take the exists branch and apply the sound.
                            info.checkExists();

                            //保存下来 再加入
                            addAutoMusic(mContext, index, mHandler, autoVideoI, mixV);
                        } else {
                            // A failed rename is handled like a cancellation and reports failure.
                            Canceled(taskId);
                        }
                    }

                    @Override
                    public void Canceled(long taskId) {
                        if (autoVideoI != null) {
                            autoVideoI.fail("添加音效");
                        }
                    }
                });
            }
        } else if (autoVideoI != null) {
            autoVideoI.fail("添加音效");
        }
    }

    /**
     * Reports nothing through AutoVideoI; a null or empty clip list returns without a reload.
     */
    public static void addAudioFile(Context mContext, IVideoEditorHandler mHandler, IParamHandler paramHandler, List<AudioClipBean> audioPlayBeans) {
        if(audioPlayBeans==null||audioPlayBeans.size()==0){
            return;
        }
        // New entries are added to the current sound list, not a new one, so earlier effects are
        // kept.
        ArrayList<SoundInfo> infos=TempVideoParams.getInstance().getSoundInfoList();

        for(AudioClipBean playBean:audioPlayBeans){
            File musicFile=playBean.getAudioFile();
            WebMusicInfo info = new WebMusicInfo();
            info.setLocalPath(musicFile.getAbsolutePath());
            info.setMusicName(musicFile.getName());
            // The duration is read from the file itself, since a local clip has no web metadata.
            info.setDuration(MusicItems.getMusicItemDuration(musicFile.getAbsolutePath()));
            info.checkExists();
            // Clips whose file does not exist are skipped without notice.
            if (info.exists()) {
                AudioMusicInfo audioMusicInfo = new AudioMusicInfo(info.getLocalPath(), info.getMusicName(), 0, (int) info.getDuration(), (int) info.getDuration());
                SoundInfo soundInfo = new SoundInfo();
                soundInfo.setName(audioMusicInfo.getName());
                soundInfo.setStart(0);
                soundInfo.setEnd(audioMusicInfo.getEnd());
                soundInfo.setTrmeStart(audioMusicInfo.getStart());
                soundInfo.setTrmeEnd(audioMusicInfo.getDuration());
                soundInfo.setId(Utils.getWordId());
                soundInfo.setPath(audioMusicInfo.getPath());
                // Each clip's own volume becomes its mix factor, unlike addAutoMusic, which uses
                // one value for all.
                soundInfo.setMixFactor(playBean.getVolumn());
                infos.add(soundInfo);
            }
        }



        TempVideoParams.getInstance().setSoundInfoList(infos);

        mHandler.reload(true);


    }


    /**
     * 获取音频文件时长
     *
     * @param audioFile 音频文件对象
     * @return 音频文件对应的时长, 毫秒单位
     */
    private static long getAudioFileVoiceTime(File audioFile) {
        // A null file, or an empty path, gives 0.
        if (audioFile == null) {
            return 0;
        }
        long voiceTime = 0;

        String voiceFileAbsolutePath = audioFile.getAbsolutePath();

        if
        (voiceFileAbsolutePath == null || voiceFileAbsolutePath.isEmpty())

        {
            return voiceTime;
        }

        MediaPlayer mp = new MediaPlayer();
        try
        {

            mp.setDataSource(voiceFileAbsolutePath);
            // prepare is synchronous here, so the duration can be read at once; MediaPlayer
            // reports it in milliseconds.
            mp.prepare();

            voiceTime = mp.getDuration();
        }
        catch(IOException e)
        {
        // After an IOException the duration stays 0 and the player is still released below.
        LogUtil.e("0.0", e.getMessage());
        }
        mp.stop();
        mp.reset();
        mp.release();

        LogUtil.e("0.0", "获取到音频时长:" + voiceTime);

        return voiceTime;
    }

}
