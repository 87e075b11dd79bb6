package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.Scene;
import com.dalrivio.publik.TempVideoParams;
import com.dalrivio.publik.model.SoundInfo;
import com.nn.nnvideo.ui.fun.QuickVideoActivity;
import com.nn.nnvideo.widget.dialog.PersonaliteyDialog;
import com.nn.rdtdvideo.RdtdVideoApp;
import com.nn.rdtdvideo.RdtdVideoUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.BackendServer;
import standin.server.EditorRoutes;

/**
 * The one-click editor, opened as the app opens it (RdtdVideoUtil.jumpYjcpVideo on a local video),
 * on a phone tall enough to show the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class EditorTest {
    private BackendServer server;
    private EditorRoutes editor;
    private ActivityController<QuickVideoActivity> controller;
    private QuickVideoActivity activity;

    @Before
    public void start() {
        server = Backend.start();
        editor = EditorRoutes.of(server);
        ((RdtdVideoApp) RuntimeEnvironment.getApplication()).initRdtdVideo();
        EditingSdk.markInitialized(); // the SDK's key is refused here: the tests begin behind that check
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    /** A 1280x720 clip of 8 s, from a screen, with the good (or none); back once the SDK's catalogues are in. */
    private void open(String goodsId) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "local.mp4");
        Files.write(video.toPath(), EditorRoutes.mp4(1280, 720, 8000));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RdtdVideoUtil.jumpYjcpVideo(screen, video.getPath(), goodsId);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ComponentName target = intent.resolveActivity(screen.getPackageManager());
        assertEquals(QuickVideoActivity.class.getName(), target.getClassName());
        controller = Robolectric.buildActivity(QuickVideoActivity.class, intent).setup();
        activity = controller.get();
        Backend.await(() -> editor.served("filter2") > 0 && editor.served("stickers") > 0
                && editor.served("specialeffects") > 2 && editor.served("cloud_music") > 0
                && activity.findViewById(R.id.tv_personality).isEnabled()
                && text(R.id.et_copy).length() > 0);
        boolean[] flushed = {false};
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            @Override
            public void onBackground() {
            }

            @Override
            public void onEnd() {
                flushed[0] = true;
            }
        });
        Backend.await(() -> flushed[0]);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PersonaliteyDialog sheet() {
        click(R.id.tv_personality);
        return (PersonaliteyDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_video_title))
                    .getText().toString());
        }
        return titles;
    }

    /** Ticks the options with these titles and runs one click; back when every option answered. */
    private void oneClick(String... titles) {
        tick(titles).findViewById(R.id.tv_yjcp_btn).performClick();
        Backend.await(() -> text(R.id.tv_edit_state).startsWith(activity.getString(R.string.quick_video_made)));
    }

    private PersonaliteyDialog tick(String... titles) {
        PersonaliteyDialog sheet = sheet();
        RecyclerView list = sheet.findViewById(R.id.rv_style);
        List<String> all = titles(list);
        List<View> ticks = new ArrayList<>();
        for (String t : titles) {
            ticks.add(list.findViewHolderForAdapterPosition(all.indexOf(t)).itemView.findViewById(R.id.tv_video_title));
        }
        ticks.forEach(View::performClick);
        return sheet;
    }

    private static View row(RecyclerView list, int position) {
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MediaObject clip() {
        return activity.getScene(0).getAllMedia().get(0);
    }

    @Test
    public void theSheetListsTheOptionsWithTheServers() throws Exception {
        open(null);
        RecyclerView list = sheet().findViewById(R.id.rv_style);
        assertEquals(Arrays.asList("清新滤镜", "贴纸", "添加音效", "店铺水印", "添加特效", "添加分屏", "左右翻转", "添加画布",
                "添加转场", "女声变声", "轻快加速", "裁剪缩放"), titles(list));
    }

    @Test
    public void oneClickAppliesEachTickedOption() throws Exception {
        open(null);
        String title = text(R.id.et_copy);
        oneClick("清新滤镜", "女声变声", "轻快加速", "左右翻转", "裁剪缩放", "添加画布", "店铺水印");

        String state = text(R.id.tv_edit_state);
        for (String answer : new String[]{"随机滤镜 ✓", "添加画布 ✓", "随机变声 ✓", "变速 ✓", "左右翻转 ✓", "随机裁剪 ✓", "添加水印 ✓"}) {
            assertTrue(state, state.contains(answer));
        }
        MediaObject clip = clip();
        assertEquals(MusicFilterType.MUSIC_FILTER_GIRL, clip.getMusicFilterType());
        assertEquals(1.2f, clip.getSpeed(), 0.001f);
        assertEquals(8f / 1.2f, activity.getEditorVideo().getDuration(), 0.01f);
        assertEquals(FlipType.FLIP_TYPE_HORIZONTAL, clip.getFlipType());
        RectF crop = clip.getClipRectF();
        assertTrue(crop.left >= 40 && crop.left < 60 && crop.right == 1280 - crop.left);
        assertEquals(1280f / 720f, crop.width() / crop.height(), 0.01f);
        assertEquals(new RectF(0.1f, 0.2f, 0.9f, 0.9f), clip.getShowRectF());
        Scene scene = activity.getScene(0);
        assertTrue(scene.getBackground() != null || scene.getBackgroundColor() != null);
        for (String word : new String[]{title, "好物小店", "关注我，每天分享好物"}) {
            assertTrue(word, HomeTest.hasText(activity.getMLinearWords(), word));
        }
        JSONObject caption = export().getJSONArray("captions").getJSONObject(0);
        assertEquals(title, caption.getString("text"));
        assertTrue(caption.toString(), caption.has("color") && caption.getDouble("size") > 0
                && caption.getJSONArray("place").getDouble(1) < 0.2);
    }

    @Test
    public void resetRestoresThePlainVideo() throws Exception {
        open(null);
        oneClick("清新滤镜", "女声变声", "轻快加速", "左右翻转", "裁剪缩放", "店铺水印", "贴纸");
        assertTrue(text(R.id.tv_edit_state).contains("随机贴纸 ✓"));
        click(R.id.tv_reset);

        MediaObject clip = clip();
        assertEquals(MusicFilterType.MUSIC_FILTER_NORMAL, clip.getMusicFilterType());
        assertEquals(8f, activity.getEditorVideo().getDuration(), 0.01f);
        assertEquals(FlipType.FLIP_TYPE_NONE, clip.getFlipType());
        assertEquals(new RectF(0, 0, 1280, 720), clip.getClipRectF());
        assertEquals(new RectF(0, 0, 1, 1), clip.getShowRectF());
        assertNull(activity.getScene(0).getBackground());
        assertNull(activity.getScene(0).getBackgroundColor());
        assertEquals(0, activity.getMLinearWords().getChildCount());
        assertTrue(TempVideoParams.getInstance().getSoundInfoList().isEmpty());
        JSONObject video = export();
        assertEquals(0, video.getJSONArray("overlays").length());
        assertEquals(0, video.getJSONArray("captions").length());
    }

    @Test
    public void aTickMadeBeforeTheMaterialReplyStillRuns() throws Exception {
        open(null);
        PersonaliteyDialog sheet = tick("女声变声");
        click(R.id.tv_copy_audio);
        Backend.await(() -> text(R.id.tv_edit_state).equals(activity.getString(R.string.quick_video_voice_done)));
        sheet.findViewById(R.id.tv_yjcp_btn).performClick();
        Backend.await(() -> text(R.id.tv_edit_state).startsWith(activity.getString(R.string.quick_video_made)));
        String state = text(R.id.tv_edit_state);
        assertTrue(state, state.contains("随机变声 ✓") && !state.contains("随机滤镜"));
    }

    @Test
    public void aCanvasColourAndACanvasPictureApply() throws Exception {
        open(null);
        sheet().findViewById(R.id.rl_add_canvas).performClick();
        RecyclerView canvases = activity.findViewById(R.id.rv_canvas);
        Backend.await(() -> canvases.getAdapter().getItemCount() == 2 + 4);

        row(canvases, 2).performClick();
        Scene scene = activity.getScene(0);
        assertEquals(Integer.valueOf(Color.parseColor("#F27990")), scene.getBackgroundColor());
        assertEquals(new RectF(0.1f, 0.2f, 0.9f, 0.9f), clip().getShowRectF());
        row(canvases, 4).performClick();
        Backend.await(() -> scene.getBackground() != null);
        assertNull(scene.getBackgroundColor());
        assertEquals("添加画布 ✓", text(R.id.tv_edit_state));
    }

    @Test
    public void aSoundEffectDownloadsPreviewsItsRangeAndIsAdded() throws Exception {
        open(null);
        sheet().findViewById(R.id.rl_add_music).performClick();
        RecyclerView sounds = activity.findViewById(R.id.rv_music);
        Backend.await(() -> sounds.getAdapter().getItemCount() == 3);
        View first = row(sounds, 0);
        first.findViewById(R.id.rl_music).performClick();
        Backend.await(() -> text(R.id.tv_edit_state).equals(activity.getString(R.string.quick_video_music_ready)));

        first.findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.llRangeSeekBar).getVisibility());
        ImageView playing = first.findViewById(R.id.iv_select_music_state);
        assertEquals(R.drawable.vepub_edit_music_pause, shadowOf(playing.getDrawable()).getCreatedFromResId());

        click(R.id.tv_music_sure);
        List<SoundInfo> added = TempVideoParams.getInstance().getSoundInfoList();
        assertEquals(1, added.size());
        assertEquals(80, added.get(0).getMixFactor());
        assertEquals(2000, added.get(0).getEnd());
        assertEquals("已添加音效：叮咚", text(R.id.tv_edit_state));
    }

    @Test
    public void theGoodsMaterialReplacesTheScenesAndAddsItsSound() throws Exception {
        open("100001");
        click(R.id.tv_material);
        Backend.await(() -> activity.getSceneList().size() == 3);

        List<String> clips = new ArrayList<>();
        for (Scene scene : activity.getSceneList()) {
            MediaObject m = scene.getAllMedia().get(0);
            clips.add(m.getWidth() + "x" + m.getHeight() + " " + m.getDuration());
        }
        clips.sort(null);
        assertEquals(Arrays.asList("1080x1920 5.0", "720x1280 3.0", "720x1280 4.0"), clips);
        assertEquals(12f, activity.getEditorVideo().getDuration(), 0.01f);
        List<SoundInfo> sounds = TempVideoParams.getInstance().getSoundInfoList();
        assertEquals(2, sounds.size());
        int titleLength = server.data().goodsById.get("100001").get("itemtitle").getAsString().length();
        SoundInfo voice = sounds.get(0).getMixFactor() == 100 ? sounds.get(0) : sounds.get(1);
        SoundInfo music = sounds.get(0) == voice ? sounds.get(1) : sounds.get(0);
        assertEquals(titleLength * 250, voice.getEnd());
        assertEquals(40, music.getMixFactor());
        assertEquals(12000, music.getEnd());
        assertEquals(activity.getString(R.string.quick_video_material_done), text(R.id.tv_edit_state));
    }

    @Test
    public void exportAsksFirstAndGoesOnOnlyOnYesThenSavesTheClip() throws Exception {
        open("100001");
        click(R.id.tv_export);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.export_alert), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(R.id.tv_edit_state));

        JSONObject video = export();
        assertTrue(video.getBoolean("logo"));
        assertEquals(8.0, video.getDouble("duration"), 0.01);
        Backend.await(() -> editor.savedClips.getOrDefault("100001", 0) == 1);

        click(R.id.tv_export_gif);
        AlertDialog logo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.export_with_watermark), shadowOf(logo).getMessage().toString());
        logo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(exported().getBoolean("logo"));
    }

    @Test
    public void withTheKeyRefusedAnExportWritesNothingAndFails() throws Exception {
        open(null);
        ((RdtdVideoApp) activity.getApplication()).initRdtdVideo(); // the app's own set-up: the key is refused
        File dir = new File(((RdtdVideoApp) activity.getApplication()).getCustomPath());
        click(R.id.tv_export);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.quick_video_export_failed), ShadowToast.getTextOfLatestToast());
        File[] files = dir.listFiles((d, name) -> name.startsWith("nnvideo_"));
        assertTrue(files == null || files.length == 0);
        assertEquals("", text(R.id.tv_edit_state));
    }

    /** Exports a video (yes to the question) and reads its file. */
    private JSONObject export() throws Exception {
        click(R.id.tv_export);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return exported();
    }

    /** The file of the next export the editor reports. */
    private JSONObject exported() throws Exception {
        String before = text(R.id.tv_edit_state);
        String prefix = activity.getString(R.string.quick_video_exported, "");
        Backend.await(() -> !text(R.id.tv_edit_state).equals(before) && text(R.id.tv_edit_state).startsWith(prefix));
        File file = new File(text(R.id.tv_edit_state).substring(prefix.length()));
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void anEmptyResourcePoolReportsFail() throws Exception {
        editor.empty("stickers");
        open(null);
        oneClick("贴纸");
        assertTrue(text(R.id.tv_edit_state).contains("随机贴纸 ✗"));
    }

    @Test
    public void withoutNetworkADownloadFailsAndTheOneClickWaitEnds() throws Exception {
        open(null);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TextView button = tick("清新滤镜").findViewById(R.id.tv_yjcp_btn);
        button.performClick();
        Backend.await(() -> text(R.id.tv_edit_state).contains("随机滤镜 ✗"));
        assertFalse(button.isEnabled());

        // the canvas waits for the filter, so no answer comes: the 30 s wait gives the button back
        Backend.await(button::isEnabled, 40_000);
        assertEquals(activity.getString(R.string.quick_video_yjcp), button.getText().toString());
        assertTrue(text(R.id.tv_edit_state).startsWith(activity.getString(R.string.quick_video_timeout)));
    }

    @Test
    public void withoutNetworkTheSoundEffectFailsAtOnce() throws Exception {
        open(null);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tick("添加音效").findViewById(R.id.tv_yjcp_btn).performClick();
        Backend.await(() -> text(R.id.tv_edit_state).startsWith(activity.getString(R.string.quick_video_made)));
        assertTrue(text(R.id.tv_edit_state).contains("添加音效 ✗"));
    }
}
