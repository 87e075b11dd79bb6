/*
 * Places the live room's single people layer and applies effect filters from
 * EffectUtil.fpEffectList to it. addPeopleView creates the layer from a camera placeholder asset
 * the first time, keeps it as the room's CollageInfo, and afterwards only repositions it.
 * addPeopleFp picks an effect by index or at random. If the effect's files are on disk, it
 * registers and applies them; otherwise downEffect downloads and unzips them, records them through
 * registerFilter, and calls addPeopleFp again with the same index.
 */
package com.nn.rdtdvideo.live;

import android.content.Context;
import android.graphics.RectF;

import com.example.test.andlang.util.BaseLangUtil;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.option.EffectUtil;
import com.alvaza.AlvaZaHelper;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.customfilter.IEffect;
import com.dalrivio.publik.R;
import com.dalrivio.publik.database.EffectData;
import com.dalrivio.publik.model.EffectFilterInfo;
import com.dalrivio.publik.utils.EffectManager;
import com.dalrivio.publik.utils.FileUtils;
import com.dalrivio.publik.utils.PathUtils;
import com.dalrivio.publik.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class LivePeopleUtil {

    public static void addPeopleView(LiveRoomBaseActivity activity, LiveViewBean liveViewBean) {
        if( liveViewBean == null ) return;
        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
        try {
            // The full-screen flag is set before the layer is touched, so it stays set even if
            // placement then throws.
            liveRoomViewModel.setFlagFullScreen( liveViewBean.getFlagFullScreen() );
            MediaObject mediaObject = null;
            // The first call builds the layer from the bundled camera.png asset and registers it
            // under the bean's view id and type; later calls reuse the room's CollageInfo.
            if (liveRoomViewModel.getLiveRoomData().getCollageInfo() == null) {
                mediaObject = new MediaObject("asset:///camera.png");
                liveRoomViewModel.addPeopleCamera(mediaObject,liveViewBean.getViewId(),liveViewBean.getViewType()   );
            }else{
                mediaObject = liveRoomViewModel.getLiveRoomData().getCollageInfo().getMediaObject();
            }
            // Same sizing as for picture-in-picture layers: bottom is recomputed from the width
            // and the media's aspect ratio, and the bean's RectF is overwritten.
            if (liveViewBean.getRectF() != null) {
                RectF rectF = liveViewBean.getRectF();
                int width = BaseLangUtil.getDisplayWidth(activity);
                int height = BaseLangUtil.getDisplayHeight(activity);
                float right = width * rectF.right - width * rectF.left;
                float bottom = height * rectF.top + right * mediaObject.getHeight() / mediaObject.getWidth();
                rectF.set(rectF.left, rectF.top, rectF.right, bottom / height);
                mediaObject.setShowRectF(rectF);
            }
            // Hiding moves the rect past the 0–1 range instead of removing the layer.
            if( liveViewBean.isIfHidden() ){
                RectF rectF = new RectF();
                rectF.set(1.1f,1.1f,1.2f,1.2f);
                mediaObject.setShowRectF(rectF);
            }

            // One refresh covers both a newly created layer and a reused one.
            mediaObject.refresh(MediaRefreshType.POSITION);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * 添加人物的滤镜
     */
    public static void addPeopleFp(LiveRoomBaseActivity activity,int id){
        try {
            List<EffectFilterInfo> fpEffectList = EffectUtil.fpEffectList;
            if( fpEffectList == null ) return;
            if( fpEffectList.size() == 0 ) return;
            // Throws when no people layer exists yet. That case and an out-of-range index both end
            // in the empty catch below, with no message.
            MediaObject mediaObject = activity.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();



            Random random = new Random();
            // -1 picks a random index from 0 to size-1. It is resolved before any download, so the
            // retry after downloading applies the same effect.
            if( id == -1 ){
                id = random.nextInt(fpEffectList.size());
            }
            EffectFilterInfo effectFilterInfo = fpEffectList.get(id);
            // If the files are on disk, they are registered with the engine and the filter is
            // swapped in; otherwise a download starts, and this method runs again from its finish
            // handler.
            boolean exist = FileUtils.isExist(effectFilterInfo.getLocalPath());
            if( exist ){
                IEffect iEffect = AlvaZaHelper.registerEffect( effectFilterInfo.getLocalPath() );
                VisualFilterConfig filter = new VisualFilterConfig( iEffect.getId() );
                mediaObject.changeFilter( filter );
            }else{
                downEffect(activity,id,effectFilterInfo);
            }

        }catch (Exception e){

        }
    }

    /**
     * 滤镜下载
     */
    private static void downEffect(LiveRoomBaseActivity context,int po , EffectFilterInfo filterInfo) {
        // The URL hash is the download id, while the file link is both the source and, through
        // MD5, the target name.
        int hash = Utils.getHash(filterInfo.getUrl());

        DownLoadUtils downLoadUtils = new DownLoadUtils(context, hash, filterInfo.getFile(), getDstPath(filterInfo.getFile()));
        downLoadUtils.DownFile(new IDownListener() {
            @Override
            public void onProgress(long l, int i) {

            }

            @Override
            public void onFailed(long l, int i) {
                // Type -1 is reported as a network problem; other failure types are silent.
                if( i == -1 ){
                    Utils.autoToastNomal( context ,R.string.please_check_network );
                }
            }

            @Override
            public void Finished(long l, String s) {
                // Once the activity is destroyed, nothing is unzipped or applied.
                if( !context.isDestroyed() ){
                    try {
                        // Unzips into the filter folder under a name made from the downloaded
                        // path's hashCode, and stores that path so the re-entry finds the files.
                        String unzipPath = FileUtils.unzip(s, new File(PathUtils.getFilterPath(), String.valueOf(s.hashCode())).getAbsolutePath());
                        filterInfo.setLocalPath(unzipPath);



                        // Registration, with a null freeze path and saving on, happens before the
                        // re-entry.
                        registerFilter(context,filterInfo,l,null,true);
                        addPeopleFp(context,po);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.autoToastNomal( context ,R.string.please_check_network );
                    }
                }
            }

            @Override
            public void Canceled(long l) {

            }
        });


    }


    /**
     * The same link always gives the same MD5 name, so repeated downloads of one effect share one
     * file.
     */
    private static String getDstPath(String link) {
        return PathUtils.getFilterPath() + "/" + MD5.getMD5(link);
    }


    /**
     * Registers the effect with EffectManager and records the freeze path. It persists the info
     * through EffectData.replace only when isSave is true, then adds it as an effect filter.
     */
    private static void registerFilter(Context context,EffectFilterInfo filterInfo, long id, String path, boolean isSave) {
        EffectManager.getInstance().init(context, filterInfo);
        EffectManager.getInstance().add(filterInfo.getFile(), filterInfo.getCoreFilterId());

        filterInfo.setFreeZePath(path);
        if (isSave) {
            EffectData.getInstance().replace(filterInfo);
        }
        EffectManager.getInstance().addEffectFilter(filterInfo);
    }
}
