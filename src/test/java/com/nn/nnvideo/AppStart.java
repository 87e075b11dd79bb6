package com.nn.nnvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

import standin.server.BackendServer;

/**
 * Not a test: the README's start command. Starts the backend stand-in on the port of the app's
 * api_host setting, then the manifest's launcher activity as the host does, lets the replies arrive,
 * and prints what the screen shows (a dialog over it too). With -Dapp.agree=true it then taps
 * "agree" on the consent dialog and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String host = RuntimeEnvironment.getApplication().getString(R.string.api_host);
        BackendServer server = BackendServer.start(Uri.parse(host).getPort());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nn.nnvideo");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        settle();
        print(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (Boolean.getBoolean("app.agree") && dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.agree).performClick();
            settle();
            print(activity);
        }
        server.stop();
    }

    /** Runs the main looper for two seconds, so the server's replies are shown. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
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
