package com.nn.nnvideo.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.bumptech.glide.Glide;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.PermissionsCheckerUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.myinterface.CopyI;
import com.nn.nnvideo.myinterface.DownloadI;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.rdtdvideo.util.DownUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * App-wide helpers: login state, request signing, formatting, clipboard, cache and downloads.
 */
public class BBCUtil {
    private static final String SEARCH_HISTORY = "searchHistory";
    private static final int SEARCH_HISTORY_MAX = 10;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOGIN_KEYS = {ApiUtil.MyToken, Constants.USER_ID, Constants.USER_PHONE,
            Constants.USER_NAME, Constants.USER_IMGURL, Constants.USER_INVITE_CODE};

    public static boolean isEmpty(String str) {
        return BaseLangUtil.isEmpty(str);
    }

    /**
     * Logged in while a token is stored; clearData removes it.
     */
    public static boolean isLogin() {
        return !isEmpty(MMKVUtil.getString(ApiUtil.MyToken));
    }

    /**
     * 退出登录：清除保存的登录信息
     */
    public static void clearData() {
        for (String key : LOGIN_KEYS) {
            MMKVUtil.putString(key, "");
        }
    }

    /**
     * The device's id; the phone's IMEI needs a permission apps no longer get.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The parameters sorted by name in ASCII order and joined as k=v&k=v; this is what gets signed.
     */
    public static String getMapStringAscii(String url, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        LogUtil.d("0.0", url + " 签名串：" + sb);
        return sb.toString();
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String str) {
        return MD5Coder.getMD5Code(str);
    }

    /**
     * Rounds half up to two decimals.
     */
    public static double getDoubleRoundOf(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getDoubleFormat(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Counts from ten thousand on are shown in 万 with one decimal: 12345 gives "1.2万", 20000 "2万".
     */
    public static String getNumWanStr(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new DecimalFormat("0.#").format(num / 10000.0) + "万";
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Milliseconds of the date written in the pattern, 0 when it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A colour written as #RRGGBB or #AARRGGBB.
     */
    public static boolean isColor(String str) {
        return str != null && str.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    /**
     * Pixels of a dimension resource.
     */
    public static int dipToPixel(int dimenRes) {
        return MyApp.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A Base64 encoded image, null when it is not one.
     */
    public static Bitmap stringtoBitmap(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Hands the clipboard text ("" when none) to copyI once the window has focus, when the
     * clipboard may be read.
     */
    public static void getCopyTextString(final Activity activity, final CopyI copyI) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cm.getPrimaryClip();
                CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
                copyI.getCopyStr(text == null ? "" : text.toString());
            }
        });
    }

    public static void hideSoftInput(Activity activity, View view) {
        View target = view != null ? view : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Makes 《用户协议》 and 《隐私政策》 in the text open their pages.
     */
    public static void getYszcYhxyStr(final Activity activity, TextView textView) {
        String text = textView.getText().toString();
        SpannableString span = new SpannableString(text);
        String[][] links = {{"《用户协议》", ApiUtil.protocl_Agreement_User}, {"《隐私政策》", ApiUtil.protocl_Agreement_Secret}};
        for (final String[] link : links) {
            int start = text.indexOf(link[0]);
            if (start < 0) {
                continue;
            }
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, SelfWebViewActivity.class);
                    intent.putExtra("url", ApiUtil.HOST + link[1]);
                    ActivityUtil.getInstance().start(activity, intent);
                }
            }, start, start + link[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the image at the position with the system viewer.
     */
    public static void openImgPreview(Context context, int position, List<String> imgList, boolean ifSave) {
        if (imgList == null || position < 0 || position >= imgList.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imgList.get(position)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = contentResolver.query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return null;
    }

    /**
     * True when the phone-state and storage permissions are granted; otherwise requests them and
     * returns false.
     */
    public static boolean checkPer(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionsCheckerUtil.lacksPermissions(activity, PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
            return false;
        }
        return true;
    }

    /**
     * Puts the login token into the web pages' cookie for the app's host ("" clears it).
     */
    public static void syncH5Cookie(Context context, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(ApiUtil.HOST, "DOUTOKEN=" + token);
        cookieManager.flush();
    }

    /**
     * Oldest first (the search screen shows them reversed), without repeats, at most ten.
     */
    public static void addSearchRecord(Context context, String keyword) {
        if (isEmpty(keyword)) {
            return;
        }
        List<String> history = getSearchHistory(context);
        history.remove(keyword);
        history.add(keyword);
        while (history.size() > SEARCH_HISTORY_MAX) {
            history.remove(0);
        }
        MMKVUtil.putString(SEARCH_HISTORY, new Gson().toJson(history));
    }

    public static List<String> getSearchHistory(Context context) {
        String json = MMKVUtil.getString(SEARCH_HISTORY);
        if (isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    /**
     * Size of the app's caches, e.g. "1.5MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return new DecimalFormat("0.##").format(size / 1024.0) + "KB";
        }
        return new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "MB";
    }

    /**
     * Glide's disk cache; call it off the main thread.
     */
    public static void clearSysCache() {
        Glide.get(MyApp.getContext()).clearDiskCache();
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Deletes the files in the folder older than the given number of days.
     */
    public static int clearCacheFolder(File dir, int numDays) {
        int deleted = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long before = System.currentTimeMillis() - numDays * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isDirectory()) {
                deleted += clearCacheFolder(file, numDays);
            }
            if (file.lastModified() < before && file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        for (File child : files == null ? new File[0] : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    /**
     * Downloads the url with the video SDK's downloader (DownUtil), which keeps the file under the
     * MD5 of its name; with checkCache an earlier download is handed back at once.
     */
    public static void downloadFile(Context context, String url, boolean checkCache, final DownloadI downloadI) {
        DownUtil.downloadFile(context, url, checkCache, new com.nn.rdtdvideo.myinterface.DownloadI() {
            @Override
            public void downloadSuccess(File file) {
                downloadI.downloadSuccess(file);
            }

            @Override
            public void downloadFail() {
                downloadI.downloadFail();
            }
        });
    }
}
