/*
 * Drives the app's start the way the launcher does, under Robolectric, and checks the consent
 * flow. Before each test, newProcess clears the static state the sandbox keeps between tests. Each
 * test then opens MainActivity through launch() and idles the main looper so posted work has run.
 * It then checks the consent dialog, the stored agreement flag, the app status, the selected tab,
 * and whether SDK set-up ran. sdksStarted detects set-up from where PathUtils puts the filter
 * folder.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.publik.utils.PathUtils;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.ui.web.PrivacyWebViewActivity;
import com.nn.nnvideo.util.AppStatusManager;
import com.nn.nnvideo.util.Constants;
import com.nn.rdtdvideo.RdtdVideoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** The start as the host runs it: the launcher activity of the manifest, consent first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reflective handle on BaseSdkEntry's private static initialized flag, opened in newProcess so
     * the flag can be cleared.
     */
    private Field initialized;

    @Before
    public void newProcess() throws Exception {
        // static state outlives a test in Robolectric's sandbox: start each test as a fresh process
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NOT_INIT);
        // The flag is static, so setBoolean takes a null receiver; without this reset, a test that
        // initialised the SDK would leak into the next one.
        initialized = BaseSdkEntry.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // After this call sdksStarted reads false until set-up runs again;
        // agreeStartsTheSdksOnceAndShowsTheTabs relies on this to prove a second initSDK does
        // nothing.
        PathUtils.initialize(null);
    }

    /** The SDKs' set-up has run: the editing SDK works in the app's folder even with its key refused. */
    private static boolean sdksStarted() {
        // True only when set-up has moved the filter path under a folder named
        // RdtdVideoApp.SPACE_NAME. For example, a path of the form <app dir>/SPACE_NAME/<filter>
        // gives true.
        return new File(PathUtils.getFilterPath()).getParentFile().getName().equals(RdtdVideoApp.SPACE_NAME);
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // The manifest's launcher intent is looked up by package name, so the test fails if the
        // launcher activity changes.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nn.nnvideo");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        if (intent != null) {
            // Only the extras of the given intent are copied; its action, data and component are
            // ignored.
            launcher.putExtras(intent);
        }
        // setup() runs create, start, resume and visible. The idle that follows runs anything
        // those steps posted, such as showing the consent dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click lets work the click posted, such as initialising the SDKs or
        // finishing the activity, complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksConsentBeforeAnySdkStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        launch(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.content_tv01)).getText().toString());
        // Before consent, neither SDK set-up nor the status change may happen.
        assertFalse(sdksStarted());
        assertEquals(AppStatusManager.STATUS_NOT_INIT, AppStatusManager.getInstance().getAppStatus());
    }

    @Test
    public void agreeStartsTheSdksOnceAndShowsTheTabs() throws Exception {
        MainActivity activity = launch(null).get();
        click(ShadowDialog.getLatestDialog(), R.id.agree);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MMKVUtil.getBoolean(Constants.AGREE_PRIVACY, false));
        assertTrue(sdksStarted());
        // Set-up counts as run even though BaseSdkEntry stays uninitialised, because the editing
        // SDK rejects its key.
        assertFalse("the editing SDK refuses its key", BaseSdkEntry.isInitialized());
        assertEquals(AppStatusManager.STATUS_NORMAL, AppStatusManager.getInstance().getAppStatus());
        // Moves the filter path back out of the app folder, so that if initSDK ran again,
        // sdksStarted would turn true.
        PathUtils.initialize(null);
        MyApp.getContext().initSDK();
        assertFalse("set-up runs once per process", sdksStarted());
        assertTrue(activity.findViewById(R.id.tv_tab_home).isShown());
        assertTrue(activity.findViewById(R.id.tv_tab_home).isSelected());
    }

    @Test
    public void laterStartSkipsTheDialogAndStartsTheSdks() {
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        launch(null);
        // With the agreement already stored, no dialog may have been shown at all during this
        // launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(sdksStarted());
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity activity = launch(null).get();
        click(ShadowDialog.getLatestDialog(), R.id.noagree);
        assertTrue(activity.isFinishing());
        assertFalse(MMKVUtil.getBoolean(Constants.AGREE_PRIVACY, false));
        assertFalse(sdksStarted());
    }

    @Test
    public void pageExtraPicksTheTab() {
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        // Page extra 2 selects the mine tab.
        MainActivity activity = launch(new Intent().putExtra("page", 2)).get();
        assertTrue(activity.findViewById(R.id.tv_tab_mine).isSelected());
        assertFalse(activity.findViewById(R.id.tv_tab_home).isSelected());
        // onNewIntent re-reads the page extra on the running activity; page 3 selects the works
        // tab and deselects the previous one.
        activity.onNewIntent(new Intent().putExtra("page", 3));
        assertTrue(activity.findViewById(R.id.tv_tab_works).isSelected());
        assertFalse(activity.findViewById(R.id.tv_tab_mine).isSelected());
    }

    @Test
    public void consentLinkOpensThePolicyPage() {
        launch(null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_tv);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The consent text carries two links; the second covers the privacy-policy title, and that
        // is the one clicked.
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(content);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").endsWith("/privacyAgreementApp?title=隐私政策"));
        PrivacyWebViewActivity page = Robolectric.buildActivity(PrivacyWebViewActivity.class, started).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.lang_tv_title)).getText().toString());
        // The web view must load exactly the URL the link passed in the url extra.
        assertEquals(started.getStringExtra("url"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }
}
