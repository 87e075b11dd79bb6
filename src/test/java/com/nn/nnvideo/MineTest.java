/*
 * Tests of the Mine and works tabs on the main screen, and of the screens they open, using the
 * base class's backend and main activity. Most tests log in first through the real login screens
 * as USER, then compare what the screens show with the server's account and mine data. Screens
 * follows each activity a tap starts and closes them all after the test. DevicePictures serves the
 * picture list to the image picker, and ExportListener records the events the Mine tab posts on
 * EventBus.
 */
package com.nn.nnvideo;

import static com.nn.nnvideo.Screens.awaitToast;
import static com.nn.nnvideo.Screens.find;
import static com.nn.nnvideo.Screens.submit;
import static com.nn.nnvideo.Screens.tap;
import static com.nn.nnvideo.Screens.text;
import static com.nn.nnvideo.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.douyinapi.DouYinEntryActivity;
import com.nn.nnvideo.ui.fun.ShareDownActivity;
import com.nn.nnvideo.ui.home.MineFragment;
import com.nn.nnvideo.ui.home.MineWorksFragment;
import com.nn.nnvideo.ui.home.PlatformWorksFragment;
import com.nn.nnvideo.ui.login.BindPhoneActivity;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.ui.setting.FeedbackActivity;
import com.nn.nnvideo.ui.setting.GrantAuthorizationActivity;
import com.nn.nnvideo.ui.setting.SettingActivity;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.MultiImage.MultiImageSelectorActivity;
import com.nn.nnvideo.widget.dialog.CommonShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Mine and works tabs and the screens they open, logged in through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MainScreenTest {
    /** A user of account.json with amounts, a grade and works (mine.json). */
    private static final String USER = "13800138000";

    private Screens screens;

    @Before
    public void openMine() {
        // The permissions are granted up front so the screens under test do not stop to ask for
        // them.
        screens = new Screens(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        tap(main.get(), R.id.tv_tab_mine);
        // The Mine fragment and its view are created after the tab tap, so later lookups wait for
        // both.
        Backend.await(() -> tab(MineFragment.class) != null && tab(MineFragment.class).getView() != null);
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    /**
     * Returns the first fragment of the given type that the main activity currently holds, or null
     * if there is none.
     */
    private <F extends Fragment> F tab(Class<F> type) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private View mine(int id) {
        return tab(MineFragment.class).getView().findViewById(id);
    }

    /**
     * Read from the server on each call, so the values reflect any change the server has made
     * since the last read.
     */
    private JsonObject user() {
        return server.account().user(USER);
    }

    /** Logged out, the profile opens the login screens; back on Main the Mine tab asks for the user. */
    private void logIn() {
        // Logged out, the nickname field shows the login prompt.
        assertEquals("立即登录", ((TextView) mine(R.id.tv_nickname)).getText().toString());
        tap(mine(R.id.rl_user));
        NewLoginActivity login = screens.follow(main.get(), NewLoginActivity.class);
        tap(login, R.id.tv_phone_login);
        BindPhoneActivity bind = screens.follow(login, BindPhoneActivity.class);
        // Asks for an SMS code for USER, then submits the code the server issued for that number.
        screens.sendCode(bind, USER);
        submit(bind, server.account().smsCode(USER), true);
        Backend.await(BBCUtil::isLogin);
        // Pausing and resuming Main makes the Mine tab request the user again; the test waits
        // until the nickname matches the server's.
        main.pause().resume();
        Backend.await(() -> user().get("nickName").getAsString().equals(((TextView) mine(R.id.tv_nickname)).getText().toString()));
    }

    /**
     * Returns the text as it appears on screen, passed through the view's transformation method
     * when it has one, so masked amounts read as masked.
     */
    private static String shown(View view) {
        TextView text = (TextView) view;
        return text.getTransformationMethod() == null ? text.getText().toString()
                : text.getTransformationMethod().getTransformation(text.getText(), text).toString();
    }

    @Test
    public void mineShowsTheUserAndItsAmountsWhichTheMaskHides() {
        // Logged out, the amounts read 0.00.
        assertEquals("0.00", shown(mine(R.id.fragment_five_agent_today_text)));
        logIn();
        assertEquals("VIP", ((TextView) mine(R.id.tv_user_level)).getText().toString());
        assertEquals("优惠码:" + user().get("randomCode").getAsString(), ((TextView) mine(R.id.tv_invite_code)).getText().toString());
        int[] amounts = {R.id.fragment_five_agent_today_text, R.id.fragment_five_agent_current_text, R.id.fragment_five_agent_last_text};
        String[] fields = {"douyinPreAmount", "douyinCashAmount", "douyinTotalAmount"};
        for (int i = 0; i < amounts.length; i++) {
            // Each amount field shows the server's value, matched by position in the two arrays.
            assertEquals(user().get(fields[i]).getAsString(), shown(mine(amounts[i])));
        }

        tap(mine(R.id.iv_pwd_yea));
        for (int amount : amounts) {
            // The eye switches every amount to password masking, which hides each character, so no
            // decimal point is visible.
            assertTrue(((TextView) mine(amount)).getTransformationMethod() instanceof PasswordTransformationMethod);
            assertFalse(shown(mine(amount)).contains("."));
        }
        tap(mine(R.id.iv_pwd_yea));
        // A second tap lifts the mask again.
        assertEquals(user().get("douyinTotalAmount").getAsString(), shown(mine(R.id.fragment_five_agent_last_text)));
    }

    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() {
        logIn();
        // The invite-code row copies the user's random code to the clipboard.
        tap(mine(R.id.li_yhm));
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user().get("randomCode").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The device's pictures, as the media store lists them to the picker. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Static and shared between tests, so each test that uses it clears it first.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns one row per stored path in the DATA column only, ignoring the URI, the
            // projection, the selection and the sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a picture slot of the form and picks the picture at the given place of the picker. */
    private void pickPicture(FeedbackActivity feedback, int slot, int picture) {
        GridView slots = feedback.findViewById(R.id.feedback_grid);
        tap(slots.getChildAt(slot).findViewById(R.id.tv_reward_add));
        // The slot starts the picker for a result; the test waits for that intent, then opens the
        // picker with it.
        Backend.await(() -> shadowOf(feedback).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(feedback).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = screens.open(MultiImageSelectorActivity.class, started.intent);
        GridView pictures = picker.findViewById(R.id.gv_images);
        // Waits until the picker shows every path the provider lists, so the item at the chosen
        // position exists.
        Backend.await(() -> pictures.getChildCount() == DevicePictures.paths.size());
        pictures.performItemClick(pictures.getChildAt(picture), picture, picture);
        // Confirming finishes the picker; its result is then handed back to the form by hand.
        tap(picker, R.id.lang_tv_right);
        assertTrue(picker.isFinishing());
        shadowOf(feedback).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServerAsAddressesItServes() throws Exception {
        DevicePictures.paths.clear();
        // The first picture is a real PNG from the test resources and the second is three
        // arbitrary bytes; both must reach the server byte for byte.
        byte[] png = Files.readAllBytes(new File(getClass().getResource("/standin/server/placeholder.png").toURI()).toPath());
        for (int i = 0; i < 2; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".png");
            Files.write(picture.toPath(), i == 0 ? png : new byte[]{1, 2, 3});
            DevicePictures.paths.add(picture.getPath());
        }
        // Registers the provider under the media authority so that the picker's MediaStore query
        // reaches it.
        Robolectric.buildContentProvider(DevicePictures.class).create("media");
        logIn();
        tap(mine(R.id.rl_question_fk));
        FeedbackActivity feedback = screens.follow(main.get(), FeedbackActivity.class);
        type(feedback, R.id.feedback_content, "视频导出后没有声音，请帮忙看看");
        pickPicture(feedback, 0, 0);
        pickPicture(feedback, 1, 1);
        // The form's counter shows the two chosen pictures.
        assertEquals("2", text(feedback, R.id.feedback_position));
        tap(feedback, R.id.feedback_btn);
        Backend.await(feedback::isFinishing);

        // The server got the feedback with the user's id and two image URLs; each URL's path must
        // map to the exact bytes of the picture picked for it.
        JsonObject sent = server.mine().feedback.get(0);
        assertEquals(user().get("id"), sent.get("userId"));
        assertEquals(2, sent.getAsJsonArray("images").size());
        for (int i = 0; i < 2; i++) {
            String url = sent.getAsJsonArray("images").get(i).getAsString();
            assertArrayEquals(Files.readAllBytes(new File(DevicePictures.paths.get(i)).toPath()),
                    server.files.get(Uri.parse(url).getPath()));
        }
    }

    @Test
    public void tooShortFeedbackIsRefused() {
        // The form is opened directly, without logging in, because it refuses the text before
        // sending anything.
        FeedbackActivity feedback = screens.open(FeedbackActivity.class, new Intent());
        // Three characters, fewer than the ten the toast asks for.
        type(feedback, R.id.feedback_content, "没声音");
        tap(feedback, R.id.feedback_btn);
        assertEquals("反馈内容不少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.mine().feedback.isEmpty());
    }

    private static String grantState(GrantAuthorizationActivity grant, int row) {
        RecyclerView rows = grant.findViewById(R.id.rccy_grant);
        // Returns "" while the row has no view holder, for example before the list is laid out.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(row);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_status)).getText().toString();
    }

    private boolean granted(String platform) {
        return user().has("grants") && user().getAsJsonObject("grants").has(platform);
    }

    @Test
    public void authorizingBothPlatformsMarksThemGrantedOnTheServer() {
        logIn();
        tap(mine(R.id.iv_setting));
        SettingActivity setting = screens.follow(main.get(), SettingActivity.class);
        tap(setting, R.id.rl_sqss);
        GrantAuthorizationActivity grant = screens.follow(setting, GrantAuthorizationActivity.class);
        // Waits for the second row's status, which means the list has loaded.
        Backend.await(() -> grantState(grant, 1).length() > 0);

        RecyclerView rows = grant.findViewById(R.id.rccy_grant);
        // Tapping the first row closes the grant screen and goes through DouYinEntryActivity,
        // which opens a new grant screen with type and code extras.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_status));
        assertTrue(grant.isFinishing());
        DouYinEntryActivity answer = screens.follow(grant, DouYinEntryActivity.class);
        GrantAuthorizationActivity back = screens.follow(answer, GrantAuthorizationActivity.class);
        assertEquals("douyin", back.getIntent().getStringExtra("type"));
        Backend.await(() -> "已授权".equals(grantState(back, 0)) && granted("douyin"));
        // The server stores the authorization code the reply carried.
        assertEquals(back.getIntent().getStringExtra("code"), user().getAsJsonObject("grants").get("douyin").getAsString());

        RecyclerView again = back.findViewById(R.id.rccy_grant);
        tap(again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_status));
        Backend.await(() -> "已授权".equals(grantState(back, 1)) && granted("kuaishou"));
    }

    @Test
    public void theBannerOpensTheInvitePostersWithTheUsersCodeAndSavesOne() {
        logIn();
        // The banner appears only once the logged-in data has loaded.
        Backend.await(() -> mine(R.id.rl_banner).getVisibility() == View.VISIBLE);
        ViewPager banner = find(mine(R.id.home_banner), ViewPager.class);
        banner.getChildAt(0).performClick();
        ShareDownActivity posters = screens.follow(main.get(), ShareDownActivity.class);
        ViewPager pager = posters.findViewById(R.id.vp_poster);
        Backend.await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // One poster page is created for each poster the server holds.
        assertEquals(server.mine().posters.size(), pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals(user().get("randomCode").getAsString(), ((TextView) page.findViewById(R.id.invite_code)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.invite_share_qr)).getDrawable());

        tap(posters, R.id.tv_save_poster);
        assertEquals("海报已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one non-empty file appears in the public Pictures folder after the save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /**
     * Returns the video grid of the works page the user is looking at, or null while the tab or
     * that page has no view yet; isMenuVisible is what picks the current page among the pager's
     * fragments.
     */
    private RecyclerView works() {
        MineWorksFragment tab = tab(MineWorksFragment.class);
        if (tab == null || tab.getView() == null) {
            return null;
        }
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof PlatformWorksFragment && page.getView() != null && page.isMenuVisible()) {
                return page.getView().findViewById(R.id.rv_video_content);
            }
        }
        return null;
    }

    @Test
    public void theWorksTabListsPagesAndDeletes() {
        logIn();
        tap(main.get(), R.id.tv_tab_works);
        String userId = user().get("id").getAsString();
        List<String> all = server.mine().works(userId, "douyin");
        // The first page holds 9 works; scrolling far down loads further pages until the grid
        // holds all of the server's works.
        Backend.await(() -> works() != null && works().getAdapter().getItemCount() == 9);
        works().scrollBy(0, 100_000);
        Backend.await(() -> works().getAdapter().getItemCount() == all.size());

        RecyclerView grid = works();
        // Scrolling back to the top and idling makes sure a view holder exists for position 0.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_ok_btn);
        Backend.await(() -> grid.getAdapter().getItemCount() == all.size() - 1);
        // The server now lists every work except the first one.
        assertEquals(all.subList(1, all.size()), server.mine().works(userId, "douyin"));
    }

    @Test
    public void aDeleteTakesOutTheConfirmedWorkWhenAnotherWasTappedMeanwhile() {
        logIn();
        tap(main.get(), R.id.tv_tab_works);
        String userId = user().get("id").getAsString();
        List<String> all = server.mine().works(userId, "douyin");
        Backend.await(() -> works() != null && works().getAdapter().getItemCount() == 9);
        RecyclerView grid = works();
        // The first work's delete is confirmed, and the second work's delete is opened and
        // cancelled before the first reply arrives.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_ok_btn);
        // before the reply: the second work's delete, cancelled
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        // Only the confirmed work is removed, leaving 8.
        Backend.await(() -> grid.getAdapter().getItemCount() == 8);

        // the grid's first work is now the second one: deleting it leaves the third on
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_ok_btn);
        Backend.await(() -> grid.getAdapter().getItemCount() == 7);
        // After both deletes, the server's list starts from the third work.
        assertEquals(all.subList(2, all.size()), server.mine().works(userId, "douyin"));
    }

    @Test
    public void eachWorksTabShowsItsPlatformsWorks() {
        logIn();
        tap(main.get(), R.id.tv_tab_works);
        String userId = user().get("id").getAsString();
        Backend.await(() -> works() != null);
        TabLayout tabs = tab(MineWorksFragment.class).getView().findViewById(R.id.tab_works);
        assertEquals(3, tabs.getTabCount());
        String[] platforms = {"douyin", "kuaishou", "shipinhao"};
        // Tab 0 is visited twice, to check that switching back shows douyin's works again.
        for (int i : new int[] {0, 1, 0, 2}) {
            tap(tabs.getTabAt(i).view);
            // The grid shows one page of at most 9 works, so a platform with, say, 12 works shows
            // 9.
            int shown = Math.min(9, server.mine().works(userId, platforms[i]).size());
            Backend.await(() -> works() != null && works().getAdapter().getItemCount() == shown);
        }
    }

    /** Hears the export approval the Mine tab posts. */
    public static class ExportListener {
        /**
         * Collects every String event posted while the listener is registered.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            heard.add(event);
        }
    }

    @Test
    public void theTemplateEntryWaitsForAnActivatedDeviceAndExportsAreApproved() {
        logIn();
        tap(mine(R.id.ll_jtk_btn));
        // Without an activated device, the template entry only shows a toast.
        awaitToast("账号未激活");

        // behind the licence check: what an active device opens
        DyDeviceStateBean active = new DyDeviceStateBean();
        // Status 1 is put into the model and the device-state notification fired, as if the
        // device-state request had returned an active device.
        active.setStatus(1);
        MineFragment mine = tab(MineFragment.class);
        mine.presenter.model.setDyDeviceStateBean(active);
        mine.presenter.model.notifyData("reqDeviceState");
        assertEquals("剪同款模板需视频剪辑 SDK，此处未接入", ShadowToast.getTextOfLatestToast());

        // The Mine tab answers an export request event with an approval event; unregistering in
        // finally keeps the listener from hearing later tests.
        ExportListener listener = new ExportListener();
        EventBus.getDefault().register(listener);
        try {
            EventBus.getDefault().post("剪同款视频导出请求");
            Backend.await(() -> listener.heard.contains("剪同款视频导出请求同意"));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aWebPageOffersItsShareDetails() {
        // The help entry opens the web page without logging in.
        tap(mine(R.id.ll_help_btn));
        SelfWebViewActivity page = screens.follow(main.get(), SelfWebViewActivity.class);
        // The title bar's right button opens the share dialog once the page details are known.
        tap(page, R.id.lang_tv_right);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof CommonShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(server.data().pages.get("/douyin/tutorial").title(), ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
        // Copying puts the page's full address on the clipboard.
        tap(share, R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.getHost() + "/douyin/tutorial", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
