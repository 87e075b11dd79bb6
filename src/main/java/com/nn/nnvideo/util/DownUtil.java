/*
 * Downloads a batch of remote videos and audio clips and reports once every one is saved. Each
 * download starts at once through BBCUtil.downloadFile. Each success adds its file to an instance
 * list and compares both list sizes with the expected counts, and the success that fills both
 * calls the result callback. Counts and lists are instance state reset at the start of each call,
 * so one instance tracks one batch at a time. The lists passed to the callback are the same
 * objects a later call clears.
 */
package com.nn.nnvideo.util;

import android.content.Context;

import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.bean.good.GoodsVideoAudioBean;
import com.nn.nnvideo.myinterface.DownVideoAudioI;
import com.nn.nnvideo.myinterface.DownloadI;
import com.nn.nnvideo.myinterface.DownloadSourceI;
import com.nn.rdtdvideo.bean.AudioClipBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownUtil {
    private int videoNum = 0;
    private int audioNum = 0;
    private List<File> videoFileList = new ArrayList<>();
    private List<AudioClipBean> audioFileList = new ArrayList<>();

    /**
     * A failed download only shows a toast, so its list never reaches the expected count and the
     * result callback is not called for that batch.
     */
    public void downVideoAudio(Context context, List<String> videoList, List<GoodsVideoAudioBean.AudioClipBean> audioList, DownVideoAudioI downVideoAudioI){
        videoNum=0;
        audioNum=0;
        videoFileList.clear();
        audioFileList.clear();
        if ((videoList==null||videoList.isEmpty())&&(audioList==null||audioList.isEmpty())){
            if (downVideoAudioI!=null){
                downVideoAudioI.downResult(videoFileList,audioFileList);
            }
            return;
        }
        if (videoList!=null){
            // The result fires only when both lists reach their expected counts. With no videos
            // and no audio, no download starts, so the result fires at once with empty lists.
            videoNum = videoList.size();
            for (String s:videoList){
                BBCUtil.downloadFile(context, s, true, new DownloadI() {
                    @Override
                    public void downloadSuccess(File file) {
                        videoFileList.add(file);
                        LogUtil.d("0.0","回调保存成功："+(videoNum==videoFileList.size())+","+(audioNum==audioFileList.size()));
                        if (videoNum==videoFileList.size()&&audioNum==audioFileList.size()){
                            if (downVideoAudioI!=null){
                                downVideoAudioI.downResult(videoFileList,audioFileList);
                            }
                        }
                    }

                    @Override
                    public void downloadFail() {
                        ToastUtil.show(context,"资源下载失败");
                    }
                });
            }
        }

        if (audioList!=null){
            audioNum = audioList.size();
            for (GoodsVideoAudioBean.AudioClipBean audioClipBean:audioList){
                BBCUtil.downloadFile(context, audioClipBean.getAudioUrl(), true, new DownloadI() {
                    @Override
                    public void downloadSuccess(File file) {
                        // Each saved clip is rebuilt as the editing module's AudioClipBean,
                        // carrying over the file, the volume and the word-audio flag from the
                        // source entry.
                        AudioClipBean audioClipBean1 = new AudioClipBean();
                        audioClipBean1.setAudioFile(file);
                        audioClipBean1.setVolumn(audioClipBean.getVolumn());
                        audioClipBean1.setIfWordAudio(audioClipBean.isIfWordAudio());
                        audioFileList.add(audioClipBean1);
                        LogUtil.d("0.0","回调保存成功："+(videoNum==videoFileList.size())+","+(audioNum==audioFileList.size()));

                        if (videoNum==videoFileList.size()&&audioNum==audioFileList.size()){
                            if (downVideoAudioI!=null){
                                downVideoAudioI.downResult(videoFileList,audioFileList);
                            }
                        }
                    }

                    @Override
                    public void downloadFail() {
                        ToastUtil.show(context,"资源下载失败");
                    }
                });
            }
        }
    }

    /**
     * Only the video counter and list are reset. audioNum and audioFileList keep whatever an
     * earlier downVideoAudio on this instance left, and their sizes must match for the result to
     * fire. A null list starts nothing and calls no callback.
     */
    public void downLiveSource(Context context, List<String> videoList, DownloadSourceI downloadSourceI){
        videoNum=0;
        videoFileList.clear();
        if (videoList!=null){
            videoNum = videoList.size();
            for (String s:videoList){
                BBCUtil.downloadFile(context, s, true, new DownloadI() {
                    @Override
                    public void downloadSuccess(File file) {
                        videoFileList.add(file);
                        LogUtil.d("0.0","回调保存成功："+(videoNum==videoFileList.size()));
                        // With three videos, the first two successes report progress as (1, 3) and
                        // (2, 3), and the third reports the whole list.
                        if (videoNum==videoFileList.size()&&audioNum==audioFileList.size()){
                            if (downloadSourceI!=null){
                                downloadSourceI.downloadSourceResult(videoFileList);
                            }
                        }else{
                            if (downloadSourceI!=null){
                                downloadSourceI.downloadSourceIng(videoFileList.size(),videoNum);
                            }
                        }
                    }

                    @Override
                    public void downloadFail() {
                        // A failure only shows a toast, so progress stops short and the result is
                        // never reported.
                        ToastUtil.show(context,"资源下载失败");
                    }
                });
            }
        }
    }
}
