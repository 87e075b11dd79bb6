/*
 * Re-encodes a video to a smaller size through the video SDK and estimates how large the result
 * will be. All settings live in static fields that every call shares. export first derives the
 * output frame size from the source aspect ratio, then pushes size, bitrate and frame rate into
 * the SDK configuration. It then starts compression with a callback that shows progress, asks
 * before cancelling, closes its dialogs and hands the saved path to the listener.
 */
package com.nn.nnvideo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.nn.nnvideo.ui.fun.MaterialDetailsActivity;
import com.alvaza.models.MediaObject;
import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.SdkService;
import com.dalrivio.api.manager.CompressConfiguration;
import com.dalrivio.api.manager.VideoMetadataRetriever;
import com.dalrivio.lite.api.ICompressVideoCallback;
import com.dalrivio.lite.api.SdkEntry;
import com.dalrivio.publik.ui.HorizontalProgressDialog;
import com.dalrivio.publik.utils.PathUtils;
import com.dalrivio.publik.utils.RUtils;
import com.dalrivio.publik.utils.SysAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CompressVideoUtil {
    private static int imgResotion;

    private static int oldImgResotion;
    /**
     * 新宽度
     */
    private static int mNewWidth = 480;
    /**
     * 新高度
     */
    private static int mNewHeight = 640;
    private static float oldBitRate;
    private static float mNewBit = .85f;
    /**
     * 新帧率
     */
    private static int frameRate = 24;
    private static int oldFrameRate;
    private static float mAudio ;

    /**
     * Sets the short side to resotion and scales the long side by the aspect ratio. For example,
     * 960x480 at 720 gives ratio 2, so the output is 1440x720. A portrait 720x1280 gives ratio
     * 0.5625, so the output is 720x1280. A square source takes the else branch and ends up
     * resotion by resotion.
     */
    private static void applySize(MediaObject mediaObject,int resotion) {
        imgResotion = resotion;
        float radio = mediaObject.getWidth()/(mediaObject.getHeight()*1.0f);
        if (radio >1){
            mNewHeight = resotion;
            mNewWidth = (int) (radio*resotion);
        }else{
            mNewWidth = resotion;
            mNewHeight =(int) (resotion/radio);
        }
    }

    //文件的真是大小
    public static float getNewSize(Context context,MediaObject mediaObject){
        VideoMetadataRetriever mVideoMetadataRetriever = new VideoMetadataRetriever();
        mVideoMetadataRetriever.setDataSource(mediaObject.getMediaPath());
        // parseInt throws if the retriever returns a non-numeric value. A missing value counts as 0.
        String audioBit = mVideoMetadataRetriever.extractMetadata(6);//音频比特率
        // Dividing by a million turns, for example, 128000 into 0.128, which is then added to
        // mNewBit, the video bitrate given to the SDK in megabits per second.
        mAudio = audioBit == null ? 0f : Integer.parseInt(audioBit) / 1000f / 1000f;
        long oldSize = readFileLength(context,mediaObject);
        float fileSize;
        if (oldSize>0){
            fileSize = (float) oldSize/1024/1024;
        }else{
            // With no readable length, the estimate stands in for the real size, so the min below
            // returns the estimate.
            fileSize = (mAudio + mNewBit) * mediaObject.getDuration() / 8;
        }
        // The estimate is (audio + video bitrate) times duration over 8 bits per byte. With 0.128
        // audio and a duration of 10 it is 0.978 * 10 / 8, about 1.22. A real file of 1048576
        // bytes (1 MB) would be the smaller value and would be returned instead.
        return Math.min((mAudio + mNewBit) * mediaObject.getDuration() / 8, fileSize);
    }

    public static void export(MediaObject mediaObject, Context context, MaterialDetailsActivity.CompressListener compressListener) {
        //宽高
        applySize(mediaObject,720);
        //压缩
        initCompressConfig();
        SdkEntry.onCompressVideo(context, mediaObject.getMediaPath(), new ICompressVideoCallback() {
            private HorizontalProgressDialog epdExport = null;
            private Dialog dialog = null;

            @Override
            public void onCompressStart() {
                // The progress dialog is created once per export, so a repeated start keeps the
                // existing dialog.
                if (epdExport == null) {
                    epdExport = SysAlertDialog.showHoriProgressDialog(
                            context,
                            "视频导出中，请耐心等待",
                            false, true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                }
                            });
                    epdExport.setCanceledOnTouchOutside(false);
                    epdExport.setOnCancelClickListener(new HorizontalProgressDialog.onCancelClickListener() {
                        @Override
                        public void onCancel() {
                            // The cancel button only opens a confirmation. The first choice does
                            // nothing and compression continues, while the second asks the SDK to
                            // cancel.
                            dialog = SysAlertDialog.showAlertDialog(context,
                                    "",
                                    "视频尚未导出完成，是否取消？",
                                    "否",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }, "是", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if (epdExport != null) {
                                                SdkEntry.cancelCompressVideo();
                                            }
                                        }
                                    });
                        }
                    });
                }
            }

            @Override
            public void onProgress(int current, int total) {
                if (epdExport != null) {
                    epdExport.setProgress(current);
                    epdExport.setMax(total);
                }
            }

            @Override
            public void onCompressError(String msg) {
                // An error only closes the dialogs and never calls the listener.
                if (epdExport != null) {
                    epdExport.dismiss();
                    epdExport = null;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            public void onCompressComplete(String savePath) {
                if (epdExport != null) {
                    epdExport.dismiss();
                    epdExport = null;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                // Runs after both dialogs are closed and passes the path the SDK saved to.
                compressListener.onCompress(savePath);
            }
        });
    }

    private static void initCompressConfig() {
        SdkService sdkService = BaseSdkEntry.getSdkService();
        // With no SDK service, nothing is configured here. Otherwise hardware encoding is turned
        // off and output goes to the folder from PathUtils.getVEDCIM.
        if (sdkService != null) {
            sdkService.initCompressConfiguration(new CompressConfiguration.Builder().
                    enableHWCode(false)
                    .setBitRate(mNewBit)// mbps
                    .setVideoSize(mNewWidth, mNewHeight)
                    .setFrameRate(frameRate)//帧率
                    .setSavePath(PathUtils.getVEDCIM())
                    .get());
        }
    }

    //获取文件真实大小
    private static long readFileLength(  Context context, MediaObject mediaObject){
        InputStream is = null;
        long mfileOldSize = 0;
        // Content URIs are measured through a read-only descriptor using available(). Plain paths
        // use File.length, which returns 0 for a missing file.
        if (RUtils.isUri(mediaObject.getMediaPath())) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(mediaObject.getMediaPath()), "r");
                is = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                mfileOldSize = is.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            mfileOldSize = new File(mediaObject.getMediaPath()).length();
        }
        return mfileOldSize;
    }
}
