/*
 * Checks the storage-write and phone-state permissions for an activity. When both are granted, it
 * makes sure the app's home folder exists; otherwise it requests the missing ones. The outcome and
 * request code are also stored in public static fields.
 */
package com.nn.nnvideo.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查必要权限
 */
public class PermissionsUtil {



    static String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    static List<String> mPermissionList = new ArrayList<>();

    public static boolean haspermission = false;
    public static int WRITE_EXTERNAL_STORAGE_REQUEST = 1;
    public static boolean checkPermision(Activity activity,int REQUEST_CODE,boolean needLogin) {
        // When needLogin is false and BBCUtil.isLogin() reports false, this returns false at once
        // without checking or requesting anything.
        if(!needLogin && !BBCUtil.isLogin()){
            return false;
        }
        // The caller's request code is stored in the shared static field, so a later permission
        // result can be matched against the most recent call's code.
        WRITE_EXTERNAL_STORAGE_REQUEST = REQUEST_CODE;
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            haspermission = true;
            // mkdir creates only the last folder of Constants.HomePath, so the parent must already
            // exist. A failed mkdir is ignored and true is still returned.
            File file = new File(Constants.HomePath);
            if(!file.exists()) {
                file.mkdir();
            }
        } else {//请求权限方法
            haspermission = false;
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), WRITE_EXTERNAL_STORAGE_REQUEST);
        }
        return haspermission;
    }
}
