package com.nn.rdtdvideo.util;

import android.view.Gravity;

/**
 * Settings for the SDKs' screens and resource catalogues. Addresses without a host are on the
 * SDK's server (com.dalrivio.publik.utils.http.ApiUtil.HOST, the app's server).
 */
public class ConfigData {
    /** Categories of every resource kind. */
    public static final String TYPE_URL = "/sdkres/type";
    /** Online sounds of a category. */
    public static final String SOUND_URL = "/sdkres/sound";
    /** Where a user's resource is uploaded, and its kind. */
    public static final String UPLOAD_CONTENT = "/sdkres/upload";
    public static final String UPLOAD_TYPE = "/sdkres/uploadtype";
    public static final String BACKUP_URL = "/sdkres/backup";
    /** The camera's particle effects. */
    public static final String APP_DATA = "/sdkres/appdata";

    public boolean useCustomAlbum = false;
    /** 0: the aspect ratio of the media. */
    public int videoProportionType = 0;
    public int albumMediaCountLimit = 9;
    public boolean enableAlbumCamera = true;
    /** Whether every resource kind's items come from customApi. */
    public boolean enableNewApi = true;
    public String customApi = "/sdkres/data";
    /** 0: no limit (seconds). */
    public float exportVideoDuration = 0;
    public String videoTrailerPath = null;
    public int mWatermarkGravity = Gravity.RIGHT | Gravity.BOTTOM;
    public boolean enableTextWatermark = false;
}
