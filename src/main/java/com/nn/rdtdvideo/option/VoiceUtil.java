/*
 * Applies a random or chosen voice effect to the first media item of the current scene, resets it
 * to normal, or mutes the original audio. loadVoiceData fills the shared voiceList with boy, girl
 * and cartoon effects, and addAutoVoice reports failure until that list is filled. Each effect
 * change is written both to the param data's sound effect id and to the media object's music
 * filter type.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;

import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.R;
import com.dalrivio.publik.model.MusicEffectInfo;
import com.dalrivio.publik.utils.IParamHandler;

import java.util.ArrayList;
import java.util.Random;

public class VoiceUtil {
    private static String TAG = "ActionUtil";
    /**
     * Candidates for the random voice change; loadVoiceData fills it only while it is empty, so
     * repeated loads add no duplicates.
     */
    private static ArrayList<MusicEffectInfo> voiceList = new ArrayList<>();

    /**
     * 随机变声
     *
     * @param mContext
     * @param editorHandler
     * @param voiceType0
     * @param paramHandler
     * @param mAutoVideoI
     */
    public static void addAutoVoice(Context mContext, IVideoEditorHandler editorHandler,
                                    int voiceType0, IParamHandler paramHandler, AutoVideoI mAutoVideoI) {
        // The list must be non-empty even when voiceType0 overrides the pick, because the random
        // draw happens first.
        if (voiceList.size() == 0) {
            if (mAutoVideoI != null) {
                mAutoVideoI.fail("随机变声");
            }
            return;
        }
        Random random = new Random();
        int randomp = random.nextInt(voiceList.size());
        MusicEffectInfo info = voiceList.get(randomp);

        // A voiceType0 of 1 forces the boy filter and 2 the girl filter; any other value keeps the
        // random pick, e.g. 0 with three loaded effects gives boy, girl or cartoon.
        if (voiceType0 == 1) {
            String[] items = mContext.getResources().getStringArray(R.array.vepub_music_filter_titles);
            info = new MusicEffectInfo(items[2], MusicFilterType.MUSIC_FILTER_BOY.ordinal());
        } else if (voiceType0 == 2) {
            String[] items = mContext.getResources().getStringArray(R.array.vepub_music_filter_titles);
            info = new MusicEffectInfo(items[3], MusicFilterType.MUSIC_FILTER_GIRL.ordinal());
        }

        // The enum ordinal is stored as the id, and the same int is passed to
        // MusicFilterType.valueOf below to get the filter type back.
        paramHandler.getParamData().setSoundEffectId(info.getTypeId());
        // mContext must be a VideoQuickBaseActivity; only the first media item of the current
        // scene gets the filter.
        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) mContext;

        // 获取第一个
        MediaObject mediaObject = activity.getScene(activity.getCurrentIndex()).getAllMedia().get(0);
        if (mediaObject != null)
            mediaObject.setMusicFilterType(MusicFilterType.valueOf(info.getTypeId()));
        editorHandler.reload(true);
        if (mAutoVideoI != null) {
            mAutoVideoI.success("随机变声");
        }
    }


    /**
     * Resets to the normal filter in the same two places as addAutoVoice, but does not reload the
     * editor.
     */
    public static void clearAutoVoice(Context mContext, IParamHandler paramHandler) {
        MusicEffectInfo info = new MusicEffectInfo("正常",
                MusicFilterType.MUSIC_FILTER_NORMAL.ordinal());

        paramHandler.getParamData().setSoundEffectId(info.getTypeId());
        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) mContext;
        // 获取第一个
        MediaObject mediaObject = activity.getScene(activity.getCurrentIndex()).getAllMedia().get(0);
        if (mediaObject != null)
            mediaObject.setMusicFilterType(MusicFilterType.valueOf(info.getTypeId()));

    }

    /**
     * Titles at indexes 2, 3 and 5 name the boy, girl and cartoon effects, so the array needs at
     * least six entries.
     */
    public static void loadVoiceData(Context mContext) {
        if (voiceList.size() == 0) {
            String[] items = mContext.getResources().getStringArray(R.array.vepub_music_filter_titles);
            voiceList.add(new MusicEffectInfo(items[2], MusicFilterType.MUSIC_FILTER_BOY.ordinal()));
            voiceList.add(new MusicEffectInfo(items[3], MusicFilterType.MUSIC_FILTER_GIRL.ordinal()));
            voiceList.add(new MusicEffectInfo(items[5], MusicFilterType.MUSIC_FILTER_CARTOON.ordinal()));
        }
    }

    /**
     * 去原声
     */
    public static void removeVideoVoice(IVideoEditorHandler editorHandler, IParamHandler paramHandler, AutoVideoI mAutoVideoI) {
        // A mix factor of 0 is set in both the param data and the editor video; no reload is
        // issued here.
        paramHandler.getParamData().setFactor(0);
        editorHandler.getEditorVideo().setOriginalMixFactor(0);
        if (mAutoVideoI != null) {
            mAutoVideoI.success("去视频原声音");
        }
    }
}
