package com.example.test.andlang.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.VersionUtil;

/**
 * Debug screen opened by shaking the device in debug builds. It shows the app's package, its
 * version name and code and whether the build is a debug build. It is kept on ActivityUtil's
 * stack so a shake can tell it is already on top.
 */
public class LangTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("包名：" + getPackageName()
                + "\n版本名：" + VersionUtil.getVersionName(this)
                + "\n版本号：" + VersionUtil.getVersionCode(this)
                + "\n调试包：" + (BaseLangUtil.isApkInDebug() ? "是" : "否"));
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
