/*
 * Resolves a view item's file: a local file at filePath is returned at once, otherwise downFileUrl
 * is downloaded and the result is passed on. The callback runs at most once, and not at all for a
 * missing bean, a missing callback, an empty URL or a failed download.
 */
package com.nn.rdtdvideo.live;

import android.content.Context;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.myinterface.DownloadI;
import com.nn.rdtdvideo.util.DownUtil;
import com.nn.nnvideo.util.BBCUtil;

import java.io.File;

public class CommonUtil {
    public static void getFile(Context context,LiveViewBean mLiveViewBean, ComUtilInterface comUtilI) {
        if(mLiveViewBean==null){
            return;
        }
        if(comUtilI==null){
            return;
        }
        String filePath = mLiveViewBean.getFilePath();
        // A non-empty path whose file exists is reported straight away, and no download is
        // started.
        if(!BBCUtil.isEmpty(filePath)){
            File tempFile = new File(filePath);
            if(tempFile.exists()){
                comUtilI.getFile(tempFile);
                return;
            }
        }
        String downFileUrl = mLiveViewBean.getDownFileUrl();
        LogUtil.d("0.0","downFileUrl下载文件地址为---"+downFileUrl);
        // With neither a usable local file nor a URL, the method returns without calling comUtilI.
        if(BaseLangUtil.isEmpty(downFileUrl)){
            return;
        }
        DownUtil.downloadFile(context, downFileUrl, true, new DownloadI() {
            @Override
            public void downloadSuccess(File mFile) {
                // The downloaded File is passed on; filePath on the bean is not updated here.
                comUtilI.getFile(mFile);
            }

            @Override
            public void downloadFail() {

            }
        });
    }
}
