package com.nn.nnvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity as the host does,
 * idles, and prints what the screen shows (a dialog over it too). With -Dapp.agree=true it then taps
 * "agree" on the consent dialog and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nn.nnvideo");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (Boolean.getBoolean("app.agree") && dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isSelected() ? "[*] " : "    ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
