/*
 * Sets a live room's background from a view item's media. changeBackgroud picks the file: the
 * bundled default image when the item has no download URL, copied out of the assets on a
 * background thread if needed, or else the file found by CommonUtil.getFile. setBackgroudFile
 * wraps that file in a repeating MediaObject and imports it. On a non-empty result it stores the
 * list on the room's view model and then loads or clears the VR view based on cateType.
 * setBackgroudCollage builds an expanded display rectangle and adds the import result as a
 * background collage item instead.
 */
package com.nn.rdtdvideo.live;

import android.graphics.RectF;

import com.example.test.andlang.util.BaseLangUtil;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.mvp.model.ImportModel;
import com.pelvovik.utils.FileUtils;
import com.pelvovik.utils.PathUtils;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.myinterface.WorldloadI;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveBackgroudUtil {

   /**
    * isVoice true stops worldloadI.downWorldSuccess from being called once the background is set.
    */
   public  static  void changeBackgroud(LiveRoomBaseActivity activity, LiveViewBean liveViewItem, WorldloadI worldloadI,Boolean isVoice){
        if(liveViewItem==null){
            return;
        }
        // An empty URL means the default background is used, whatever filePath holds.
        if(BaseLangUtil.isEmpty(liveViewItem.getDownFileUrl())){
            final String path  = PathUtils.getAssetFileNameForSdcard("bg_live_default",".png");
            // A default image copied out earlier is reused, so the asset is copied only when the
            // file is absent.
            if(FileUtils.isExist(path)){
                setBackgroudFile(activity,liveViewItem,new File(path),worldloadI,isVoice);
            }else {
                // The copy runs in onBackground, and onEnd then uses the same path, so the file is
                // set only after the copy step ends.
                ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
                    @Override
                    public void onBackground() {
                        CoreUtils.assetRes2File(activity.getAssets(), "bg_live_default" + ".png",
                                path);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();

                        File file = new File(path);
                        setBackgroudFile(activity,liveViewItem,file,worldloadI, isVoice);

                    }
                });
            }
        }else {
            // Runs only when the URL is non-empty; CommonUtil still prefers an existing local file
            // over downloading.
            CommonUtil.getFile(activity, liveViewItem, new ComUtilInterface() {
                @Override
                public void getFile(File file) {
                    setBackgroudFile(activity,liveViewItem,file,worldloadI, isVoice);
                }
            });
        }
    }

    /**
     * Every step sits in the try block; an exception thrown before or while starting the import is
     * caught, and nothing is reported to worldloadI.
     */
    private static void setBackgroudFile(final LiveRoomBaseActivity activity, final LiveViewBean liveViewItem, File mFile, final WorldloadI worldloadI, Boolean isVoice){
        try {
            MediaObject sceneObj = new MediaObject(mFile.getAbsolutePath());
            sceneObj.setMixFactor(liveViewItem.getVolume());
            // Repeat is turned on so the background keeps playing.
            sceneObj.enableRepeat(true);
            List<MediaObject> list = new ArrayList<>();
            list.add(sceneObj);
            ImportModel importModel = new ImportModel(activity);
            importModel.onImport(list,new ImportModel.CallBack() {
                @Override
                public void onResult(List<MediaObject> value) {
                    // An empty or null import result changes nothing, and worldloadI is not told.
                    if(value!=null&&value.size()>0){
                        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
                        // The whole imported list replaces the view model's media list before the
                        // VR branch runs.
                        liveRoomViewModel.setAspMediaList(value);
                        if(liveViewItem.getCateType() ==2){
                            // The VR view is loaded from the first scene of the live room data,
                            // not directly from the imported object.
                            LiveVrUtil.loadVR(activity,liveRoomViewModel.getLiveRoomData().getSceneList().get(0));
                            if(!isVoice){
                                worldloadI.downWorldSuccess();
                            }
                        }else {
                            LiveVrUtil.clearVRView(activity);
                            if(!isVoice){
                                worldloadI.downWorldSuccess();
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            },false);
        }catch (Exception e){

        }
    }

    /**
     * 现在应该不会用到改方法
     * @param activity
     * @param liveViewItem
     * @param mFile
     */
    private static void setBackgroudCollage(final LiveRoomBaseActivity activity, final LiveViewBean liveViewItem, File mFile){
        try {
            MediaObject sceneObj = new MediaObject(mFile.getAbsolutePath());
            sceneObj.setMixFactor(liveViewItem.getVolume());
            sceneObj.setTimelineRange(0, 2 * 3600);
            sceneObj.enableRepeat(true);
            int tempWidth = 1080;
            RectF showRectF = new RectF();
            // Example: on a 1080 by 1920 display the ratio is 0.5625, so the frame passed on is
            // 1080 by 1920 (1080 / 0.5625).
            float ratio =  BaseLangUtil.getDisplayWidth(activity)/(BaseLangUtil.getDisplayHeight(activity)*1.0f);
            // Aspect ratio of the media itself, e.g. 1.777… for 1920 by 1080.
            float numRatio = sceneObj.getWidth()*1.0f/sceneObj.getHeight();
            // Fills showRectF from the media's aspect ratio and a frame 1080 wide with the
            // display's proportions.
            MiscUtils.fixShowRectFByExpanding(numRatio,tempWidth,(int)(tempWidth/ratio) ,showRectF);
            sceneObj.setShowRectF(showRectF);
            List<MediaObject> list = new ArrayList<>();
            list.add(sceneObj);
            ImportModel importModel = new ImportModel(activity);
            importModel.onImport(list, new ImportModel.CallBack() {
                @Override
                public void onResult(List<MediaObject> value) {
                    if(value!=null&&value.size()>0){
                        LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
                        // Each imported item becomes a collage entry named after the view, with
                        // the view's id.
                        CollageInfo collageInfo = new CollageInfo(value.get(0), liveViewItem.getViewName());
                        collageInfo.setId(liveViewItem.getViewId());

                        liveRoomViewModel.addBgCollageItem(collageInfo);
                        if(liveViewItem.getCateType() ==2){
                            // Unlike setBackgroudFile, VR here loads from the imported object
                            // itself.
                            LiveVrUtil.loadVR(activity,value.get(0));
                        }else {
                            LiveVrUtil.clearVRView(activity);
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            },false);
        }catch (Exception e){

        }

    }
}
