/*
 * Drives the app's video screens under Robolectric against a local backend server: the goods
 * player, the watermark page, the second player and the video and picture previews. Each test
 * starts the server, stores privacy agreement in MMKV and points the player at the server's static
 * video. logIn() stores a token that decides whether the edit and watermark buttons lead to login
 * or to their own screens. tap() clicks, drains the main looper and returns the next started
 * intent, so most navigation is checked by its intent; a target screen is built from that intent
 * only when its own behaviour is under test.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.test.andlang.util.ButtonUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.lhp.videocore.VideoView;
import com.nn.nnvideo.ui.fun.PicActivity;
import com.nn.nnvideo.ui.fun.VideoPlay2Activity;
import com.nn.nnvideo.ui.fun.VideoPlayActivity;
import com.nn.nnvideo.ui.fun.VideoSimpleActivity;
import com.nn.nnvideo.ui.fun.WaterMarkActivity;
import com.nn.nnvideo.ui.good.GoodDetailActivity;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.widget.SampleCoerVideo;
import com.nn.rdtdvideo.RdtdVideoUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.BackendServer;

/** The goods video player, the watermark page, the second player and the material previews. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private BackendServer server;
    /**
     * Set to the server's static video in start(); a test can overwrite it before calling play().
     */
    private String videoUrl;

    @Before
    public void start() {
        server = Backend.start();
        // Stored before any screen is built, so every screen in these tests starts with privacy
        // already agreed.
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        videoUrl = server.getHost() + "/static/videos/v001.mp4";
        // the double-click guard is static and the clock starts again each test: forget the last click
        ButtonUtil.isFastDoubleClick(0);
    }

    @After
    public void stop() {
        // Drains posted work while the server can still answer, then stops it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void logIn() {
        // Any stored token makes the screens treat the user as logged in.
        MMKVUtil.putString(ApiUtil.MyToken, "token-of-a-user");
    }

    /**
     * goodsId may be null for a plain video with no goods card.
     */
    private ActivityController<VideoPlayActivity> play(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("goodsId", goodsId);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next started intent off the list, or returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aGoodsVideoShowsItsGoodsCardWhichOpensTheGoodsDetail() {
        VideoPlayActivity player = play("100001").get();
        // The goods card appears only after the goods data for this id arrives.
        Backend.await(() -> player.findViewById(R.id.rl_good_layout).getVisibility() == View.VISIBLE);
        // The expected title is read from the server's own data for the same id.
        String title = server.data().goodsById.get("100001").get("itemtitle").getAsString();
        assertEquals(title, text(player, R.id.tv_good_name));
        assertTrue(text(player, R.id.tv_good_price).startsWith("¥ "));

        Intent detail = tap(player, R.id.tv_gooddetail_btn);
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100001", detail.getStringExtra("goodsId"));
    }

    @Test
    public void loggedOutEditAndWatermarkOpenLogin() {
        VideoPlayActivity player = play(null).get();
        // With no token both buttons lead to login; each tap takes its own intent off the list.
        assertEquals(NewLoginActivity.class.getName(), tap(player, R.id.tv_spjj_btn).getComponent().getClassName());
        assertEquals(NewLoginActivity.class.getName(), tap(player, R.id.tv_qsy_btn).getComponent().getClassName());
    }

    @Test
    public void editDownloadsTheVideoAndOpensTheEditorOnIt() {
        logIn();
        VideoPlayActivity player = play(null).get();
        // Not tap(): the editor is started only once the download finishes, so the test waits for
        // it.
        player.findViewById(R.id.tv_spjj_btn).performClick();
        Intent[] editor = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        Backend.await(() -> (editor[0] = shadowOf(player).getNextStartedActivity()) != null);
        assertEquals(RdtdVideoUtil.ACTION_QUICK_VIDEO, editor[0].getAction());
        // The path extra names the downloaded file, which must be non-empty.
        File video = new File(editor[0].getStringExtra(RdtdVideoUtil.EXTRA_VIDEO_PATH));
        assertTrue(video.getPath(), video.length() > 0);
    }

    @Test
    public void theWatermarkPageTurnsALinkIntoTheCleanVideo() {
        logIn();
        Intent intent = tap(play(null).get(), R.id.tv_qsy_btn);
        assertEquals(WaterMarkActivity.class.getName(), intent.getComponent().getClassName());
        WaterMarkActivity page = Robolectric.buildActivity(WaterMarkActivity.class, intent).setup().get();
        // The page is treated as loaded once its banner is visible.
        Backend.await(() -> page.findViewById(R.id.water_banner).getVisibility() == View.VISIBLE);

        // An empty field is refused at once with a toast.
        page.findViewById(R.id.tv_parse).performClick();
        assertEquals("请先粘贴视频链接", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_link)).setText("没有链接的文字");
        page.findViewById(R.id.tv_parse).performClick();
        // Text without a link is refused too; the test waits because that toast may come later.
        Backend.await(() -> "请输入正确的视频分享链接".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.et_link)).setText("看看这个视频 https://v.example.com/s/aB3dE 复制打开");
        // The share link is picked out of the surrounding text.
        page.findViewById(R.id.tv_parse).performClick();
        Backend.await(() -> page.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        String clean = text(page, R.id.tv_result_url);
        // The clean URL points under the server's /static/nowater/ path and ends in .mp4.
        assertTrue(clean, clean.startsWith(server.getHost() + "/static/nowater/") && clean.endsWith(".mp4"));
        page.findViewById(R.id.tv_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(clean, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Play opens the simple preview with the clean URL.
        Intent play = tap(page, R.id.tv_play);
        assertEquals(VideoSimpleActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clean, play.getStringExtra("videoUrl"));
    }

    @Test
    public void thePlayerIsReleasedOnceWhenTheScreenCloses() {
        ActivityController<VideoPlayActivity> controller = play(null);
        SampleCoerVideo player = controller.get().findViewById(R.id.video_player);
        // Logs are cleared only once playback has started, so the check below sees only what
        // teardown logged.
        Backend.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        ShadowLog.clear();
        controller.pause().stop().destroy();
        // After destroy the view is back in its normal state and the manager logged nothing.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertTrue(ShadowLog.getLogsForTag(GSYVideoManager.TAG).isEmpty());
    }

    @Test
    public void aVideoThatCannotPlayLeavesNoWaitDialog() {
        // An empty URL makes playback fail.
        videoUrl = "";
        VideoPlayActivity player = play(null).get();
        SampleCoerVideo view = player.findViewById(R.id.video_player);
        Backend.await(() -> view.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR);
        // The wait dialog must already have been dismissed when the error state is reached.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSecondPlayerPlaysItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay2Activity.class);
        intent.putExtra("videoUrl", videoUrl);
        VideoPlay2Activity player = Robolectric.buildActivity(VideoPlay2Activity.class, intent).setup().get();
        // Runs the posted start of playback before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = player.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        assertEquals(videoUrl, video.getUrlPath());
        assertEquals(View.VISIBLE, player.findViewById(R.id.media_controller).getVisibility());
    }

    @Test
    public void thePreviewsShowWhatTheyWereGiven() {
        Intent video = new Intent(RuntimeEnvironment.getApplication(), VideoSimpleActivity.class);
        video.putExtra("videoUrl", videoUrl);
        VideoSimpleActivity simple = Robolectric.buildActivity(VideoSimpleActivity.class, video).setup().get();
        android.widget.VideoView view = simple.findViewById(R.id.video_simple);
        assertEquals(videoUrl, shadowOf(view).getVideoURIString());

        Intent pic = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class);
        // The picture is loaded from the server.
        pic.putExtra("pic", server.getHost() + "/static/material_1.png");
        PicActivity picture = Robolectric.buildActivity(PicActivity.class, pic).setup().get();
        ImageView image = picture.findViewById(R.id.iv_pic);
        Backend.await(() -> image.getDrawable() != null);
        // Tapping the picture closes the preview.
        image.performClick();
        assertTrue(picture.isFinishing());
    }
}
