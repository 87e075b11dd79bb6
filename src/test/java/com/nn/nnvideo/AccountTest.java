/*
 * Drives the app's sign-in, registration, settings, phone change, logout, account deletion,
 * activation and update screens against a local backend. Each test starts a fresh server and
 * Screens helper and resets the static app state that Robolectric's sandbox would otherwise carry
 * over. Network answers arrive asynchronously, so the tests wait with Backend.await for a view or
 * store to change instead of asserting at once. Several tests first log in and open settings
 * through the helpers, then act on the loaded screen.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.google.gson.JsonObject;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.ui.login.BindPhoneActivity;
import com.nn.nnvideo.ui.login.DiscountCodeActivity;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.ui.setting.HeadNameActivity;
import com.nn.nnvideo.ui.setting.LikeTagActivity;
import com.nn.nnvideo.ui.setting.PhoneActivity;
import com.nn.nnvideo.ui.setting.SettingActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.widget.dialog.CancelAccountDialog;

import static com.nn.nnvideo.Screens.awaitToast;
import static com.nn.nnvideo.Screens.submit;
import static com.nn.nnvideo.Screens.tap;
import static com.nn.nnvideo.Screens.text;
import static com.nn.nnvideo.Screens.type;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.BackendServer;

/** Sign-in and account management against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** A user of account.json who has picked a tag. */
    private static final String USER = "13800138000";
    /**
     * A number that has no account, so sign-in with it goes to registration.
     */
    private static final String NEW_PHONE = "13700137000";

    /**
     * Provides the account data, the SMS codes it issued and its stored files, and is replaced for
     * every test.
     */
    private BackendServer server;
    private Screens screens;

    @Before
    public void start() {
        // A new server per test keeps one test's account changes from reaching the next.
        server = Backend.start();
        screens = new Screens(server);
        // static state outlives a test in Robolectric's sandbox: the app's folder on this test's storage
        Constants.HomePath = Environment.getExternalStorageDirectory() + "/NNVideo/";
        // The privacy agreement is preset so the screens do not stop on it.
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        // The invite code is static and can be filled from the clipboard in one test, so it is
        // cleared here for the others.
        MyApp.nnInviteCode = null;
        // Granting both permissions up front lets the screens' permission checks pass without a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // Screens are closed before the server stops so no screen is left with a request still
        // running against a stopped server.
        screens.closeAll();
        server.stop();
    }

    /**
     * Reaches the phone form by the user's path: the login screen, then its phone-login choice.
     */
    private BindPhoneActivity loginScreens() {
        NewLoginActivity login = screens.open(NewLoginActivity.class, new Intent());
        tap(login, R.id.tv_phone_login);
        return screens.follow(login, BindPhoneActivity.class);
    }

    /**
     * Opens the phone form directly, sends a code, and submits the code the server issued with the
     * agreement checked. The boolean passed to submit is the agreement box, as the refusal test
     * shows.
     */
    private void login(String phone) {
        BindPhoneActivity bind = screens.open(BindPhoneActivity.class, new Intent());
        screens.sendCode(bind, phone);
        submit(bind, server.account().smsCode(phone), true);
        // Login completes asynchronously, so the helper waits for the stored login state.
        Backend.await(BBCUtil::isLogin);
    }

    private SettingActivity settings() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent());
        // Waits until both the phone and the activation fields hold text, so the profile and
        // device-state answers have both been applied before tests act on the screen.
        Backend.await(() -> text(setting, R.id.tv_phone_value).length() > 0 && text(setting, R.id.tv_jhm_value).length() > 0);
        return setting;
    }

    @Test
    public void aGatedTapOpensLogin() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent());
        // No one is logged in, so this gated row sends the user to the login screen.
        tap(setting, R.id.rl_grxq);
        screens.follow(setting, NewLoginActivity.class);
    }

    @Test
    public void smsCodeLogsInStoresTheTokenAndReturnsToMain() {
        screens.open(MainActivity.class, new Intent());
        BindPhoneActivity bind = loginScreens();
        screens.sendCode(bind, USER);
        // The entered number is shown split into 3-4-4 groups.
        assertEquals("138 0013 8000", text(bind, R.id.login_phone));
        // After a send, the button stays disabled and shows a countdown in whole seconds.
        assertFalse(bind.findViewById(R.id.login_access).isEnabled());
        assertTrue(text(bind, R.id.login_access_text).matches("\\d+s"));

        submit(bind, server.account().smsCode(USER), true);
        Backend.await(BBCUtil::isLogin);
        assertEquals(server.account().user(USER).get("id").getAsString(), MMKVUtil.getString(Constants.USER_ID));
        assertEquals(USER, MMKVUtil.getString(Constants.USER_PHONE));
        assertTrue(ActivityUtil.getInstance().isTopActivity(MainActivity.class));
        // The server drops the code once it is used, so it cannot log in twice.
        assertNull(server.account().smsCode(USER));
    }

    @Test
    public void loginRefusesABadPhoneAnUncheckedAgreementAndAWrongCode() {
        BindPhoneActivity bind = screens.open(BindPhoneActivity.class, new Intent());
        // Eleven digits that fail the format check are refused before any request is made.
        type(bind, R.id.login_phone, "12345678901");
        tap(bind, R.id.login_access);
        assertEquals("手机号格式不正确，请重新填写", ShadowToast.getTextOfLatestToast());

        screens.sendCode(bind, USER);
        // The wrong code must differ from the real one. If the real code starts with 0, 111111
        // differs at the first digit. Otherwise 000000 does.
        String wrong = server.account().smsCode(USER).startsWith("0") ? "111111" : "000000";
        // With the agreement unchecked, the submit is refused at once, so no toast wait is needed.
        submit(bind, wrong, false);
        assertEquals("您还未同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        submit(bind, wrong, true);
        awaitToast("验证码错误");
        assertFalse(BBCUtil.isLogin());
        assertFalse(bind.isFinishing());
        // After the refused code, the latest dialog is no longer showing and the form stays open
        // for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewPhoneIsAskedForAnInviteCodeAndRegistersWithIt() {
        BindPhoneActivity bind = loginScreens();
        screens.sendCode(bind, NEW_PHONE);
        String code = server.account().smsCode(NEW_PHONE);
        submit(bind, code, true);
        // An unknown number is not logged in but sent to the invite screen, which carries the
        // number and the code for the registration call.
        DiscountCodeActivity invite = screens.follow(bind, DiscountCodeActivity.class);
        assertEquals(NEW_PHONE, invite.getIntent().getStringExtra("mobile"));
        assertEquals(code, invite.getIntent().getStringExtra("captcha"));

        type(invite, R.id.et_code, "NOSUCH");
        tap(invite, R.id.tv_confirm);
        awaitToast("优惠码不存在");
        // This account in the server data acts as the inviter, and its randomCode is the valid
        // invite code.
        JsonObject inviter = server.account().user("13900139000");
        type(invite, R.id.et_code, inviter.get("randomCode").getAsString());
        tap(invite, R.id.tv_confirm);
        Backend.await(BBCUtil::isLogin);
        // Registration stores the inviter's id on the new account.
        assertEquals(inviter.get("id"), server.account().user(NEW_PHONE).get("inviterId"));
        assertTrue(invite.isFinishing() && bind.isFinishing());
    }

    @Test
    public void aNewUserWithAnInviteOnTheClipboardPicksATag() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // An invite on the clipboard lets the new number register without the invite screen and
        // goes straight to tag picking, already logged in.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "快来一键剪 nnInvite NN8A6C"));
        BindPhoneActivity bind = loginScreens();
        screens.sendCode(bind, NEW_PHONE);
        submit(bind, server.account().smsCode(NEW_PHONE), true);
        LikeTagActivity tags = screens.follow(bind, LikeTagActivity.class);
        assertTrue(BBCUtil.isLogin());

        RecyclerView list = tags.findViewById(R.id.rv_tag);
        // Waits until every tag from the server is in the adapter and position 2 has a view
        // holder, so it can be tapped.
        Backend.await(() -> list.getAdapter().getItemCount() == server.account().tags.size()
                && list.findViewHolderForAdapterPosition(2) != null);
        // Save stays disabled until a tag is chosen.
        assertFalse(tags.findViewById(R.id.tv_save).isEnabled());
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_doc_content));
        Backend.await(() -> tags.findViewById(R.id.tv_save).isEnabled());
        tap(tags, R.id.tv_save);
        String tagId = server.account().tags.get(2).getAsJsonObject().get("id").getAsString();
        Backend.await(() -> tags.isFinishing());
        assertEquals(tagId, server.account().user(NEW_PHONE).get("tagId").getAsString());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void settingsShowsTheProfileAndANewNameAndHeadComeBackWithResult70() throws Exception {
        login(USER);
        SettingActivity setting = settings();
        JsonObject user = server.account().user(USER);
        assertEquals(user.get("nickName").getAsString(), text(setting, R.id.tv_nickname_value));
        // The sex and tag labels come from this user's data in account.json.
        assertEquals("女", text(setting, R.id.tv_sex_value));
        assertEquals(user.get("inturduce").getAsString(), text(setting, R.id.tv_jianjie_value));
        assertEquals("美妆", text(setting, R.id.tv_liketag_value));
        assertEquals("V1.0.0", text(setting, R.id.tv_dqbb_value));

        tap(setting, R.id.rl_grtx);
        // The head and name editor is started for result with request code 70, which the test
        // reads back from the shadow.
        ShadowActivity.IntentForResult edit = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(70, edit.requestCode);
        // Robolectric does not launch the started activity, so the test opens the editor itself
        // with the recorded intent.
        HeadNameActivity head = screens.open(HeadNameActivity.class, edit.intent);
        assertEquals(user.get("nickName").getAsString(), text(head, R.id.et_nickname));

        byte[] picture = Files.readAllBytes(new File(getClass().getResource("/standin/server/placeholder.png").toURI()).toPath());
        // The picture is written into the app's cache and returned as the picker's result.
        File picked = new File(head.getCacheDir(), "me.png");
        Files.write(picked.toPath(), picture);
        tap(head, R.id.rl_head);
        // The picker's result carries the file's Uri, which the editor then uploads.
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Backend.await(() -> head.presenter.model.getUpImgUrl() != null);
        String uploaded = Uri.parse(head.presenter.model.getUpImgUrl()).getPath();
        // The server stored the exact bytes at the path of the returned upload URL.
        assertArrayEquals(picture, server.files.get(uploaded));

        type(head, R.id.et_nickname, "新名字");
        // The title bar's right button saves the new name together with the uploaded head.
        tap(head, R.id.lang_tv_right);
        Backend.await(head::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        // The server's head URL now points to the uploaded path.
        assertTrue(user.get("headUrl").getAsString().endsWith(uploaded));
        // Delivering the editor's OK to settings makes it reload the profile, which shows the new
        // name.
        shadowOf(setting).receiveResult(edit.intent, Activity.RESULT_OK, null);
        Backend.await(() -> "新名字".equals(text(setting, R.id.tv_nickname_value)));
    }

    @Test
    public void thePhoneChangesAfterCodesForTheOldAndTheNewPhone() {
        login(USER);
        SettingActivity setting = settings();
        tap(setting, R.id.rl_sjh);
        PhoneActivity phone = screens.follow(setting, PhoneActivity.class);
        assertEquals(USER, text(phone, R.id.et_phone));

        // The first step verifies the current number.
        verify(phone, USER);
        // The next button's text changing marks the switch to the step for the new number.
        Backend.await(() -> "确定".equals(text(phone, R.id.tv_next)));
        verify(phone, NEW_PHONE);
        Backend.await(phone::isFinishing);
        Backend.await(() -> NEW_PHONE.equals(text(setting, R.id.tv_phone_value)));
        // The account now lives under the new number only, and the stored phone follows it.
        assertNull(server.account().user(USER));
        assertEquals(NEW_PHONE, MMKVUtil.getString(Constants.USER_PHONE));
    }

    /** A step of the phone change: the number gets a code from the stand-in, which is entered. */
    private void verify(PhoneActivity phone, String number) {
        type(phone, R.id.et_phone, number);
        tap(phone, R.id.tv_send_code);
        // Sending is asynchronous, so the step waits until the server has issued a code for this
        // number before reading it.
        Backend.await(() -> server.account().smsCode(number) != null);
        type(phone, R.id.et_code, server.account().smsCode(number));
        tap(phone, R.id.tv_next);
    }

    @Test
    public void logoutClearsTheLogin() {
        login(USER);
        SettingActivity setting = settings();
        // Logout is checked without waiting because clearing the login and finishing the screen
        // happen on the tap itself.
        tap(setting, R.id.tv_login_out);
        assertFalse(BBCUtil.isLogin());
        assertEquals("", MMKVUtil.getString(Constants.USER_ID));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void accountDeletionLandsOnMainPage2() {
        login(USER);
        SettingActivity setting = settings();
        tap(setting, R.id.rl_luseracount_delete);
        // The notice dialog appears only after a request, so the test waits for it by type.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof CancelAccountDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.tv_content)).getText().toString().startsWith("注销后"));
        tap(notice, R.id.tv_confirm);

        MainActivity main = screens.follow(setting, MainActivity.class);
        // After deletion, settings opens the main screen with page extra 2, and the mine tab is
        // selected.
        assertEquals(2, main.getIntent().getIntExtra("page", 0));
        assertTrue(main.findViewById(R.id.tv_tab_mine).isSelected());
        assertFalse(BBCUtil.isLogin());
        assertNull(server.account().user(USER));
    }

    @Test
    public void activationCodesAreRefusedAndAnActiveLicenceShowsItsKey() {
        login(USER);
        SettingActivity setting = settings();
        assertEquals("未激活", text(setting, R.id.tv_jhm_value));
        tap(setting, R.id.btn_jhm_value);
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.et_content)).setText("NN-2024-ABCD");
        tap(entry, R.id.dialog_ok_btn);
        // An unknown code is refused with a toast, and the label stays unchanged.
        awaitToast("激活码无效");
        assertEquals("未激活", text(setting, R.id.tv_jhm_value));

        // behind the licence check: what an active device shows
        DyDeviceStateBean active = new DyDeviceStateBean();
        active.setStatus(1);
        active.setCdKey("KEY-0001");
        active.setBindTime("1700000000");
        active.setEndDate("2099-12-31");
        // Setting the bean and notifying with the device-state tag updates the view as if the
        // server had answered for an active device.
        setting.presenter.model.setDyDeviceStateBean(active);
        setting.presenter.model.notifyData("reqDeviceState");
        assertEquals("KEY-0001", text(setting, R.id.tv_jhm_value));
        // An active device also shows its end-date row.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_dqsj).getVisibility());
        // When the device is active, the same button copies the key to the clipboard.
        tap(setting, R.id.btn_jhm_value);
        ClipboardManager clipboard = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KEY-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theDeviceStateLoadsOncePermissionsAreGranted() {
        login(USER);
        SettingActivity setting = settings();
        ((TextView) setting.findViewById(R.id.tv_jhm_value)).setText("");
        // what the system answers when the user grants both from the screen's request (code 0)
        String[] both = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 0 with both permissions granted is the answer the screen asked for, which
        // starts the device-state request.
        setting.onRequestPermissionsResult(0, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Backend.await(() -> "未激活".equals(text(setting, R.id.tv_jhm_value)));
    }

    @Test
    public void aFailedUpdateDownloadOffersTheUpdateAgain() {
        login(USER);
        SettingActivity setting = settings();
        // A minCode of 2 makes the update forced, and the package file is removed so its download
        // fails.
        server.account().version.addProperty("minCode", 2);
        server.files.remove(server.account().version.get("file").getAsString());
        tap(setting, R.id.rl_jcgx);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version) != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        tap(forced, R.id.dialog_assign);
        // The dialog opened by the tap is the download progress.
        Dialog progress = ShadowDialog.getLatestDialog();
        // When the download fails, the progress dialog is closed and the forced dialog is shown
        // again.
        Backend.await(forced::isShowing);
        assertFalse(progress.isShowing());
    }

    @Test
    public void anUpdateIsOptionalAboveMinCodeAndForcedBelowItAndDownloadsThePackage() throws Exception {
        login(USER);
        SettingActivity setting = settings();
        tap(setting, R.id.rl_jcgx);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version) != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(server.account().version.get("verValue").getAsString(), ((TextView) optional.findViewById(R.id.dialog_version)).getText().toString());
        // An optional update can be dismissed, so the dialog shows its cancel button.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.dialog_cancel).getVisibility());

        server.account().version.addProperty("minCode", 2);
        tap(setting, R.id.rl_jcgx);
        // Waits for a version dialog that is not the first one, so the assertions check the dialog
        // from the second check.
        Backend.await(() -> ShadowDialog.getLatestDialog() != optional
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version) != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        // A forced update hides cancel, so the update can only be accepted.
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_cancel).getVisibility());
        tap(forced, R.id.dialog_assign);

        // The download runs in the background, and its end is marked by the install intent being
        // started.
        Backend.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved under the app's home folder, named by the last segment of the
        // install Uri, and must match the server's file byte for byte.
        File apk = new File(Constants.HomePath, install.getData().getLastPathSegment());
        assertArrayEquals(server.files.get(server.account().version.get("file").getAsString()), Files.readAllBytes(apk.toPath()));
        // Settings finishes after starting the install.
        assertTrue(setting.isFinishing());
    }
}
