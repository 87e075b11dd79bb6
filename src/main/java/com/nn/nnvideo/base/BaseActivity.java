/*
 * Base for the app's activities. It makes sure the SDK is initialized when the app status is still
 * "not initialized". In debug builds with shaking enabled, it also registers a shake listener that
 * opens LangTestActivity. onCreate registers the sensor and onDestroy unregisters it, and both
 * only act in debug builds.
 */
package com.nn.nnvideo.base;

import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Bundle;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangApplication;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.ForegroundCallbacks;
import com.example.test.andlang.test.LangTestActivity;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ShakeSensorUtil;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.util.AppStatusManager;

public abstract class BaseActivity<T extends BaseLangPresenter> extends BaseLangActivity<T> {
    private ShakeSensorUtil mShakeSensor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSDK runs after super.onCreate and before the subclass continues its own onCreate,
        // but only while the status manager reports STATUS_NOT_INIT.
        if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_NOT_INIT) {
            MyApp.getContext().initSDK();
        }

        if (BaseLangUtil.isApkInDebug() && BaseLangApplication.ifOpenShake) {
            if (mShakeSensor == null) {
                mShakeSensor = new ShakeSensorUtil(this, 2200);
                mShakeSensor.setShakeListener(new ShakeSensorUtil.OnShakeListener() {
                    @Override
                    public void onShakeComplete(SensorEvent event) {
                        // Opens the test screen only if it is not already on top and the app is in
                        // the foreground, so repeated shakes do not stack copies of it.
                        if (!ActivityUtil.getInstance().isTopActivity(LangTestActivity.class)
                                && ForegroundCallbacks.get(BaseLangApplication.getInstance()).isForeground()
                        ) {
                            Intent intent = new Intent(BaseActivity.this, LangTestActivity.class);
                            ActivityUtil.getInstance().start(BaseActivity.this, intent);
                        }
                    }
                });
            }
            if (mShakeSensor != null) {
                LogUtil.d("0.0", "注册摇一摇");
                mShakeSensor.register();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration only happens in debug builds, so the same check guards unregistering.
        if (BaseLangUtil.isApkInDebug() && mShakeSensor != null) {
            mShakeSensor.unregister();
            LogUtil.d("0.0", "取消注册摇一摇");
        }
    }
}
