/*
 * Keeps two in-memory lists of sticker StyleInfo: mStyleList, filled by putStyleInfo, and
 * mStyleDownList, rebuilt from StickerData and WordData by initDown. Both lookup methods search
 * mStyleList first and fall back to mStyleDownList. The static helpers initApng and readSize fill
 * a StyleInfo's frames, duration and size from image files on disk. media2Sticker turns a picked
 * media file into a local sticker directory holding a copied image and a config.json, which is
 * parsed back into a new StyleInfo. The instance is a lazily created singleton.
 */
package com.pelvovik.utils.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelvovik.database.StickerData;
import com.pelvovik.database.WordData;
import com.pelvovik.model.ApngInfo;
import com.pelvovik.model.FrameInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.TimeArray;
import com.pelvovik.utils.ApngExtractFrames;
import com.pelvovik.utils.CommonStyleUtils;
import com.pelvovik.utils.FileUtils;
import com.pelvovik.utils.PathUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerUtils {

    private static final String TAG = "StickerUtils";

    /**
     * Holds at most one entry per pid, because putStyleInfo replaces an existing pid instead of
     * adding a second one.
     */
    private final ArrayList<StyleInfo> mStyleList = new ArrayList<>();

    /**
     * Cleared and refilled by initDown; it lists sticker records before word records.
     */
    private final ArrayList<StyleInfo> mStyleDownList = new ArrayList<>();

    /**
     * Prefix shared by a local sticker's cache directory name, its resourceId and its category.
     */
    public static final String LOCAL_STICKER = "custom_";


    private static StickerUtils instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static StickerUtils getInstance() {
        if (instance == null) {
            instance = new StickerUtils();
        }
        return instance;
    }

    private StickerUtils() {
    }


    /**
     * Sticker records go in first and word records after them, so a lookup that matches both finds
     * the sticker. Only sticker records are forced to the special type.
     */
    public void initDown(boolean removeFile) {
        mStyleDownList.clear();
        ArrayList<StyleInfo> infos = StickerData.getInstance().getAll(removeFile);
        for (int i = 0; i < infos.size(); i++) {
            StyleInfo styleInfo = infos.get(i);
            if (!TextUtils.isEmpty(styleInfo.mlocalpath)) {
                CommonStyleUtils.checkStyle(new File(styleInfo.mlocalpath), styleInfo);
            }
            styleInfo.st = CommonStyleUtils.STYPE.special;
            mStyleDownList.add(styleInfo);
        }
        infos = WordData.getInstance().getAll();
        for (int i = 0; i < infos.size(); i++) {
            StyleInfo styleInfo = infos.get(i);
            if (!TextUtils.isEmpty(styleInfo.mlocalpath))
                CommonStyleUtils.checkStyle(new File(styleInfo.mlocalpath), styleInfo);//是否存在
            mStyleDownList.add(styleInfo);
        }
        // The items have already been copied into mStyleDownList, so clearing the list returned by
        // WordData leaves them in place.
        infos.clear();
    }

    /**
     * Returns the first match in mStyleList and falls back to mStyleDownList; any exception gives
     * null.
     */
    public StyleInfo getStyleInfo(int id, String resourceId) {
        try {
            StyleInfo styleInfo = null;
            if (mStyleList.size() != 0) {
                styleInfo = getStyleInfo(mStyleList, id, resourceId);
            }
            if (styleInfo == null) {
                if (mStyleDownList.size() != 0) {
                    styleInfo = getStyleInfo(mStyleDownList, id, resourceId);
                }
            }
            if (styleInfo != null) {
                return styleInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A resourceId match counts only when the local file exists; a null or empty id returns null
     * at once.
     */
    public StyleInfo getStyleInfo(String resourceId) {
        if (TextUtils.isEmpty(resourceId)) {
            return null;
        }
        try {

            if (mStyleList.size() != 0) {
                for (StyleInfo styleInfo : mStyleList) {
                    if (resourceId.equals(styleInfo.resourceId) && FileUtils.isExist(styleInfo.mlocalpath)) {
                        return styleInfo;
                    }
                }
            }
            if (mStyleDownList.size() != 0) {
                for (StyleInfo styleInfo : mStyleDownList) {
                    if (resourceId.equals(styleInfo.resourceId) && FileUtils.isExist(styleInfo.mlocalpath)) {
                        return styleInfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: with pids [3, 7], putting pid 7 replaces index 1; putting pid 9 ends the loop at
     * position 2, which equals the size, so it is appended.
     */
    public synchronized void putStyleInfo(StyleInfo info) {
        int position = 0;
        for (; position < mStyleList.size(); position++) {
            if (info.pid == mStyleList.get(position).pid) {
                mStyleList.set(position, info);
                break;
            }
        }
        if (position >= mStyleList.size()) {
            mStyleList.add(info);
        }
    }

    /**
     * Callers get the live list and not a copy, so changes they make affect later lookups.
     */
    public ArrayList<StyleInfo> getStyleInfoList() {
        return mStyleList;
    }

    public ArrayList<StyleInfo> getDBStyleInfoList() {
        return mStyleDownList;
    }

    public void recycle() {
        mStyleDownList.clear();
        mStyleList.clear();
    }

    /**
     * The first entry that matches either test wins: a pid match, or a resourceId match whose file
     * exists. An earlier resourceId match therefore beats a later pid match.
     */
    private StyleInfo getStyleInfo(ArrayList<StyleInfo> list, int id, String resourceId) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StyleInfo styleInfo = list.get(i);
            if (styleInfo.pid == id) {
                return styleInfo;
            }
            if (!TextUtils.isEmpty(resourceId) && resourceId.equals(styleInfo.resourceId) && FileUtils.isExist(styleInfo.mlocalpath)) {
                return styleInfo;
            }
        }
        return null;
    }

    /**
     * The .png file is tried before the .apng one; when neither exists, the method returns before
     * clearing any existing frames.
     */
    public static void initApng(String name, File frameDir, StyleInfo styleInfo) {
        String fileName = name + ".png";
        File file = new File(frameDir, fileName);
        if (!file.exists()) {// 如果当前png文件不存在，会拿当前的apng文件
            fileName = name + ".apng";
            file = new File(frameDir, fileName);
        }
        if (!file.exists()) {// 文件都不存在，不再生成
            return;
        }
        styleInfo.frameArray.clear();
        // A positive count is treated as an animated file and anything else as a single png.
        int declaredFrames = ApngExtractFrames.process(file);
        if (declaredFrames > 0) {// 当前为 apng
            ApngInfo apngInfo = ApngInfo.createApng(file, name);
            int frameCount = apngInfo.getFrameList().size();
            // One step serves as both the frame spacing and the duration unit: a step of 100 with
            // 5 frames gives keys 0, 100, 200, 300, 400 and du 500.
            int time = MiscUtils.s2ms(apngInfo.getItemDuration());
            for (int i = 0; i < frameCount; i++) {
                int index = time * i;
                FrameInfo frameInfo = new FrameInfo();
                frameInfo.time = index;
                frameInfo.pic = apngInfo.getFrameList().get(i);
                styleInfo.frameArray.put(index, frameInfo);
            }
            styleInfo.du = time * frameCount;
        } else {// png
            // The single png is copied to name + "0.png" and used as the one frame at time 0,
            // shown for 200.
            fileName = name + "0.png";
            File newfile = new File(frameDir, fileName);
            FileUtils.syncCopyFile(file, newfile, null);
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.time = 0;
            frameInfo.pic = PathUtils.getFilePath(newfile);
            styleInfo.frameArray.put(0, frameInfo);
            styleInfo.du = 200;// 单独png的展示单帧 时长
        }

        // A default time range covering the whole duration is added only when none exists yet.
        if (styleInfo.timeArrays.isEmpty()) {
            styleInfo.timeArrays.add(new TimeArray(0, styleInfo.du));
        }
    }

    /**
     * 读取样式大小
     */
    public static void readSize(StyleInfo sinfo) {
        // inJustDecodeBounds reads only the image dimensions, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the first frame is measured; without frames, or with a missing file, w and h stay
        // unchanged.
        if (sinfo.frameArray.size() > 0) {
            String p = sinfo.frameArray.valueAt(0).pic;// 随便取一个比例
            if (FileUtils.isExist(p)) {
                BitmapFactory.decodeFile(p, options);
                sinfo.w = options.outWidth;
                sinfo.h = options.outHeight;
            }
        }
    }

    /**
     * 新建自己的StyleInfo 并返回
     *
     * @param stickerCacheDir 贴纸缓存目录
     */
    public StyleInfo media2Sticker(Context context, MediaObject media, File stickerCacheDir) {
        // The directory name comes from media.hashCode(), so media with the same hash code reuse
        // one directory.
        String stickerDirPath = PathUtils.getFilePath(stickerCacheDir.getPath(), LOCAL_STICKER + media.hashCode());
        File stickerDir = new File(stickerDirPath);
        File stickerFileDir = new File(stickerDir, "file");
        PathUtils.checkPath(stickerFileDir);

        String picPath = UriUtils.getAbsolutePath(context, media.getMediaPath());
        File oldFile = new File(picPath);
        String fileName = oldFile.getName();
        // The extension is dropped when the name has one. A name without a dot is used whole.
        int dotIndex = fileName.lastIndexOf(".");
        // For example, "IMG_12.jpg" gives "IMG_12", and the copy below is written as
        // "IMG_120.png".
        String pathName = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
        com.alvaza.base.lib.utils.FileUtils.syncCopyFile(oldFile, new File(stickerFileDir, pathName + "0.png"), null);
        // Builds a config for a single frame at time 0, centered at 0.5 on both axes, with the
        // media's width and height.
        JSONObject object = new JSONObject();
        try {
            object.put("ver", 1);
            object.put("name", pathName);// 贴纸名字，唯一性，path
            object.put("width", media.getWidth());// 贴纸宽
            object.put("height", media.getHeight());// 贴纸高

            object.put("centerX", 0.5);// 0.5
            object.put("centerY", 0.5);// 0.5

            JSONArray jsonArray = new JSONArray();
            JSONObject frameObject = new JSONObject();
            frameObject.put("time", 0);// 单帧时间戳，
            frameObject.put("pic", 0);// 单帧图片所在的 path，file 或其子目录
            jsonArray.put(frameObject);

            object.put("frameArray", jsonArray);// 贴纸帧数组
        } catch (JSONException e) {
            // On an error the object is still written with whatever keys were put before it.
            e.printStackTrace();
        }
        File jsonFile = new File(stickerFileDir, "config.json");

        // The file is written before getConfig runs, because the config is parsed from that file.
        FileUtils.writeText2File(object.toString(), jsonFile);// 保存到本地

        StyleInfo styleInfo = new StyleInfo(true, false);
        // mlocalpath is set before parsing; the fields set after parsing override whatever the
        // config supplied.
        styleInfo.mlocalpath = stickerFileDir.getAbsolutePath();
        CommonStyleUtils.getConfig(jsonFile, styleInfo);// 解析配置

        styleInfo.isdownloaded = true;
        styleInfo.icon = picPath;
        // This resourceId matches the directory name, and getStyleInfo(resourceId) finds it once
        // the entry is stored and its local path exists.
        styleInfo.resourceId = LOCAL_STICKER + media.hashCode();
        styleInfo.caption = picPath;
        styleInfo.category = LOCAL_STICKER;

        return styleInfo;
    }
}
