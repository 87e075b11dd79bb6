/*
 * Puts a background behind each scene of the editor's scene list, or removes it, working on the
 * list held by the activity passed in as context. Each add method pauses the handler and picks a
 * mode: random 0–2, or the caller's subType. It then shrinks every media object's show rectangle
 * to leave a margin and sets the scene background to an image, a color, a bitmap or a filtered
 * copy of the clip. It pushes the list to VEAPI, syncs to the database, reloads the handler and
 * reports to AutoVideoI. Mode 3 with an http URL and no bitmap first downloads it through Glide,
 * and the download callback re-enters addAutoBackground with the bitmap. loadBackgroundData must
 * run before addAutoBackground can use mode 1.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AspectRatioFitMode;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dalrivio.pro.api.VEAPI;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.listener.IEffectHandler;
import com.dalrivio.publik.model.ExtSceneParam;
import com.dalrivio.publik.model.IStyle;
import com.dalrivio.publik.mvp.model.BackgroundFragmentModel;
import com.dalrivio.publik.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackgroundUtil {

    private static String TAG = "ActionUtil";
    /**
     * Palette filled on the first getAutoColor call and reused after that.
     */
    private static int[] colorArr;
    /**
     * Style images that addAutoBackground's mode 1 picks from; while this list is empty, mode 1
     * falls back to mode 0, so loadBackgroundData has to fill it first.
     */
    private static ArrayList<IStyle> mImageList = new ArrayList<>();

    /**
     * Modes are: 1 uses subStr as the image path, 2 uses a color, 3 uses subBit, and 0 or any
     * other value uses a filtered, muted copy of each scene's own clip. A subType of -1 means a
     * random mode.
     */
    public static void addAutoCanvasBackground(Context context, IVideoEditorHandler handler, AutoVideoI autoVideoI, int subType, String subStr, Bitmap subBit, boolean ifHaveTitle) {
        handler.pause();
        Random random = new Random();
        // nextInt(3) only yields 0, 1 or 2, so mode 3 is reached only when the caller passes
        // subType 3.
        int mode = random.nextInt(3);
        if (subType != -1) {
            mode = subType;
        }
        // Mode 3 with an http URL but no bitmap starts a download and returns at once; the
        // download callback calls addAutoBackground, not this method, with the fetched bitmap. An
        // empty or non-http subStr falls back to mode 0.
        if (mode == 3) {
            if (!BaseLangUtil.isEmpty(subStr) && subStr.startsWith("http")) {
                if (subBit == null) {
                    //下载.bg图片，重新调用此接口，并传入bitmap
                    LogUtil.d(TAG, "添加画布：" + subStr);
                    downImgBitmap(context, handler, autoVideoI, subType, subStr, ifHaveTitle);
                    return;
                }
            } else {
                mode = 0;
            }
        }
        // The context must be a VideoQuickBaseActivity for this cast; a null scene list reports
        // failure and returns before any scene is touched and before reload.
        List<Scene> sceneList = ((VideoQuickBaseActivity) context).getSceneList();
        if (sceneList == null) {
            if (autoVideoI != null) {
                autoVideoI.fail("添加画布");
            }
            return;
        }
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i);
            Object tag = scene.getTag();
            ExtSceneParam extSceneParam;
            // The ExtSceneParam stored as the scene's tag is reused so background settings
            // accumulate on it; if the tag is missing or of another type, a fresh one is created
            // and attached.
            if (tag instanceof ExtSceneParam) {
                extSceneParam = (ExtSceneParam) tag;
            } else {
                extSceneParam = new ExtSceneParam();
                scene.setTag(extSceneParam);
            }
            LogUtil.d(TAG, "添加画布1111111");
            List<MediaObject> allMedia = scene.getAllMedia();
            if (allMedia != null && allMedia.size() > 0) {
                for (MediaObject object : allMedia) {
                    // Show rectangle in normalized coordinates: the media keeps 10% margins left,
                    // right and bottom, and a 20% top margin when ifHaveTitle is set. For example,
                    // with a title the media occupies 80% of the width and 70% of the height.
                    float startY = 0.1f;
                    if (ifHaveTitle) {
                        startY = 0.2f;
                    }
                    object.setShowRectF(new RectF(0.1f, startY, 0.9f, 0.9f));
                    // An InvalidArgumentException from building a MediaObject is only logged; the
                    // loop moves on and success is still reported at the end.
                    try {
                        if (mode == 1) {
                            //图片
                            LogUtil.d(TAG, "添加画布000000");
                            String path = subStr;
                            LogUtil.d(TAG, "添加画布：" + mode + "，" + path);
                            // Only this branch records bgPath; the bitmap and clip branches leave
                            // the ExtSceneParam as it was.
                            extSceneParam.setBgPath(path);
                            MediaObject object1 = new MediaObject(context, path);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布2222222333332");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布22222223333321243");
                            LogUtil.d(TAG, "添加画布22222223333311112");
                            // The list is pushed and synced once per media object, not once per
                            // call. With several media objects in a scene, the background set for
                            // the last one is what remains.
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布44444444");
                        } else if (mode == 2) {
                            //颜色画布
                            int color = getAutoColor();
                            // isColorStr only checks a leading "#" and a length of 7 or 9. For
                            // example, "#FF0000" is parsed to red, while any other subStr keeps
                            // the random palette color.
                            if (isColorStr(subStr)) {
                                color = Color.parseColor(subStr);
                            }
                            extSceneParam.setColor(color);
                            // The color background clears the blur and the image path, so later
                            // reads of this ExtSceneParam see only the color.
                            extSceneParam.setBgBlur(-1);
                            extSceneParam.setBgPath(null);
                            scene.setBackground(color);
                            sceneList.set(i, scene);
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();
                        } else if (mode == 3 && subBit != null) {
                            //图片画布
                            MediaObject object1 = new MediaObject(subBit);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布2222222333332");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布22222223333321243");
                            LogUtil.d(TAG, "添加画布22222223333311112");
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布44444444");
                        } else {
                            //视频
                            LogUtil.d(TAG, "添加画布22222222");
                            // The clip copy takes the source's path, trim range, clip rect and
                            // angle, so the background shows the same frames as the foreground.
                            // Its show angle is mapped through Utils.getBGShowAngle, and it is
                            // expanded to fill and muted so it adds no audio.
                            MediaObject object1 = new MediaObject(context, object.getMediaPath());
                            object1.setTimeRange(object.getTrimStart(), object.getTrimEnd());
                            object1.setClipRectF(object.getClipRectF());
                            object1.setAngle(object.getAngle());
                            int showAngle = object.getShowAngle();
                            object1.setShowAngle(Utils.getBGShowAngle(showAngle));
                            object1.changeFilter(65548, 0.5f);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            object1.setAudioMute(true);
                            //拷贝属性
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布44555552");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布44555552333333");
                            LogUtil.d(TAG, "添加画布44555552444444");
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布46666666");
                        }
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, e.toString());
                    }
                }
            }
        }
        // Reload runs once after all scenes are rewritten, and success is reported even if some
        // media objects failed in the catch above.
        handler.reload(false);
        if (autoVideoI != null) {
            autoVideoI.success("添加画布");
        }
    }

    /**
     * Same flow as addAutoCanvasBackground, except that mode 1 takes a random asset from
     * mImageList instead of using subStr. This method is also the one the Glide download callback
     * re-enters.
     */
    public static void addAutoBackground(Context context, IVideoEditorHandler handler, AutoVideoI autoVideoI, int subType, String subStr, Bitmap subBit, boolean ifHaveTitle) {
        handler.pause();
        Random random = new Random();
        int mode = random.nextInt(3);
        if (subType != -1) {
            mode = subType;
        }
        // Mode 1 falls back to mode 0 when mImageList is null or empty, which also guarantees a
        // positive bound for the nextInt call below.
        if (mode == 1) {
            //需要请求风格数据
            if (mImageList == null || mImageList.size() == 0) {
                mode = 0;
            }
        }
        if (mode == 3) {
            if (!BaseLangUtil.isEmpty(subStr) && subStr.startsWith("http")) {
                if (subBit == null) {
                    //下载.bg图片，重新调用此接口，并传入bitmap
                    LogUtil.d(TAG, "添加画布：" + subStr);
                    downImgBitmap(context, handler, autoVideoI, subType, subStr, ifHaveTitle);
                    return;
                }
            } else {
                mode = 0;
            }
        }
        List<Scene> sceneList = ((VideoQuickBaseActivity) context).getSceneList();
        if (sceneList == null) {
            if (autoVideoI != null) {
                autoVideoI.fail("添加画布");
            }
            return;
        }
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i);
            Object tag = scene.getTag();
            ExtSceneParam extSceneParam;
            if (tag instanceof ExtSceneParam) {
                extSceneParam = (ExtSceneParam) tag;
            } else {
                extSceneParam = new ExtSceneParam();
                scene.setTag(extSceneParam);
            }
            LogUtil.d(TAG, "添加画布1111111");
            List<MediaObject> allMedia = scene.getAllMedia();
            if (allMedia != null && allMedia.size() > 0) {
                for (MediaObject object : allMedia) {
                    float startY = 0.1f;
                    if (ifHaveTitle) {
                        startY = 0.2f;
                    }
                    object.setShowRectF(new RectF(0.1f, startY, 0.9f, 0.9f));
                    try {
                        if (mode == 1) {
                            //图片
                            LogUtil.d(TAG, "添加画布000000");
                            // Each media object draws its own index in [0, size), so a scene with
                            // several media objects may try different images before the last one
                            // sticks.
                            int type = random.nextInt(mImageList.size());
                            String path = mImageList.get(type).getAssetFile();
                            LogUtil.d(TAG, "添加画布：" + type + "，" + path);
                            extSceneParam.setBgPath(path);
                            MediaObject object1 = new MediaObject(context, path);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布2222222333332");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布22222223333321243");
                            LogUtil.d(TAG, "添加画布22222223333311112");
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布44444444");
                        } else if (mode == 2) {
                            //颜色画布
                            int color = getAutoColor();
                            if (isColorStr(subStr)) {
                                color = Color.parseColor(subStr);
                            }
                            extSceneParam.setColor(color);
                            extSceneParam.setBgBlur(-1);
                            extSceneParam.setBgPath(null);
                            scene.setBackground(color);
                            sceneList.set(i, scene);
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();
                        } else if (mode == 3 && subBit != null) {
                            //图片画布
                            MediaObject object1 = new MediaObject(subBit);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布2222222333332");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布22222223333321243");
                            LogUtil.d(TAG, "添加画布22222223333311112");
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布44444444");
                        } else {
                            //视频
                            LogUtil.d(TAG, "添加画布22222222");
                            MediaObject object1 = new MediaObject(context, object.getMediaPath());
                            object1.setTimeRange(object.getTrimStart(), object.getTrimEnd());
                            object1.setClipRectF(object.getClipRectF());
                            object1.setAngle(object.getAngle());
                            int showAngle = object.getShowAngle();
                            object1.setShowAngle(Utils.getBGShowAngle(showAngle));
                            object1.changeFilter(65548, 0.5f);
                            object1.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
                            object1.setAudioMute(true);
                            //拷贝属性
                            scene.setBackground(object1);
                            LogUtil.d(TAG, "添加画布44555552");
                            sceneList.set(i, scene);
                            LogUtil.d(TAG, "添加画布44555552333333");
                            LogUtil.d(TAG, "添加画布44555552444444");
                            VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
                            VEAPI.getInstance().syncToDB();

                            LogUtil.d(TAG, "添加画布46666666");
                        }
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, e.toString());
                    }
                }
            }
        }
        handler.reload(false);
        if (autoVideoI != null) {
            autoVideoI.success("添加画布");
        }
    }

    /**
     * Replaces the style list with the model's. When it has more than one entry, the first two are
     * dropped. For example, 5 entries leave 3; exactly 2 entries leave an empty list, which makes
     * mode 1 fall back to mode 0.
     */
    public static void loadBackgroundData() {
        mImageList = new BackgroundFragmentModel().getImageList();
        if (mImageList != null && mImageList.size() > 1) {
            mImageList.remove(0);
            mImageList.remove(0);
        }
    }

    /**
     * Glide loads asynchronously, and this call returns before the bitmap arrives. Success
     * re-enters addAutoBackground with the same arguments plus the bitmap, so mode 3 then takes
     * the bitmap branch. A failed load or a non-http subStr reports failure instead.
     */
    public static void downImgBitmap(Context context, IVideoEditorHandler handler, AutoVideoI autoVideoI, int subType, String subStr, Boolean ifHaveTitle) {
        if (!BaseLangUtil.isEmpty(subStr) && subStr.startsWith("http")) {
            LogUtil.e("0.0", "下载画布背景图片：" + subStr);
            Glide.with(context).asBitmap().load(subStr)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Because subBit is now non-null, the http check in addAutoBackground
                            // no longer triggers another download, which prevents a loop.
                            addAutoBackground(context, handler, autoVideoI, subType, subStr, resource, ifHaveTitle);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (autoVideoI != null) {
                                autoVideoI.fail("添加画布");
                            }
                        }
                    });
        } else {
            if (autoVideoI != null) {
                autoVideoI.fail("添加画布");
            }
        }
    }

    /**
     * Builds the palette once, then returns a uniformly random entry on each call, so successive
     * scenes and calls can get different colors.
     */
    public static int getAutoColor() {
        if (colorArr == null) {
            colorArr = new int[]{
                    Color.parseColor("#484848"), Color.parseColor("#FFFFFF"), Color.parseColor("#e8ce6b"), Color.parseColor("#f9b73c"), Color.parseColor("#e3573b"),
                    Color.RED, Color.parseColor("#00ffff"), Color.parseColor("#5da9cf"), Color.parseColor("#0695b5"), Color.parseColor("#2791db"), Color.parseColor("#3564b7"),
                    Color.parseColor("#e9c930"), Color.parseColor("#000000"), Color.parseColor("#a6b45c"), Color.parseColor("#87a522"), Color.parseColor("#32b16c"),
                    Color.parseColor("#017e54"), Color.parseColor("#fdbacc"), Color.parseColor("#ff5a85"), Color.parseColor("#ca4f9b"), Color.parseColor("#71369a"),
                    Color.parseColor("#6720d4"), Color.parseColor("#164c6e"), Color.parseColor("#9f9f9f")};
        }
        if (colorArr != null && colorArr.length > 0) {
            int index = new Random().nextInt(colorArr.length);
            return colorArr[index];
        } else {
            return Color.parseColor("#5da9cf");
        }
    }

    //清除自动背景
    public static void clearAutoBackground(Context context, IVideoEditorHandler handler, IEffectHandler mEffectHandler) {
        // Restores every media object to the full frame (0,0,1,1) and removes each scene's
        // background, then writes and syncs the list once and reloads. A null scene list returns
        // silently without reload. Tags are not touched, so any stored ExtSceneParam values
        // remain.
        handler.pause();
        List<Scene> sceneList = ((VideoQuickBaseActivity) context).getSceneList();
        if (sceneList == null) {
            return;
        }
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i);
            List<MediaObject> allMedia = scene.getAllMedia();
            if (allMedia != null && allMedia.size() > 0) {
                for (MediaObject object : allMedia) {
                    object.setShowRectF(new RectF(0f, 0f, 1f, 1f));
                }
            }
            scene.setBackground(null);
            sceneList.set(i, scene);
        }
        VEAPI.getInstance().getShortVideoInfo().setSceneList(sceneList);
        VEAPI.getInstance().syncToDB();
        handler.reload(false);
    }

    /**
     * 是否是一个颜色值
     */
    public static boolean isColorStr(String str) {
        // Only the "#" prefix and a length of 7 or 9 are checked, as in "#RRGGBB" or "#AARRGGBB";
        // the characters after "#" are not validated.
        if (BaseLangUtil.isEmpty(str)) {
            return false;
        } else {
            if (str.startsWith("#")) {
                if (str.length() == 7 || str.length() == 9) {
                    return true;
                }
            }
        }
        return false;
    }

}
