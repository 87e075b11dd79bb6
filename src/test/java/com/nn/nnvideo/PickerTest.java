/*
 * Drives the template-slot media picker under Robolectric against a local backend server. Before
 * each test the app is initialized, storage and camera permissions are granted and an in-memory
 * MediaStore provider is registered, and most tests then open the picker through its select-media
 * starter. A pick takes two hops: tapping an album cell starts an engine screen for result, and
 * answer() builds that screen itself, lets it finish and hands its result back to the picker. The
 * slot list held by the strip adapter is the state the assertions read, and those reads rely on
 * open() having waited for it to fill. Two tests run the compression utility on its own, outside
 * the picker.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dalrivio.publik.R;
import com.dalrivio.publik.VideoEditorActivity;
import com.dalrivio.publik.VideoTabActivity;
import com.dalrivio.publik.bean.VideoTabBean;
import com.dalrivio.publik.ui.HorizontalProgressDialog;
import com.nn.nnvideo.util.CompressVideoUtil;
import com.nn.rdtdvideo.RdtdVideoApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.BackendServer;
import standin.server.EditorRoutes;

/** The template-slot media picker, opened through its own starter, and video compression. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Started before and stopped after every test; its host is passed to the picker in the starter
     * intent.
     */
    private BackendServer server;
    /**
     * Left null when no picker was opened, or set back to null by a test that destroyed the
     * activity itself, so stop() destroys at most once.
     */
    private ActivityController<VideoTabActivity> controller;
    private VideoTabActivity activity;

    @Before
    public void start() {
        server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        ((RdtdVideoApp) app).initRdtdVideo();
        EditingSdk.markInitialized(); // the SDK's key is refused here: the tests begin behind that check
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers Gallery under the MediaStore authority; this runs its onCreate, which empties
        // the static row lists, so every test starts with an empty gallery and adds its media
        // afterwards.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void stop() {
        // Null when the test never opened the picker or already tore it down.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    private void open() {
        // The test server's host goes into the starter's intent.
        Intent intent = VideoTabActivity.createSelectMediaIntent3(RuntimeEnvironment.getApplication(), 1, server.getHost());
        // setup() takes the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(VideoTabActivity.class, intent).setup();
        activity = controller.get();
        // Waits until the strip adapter holds slots, which happens only once the slot config has
        // arrived; every slots() read below relies on this.
        Backend.await(() -> activity.mMediaCheckedAdapter.getItemCount() > 0);
    }

    /**
     * Read from the strip adapter on each call, so an assertion sees the slots as they are at that
     * moment.
     */
    private List<VideoTabBean> slots() {
        return activity.mMediaCheckedAdapter.getDatas();
    }

    /** The album tab, once its "all" page shows the gallery. */
    private RecyclerView album() {
        activity.findViewById(R.id.rb_all).performClick();
        // The grid must exist, be shown and have laid out at least one child, otherwise
        // findViewHolderForAdapterPosition in pick() would find no holder.
        Backend.await(() -> {
            View grid = activity.findViewById(R.id.rv_album);
            return grid != null && grid.isShown() && ((RecyclerView) grid).getChildCount() > 0;
        });
        return activity.findViewById(R.id.rv_album);
    }

    /** Taps album cell i and answers the engine screen it opens with that screen's own answer. */
    private void pick(RecyclerView album, int i) {
        // Tapping the cover does not fill a slot directly; it starts an engine screen for result.
        album.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_album_cover).performClick();
        // Only peeks, leaving the started intent queued for answer() to take.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        answer();
    }

    private void answer() {
        // Takes the queued intent off the list, so the next pick or Next sees only its own screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the real class named in the intent with that same intent, so the screen computes
        // its own result rather than the test inventing one.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                classOf(started.intent), started.intent).setup();
        Backend.await(() -> screen.get().isFinishing());
        // Delivers that screen's result code and intent to the picker as the answer to its
        // request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        // Runs whatever the picker posted while handling the result, so slots and buttons are
        // updated before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void slotStripComesFromTheSlotConfig() {
        open();
        // The config defines three slots; slot 1 has its own name and a 2.5 parameter, and the
        // header shows the count of three.
        assertEquals(3, slots().size());
        assertEquals("商品特写", slots().get(1).getConfigName());
        assertEquals(2.5f, slots().get(1).getParameter(), 0f);
        assertEquals("请选择3/3镜头", ((android.widget.TextView) activity.findViewById(R.id.import_all_text)).getText().toString());
    }

    @Test
    public void albumVideoFillsTheNextSlotThroughTrim() throws Exception {
        // An 8000 ms 1280×720 video is added before open() so the album query already finds it.
        Gallery.add(video("a.mp4", 1280, 720, 8000), true);
        open();
        pick(album(), 0);
        MediaObject filled = slots().get(0).getMediaObjects();
        assertNotNull(filled);
        assertEquals(MediaType.MEDIA_VIDEO_TYPE, filled.getMediaType());
        // Slot 0 lasts 3 s, so the 8 s source is trimmed to 3 s.
        assertEquals(3f, filled.getDuration(), 0.001f);
        // Only the first empty slot is filled; slot 1 stays empty.
        assertNull(slots().get(1).getMediaObjects());
    }

    @Test
    public void albumPictureGoesThroughCrop() throws Exception {
        // Stored as a photo row with duration 0.
        Gallery.add(picture("p.png"), false);
        open();
        pick(album(), 0);
        MediaObject filled = slots().get(0).getMediaObjects();
        assertNotNull(filled);
        assertEquals(MediaType.MEDIA_IMAGE_TYPE, filled.getMediaType());
        // The picture takes slot 0's 3 s as its intrinsic duration, and its path points at the
        // cover file written by the crop step.
        assertEquals(3f, filled.getIntrinsicDuration(), 0f);
        assertTrue(filled.getMediaPath().contains("temp_cover_"));
    }

    @Test
    public void deletingASlotEmptiesIt() throws Exception {
        Gallery.add(video("a.mp4", 1280, 720, 8000), true);
        open();
        pick(album(), 0);
        RecyclerView strip = activity.findViewById(R.id.mMediaChecked);
        // The delete control on strip item 0 clears that slot.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.part_delete).performClick();
        assertNull(slots().get(0).getMediaObjects());
        // Next stays disabled while any slot is empty.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void nextWithAllSlotsOpensTheEditorAndItsResultGoesBack() throws Exception {
        Gallery.add(video("a.mp4", 1280, 720, 8000), true);
        open();
        RecyclerView album = album();
        // Cell 0 is picked three times; each pick fills the next empty slot, so three picks fill
        // all three.
        for (int i = 0; i < 3; i++) {
            pick(album, 0);
        }
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        activity.findViewById(R.id.btnNext).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(10, editor.requestCode);
        assertEquals(VideoEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        // One scene per slot is handed to the editor.
        assertEquals(3, editor.intent.getParcelableArrayListExtra(VideoEditorActivity.EXTRA_SCENES).size());
        // Runs the editor, whose result the picker passes on to its own caller.
        answer();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String out = shadowOf(activity).getResultIntent().getStringExtra(VideoEditorActivity.EXTRA_VIDEO_PATH);
        JSONObject video = new JSONObject(new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8));
        // The output file holds JSON whose duration is the sum of the slot durations, 3 + 2.5 + 3
        // = 8.5 s, not three copies of the 8 s source.
        assertEquals(3 + 2.5f + 3, (float) video.getDouble("duration"), 0.001f);
    }

    @Test
    public void aMaterialWhoseDownloadFailsAfterThePickerClosedIsLetGo() {
        open();
        // The materials tab fills the same grid from the server.
        activity.findViewById(R.id.rb_sc).performClick();
        Backend.await(() -> {
            View grid = activity.findViewById(R.id.rv_album);
            return grid != null && grid.isShown() && ((RecyclerView) grid).getChildCount() > 0;
        });
        RecyclerView materials = activity.findViewById(R.id.rv_album);
        // The server is stopped before the tap, so the material's download fails.
        server.stop();
        materials.getChildAt(0).performClick();
        // the user leaves before the download has failed
        controller.pause().stop().destroy();
        // Cleared so stop() does not destroy the activity a second time.
        controller = null;
        // Gives the failing download 1000 ms to report after the activity is gone; the test passes
        // if nothing throws.
        Backend.idle(1000);
    }

    @Test
    public void withTheKeyRefusedTheScreenCloses() {
        ((RdtdVideoApp) RuntimeEnvironment.getApplication()).initRdtdVideo();
        // Unlike the setup, the app is initialized again here and the SDK is not marked
        // initialized afterwards, and the picker is expected to finish during setup.
        Intent intent = VideoTabActivity.createSelectMediaIntent3(RuntimeEnvironment.getApplication(), 1, server.getHost());
        controller = Robolectric.buildActivity(VideoTabActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void compressingAVideoAbove720pReportsTheFile() throws Exception {
        // A bare activity hosts the progress and confirmation dialogs.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // 1920×1080 lies above 720p, so the export must scale it down.
        MediaObject media = new MediaObject(screen, video("big.mp4", 1920, 1080, 3000));
        List<String> saved = new ArrayList<>();
        // The callback receives the output path; saved collects it.
        CompressVideoUtil.export(media, screen, saved::add);
        Backend.await(() -> !saved.isEmpty());
        JSONObject out = new JSONObject(new String(Files.readAllBytes(new File(saved.get(0)).toPath()), StandardCharsets.UTF_8));
        // 1920×1080 comes out as 1280×720, keeping the 16:9 ratio.
        assertEquals(1280, out.getInt("width"));
        assertEquals(720, out.getInt("height"));
        // The progress dialog is dismissed once the export succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingACompressionAsksAndStopsIt() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A 60000 ms source keeps the export running long enough to cancel it.
        MediaObject media = new MediaObject(screen, video("long.mp4", 1920, 1080, 60000));
        List<String> saved = new ArrayList<>();
        CompressVideoUtil.export(media, screen, saved::add);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof HorizontalProgressDialog);
        HorizontalProgressDialog progress = (HorizontalProgressDialog) ShadowDialog.getLatestDialog();
        // The cancel button asks before stopping; the confirmation is the newest dialog.
        progress.findViewById(R.id.btn_progress_cancel).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button is the one that stops the export.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> !progress.isShowing());
        // The sleep and the idle let any late completion run on the main looper, so an empty list
        // shows none was delivered.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(saved.isEmpty());
    }

    /**
     * Writes a playable file of the given size and length into the app's files directory and
     * returns its path.
     */
    private static String video(String name, int w, int h, int ms) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), EditorRoutes.mp4(w, h, ms));
        return f.getPath();
    }

    private static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The picture bytes come from a resource beside BackendServer.
        try (InputStream in = BackendServer.class.getResourceAsStream("placeholder.png")) {
            Files.write(f.toPath(), in.readAllBytes());
        }
        return f.getPath();
    }

    /** The device's MediaStore for a test: the rows added, by kind, filtered by bucket. */
    public static final class Gallery extends ContentProvider {
        private static final List<Object[]> PHOTOS = new ArrayList<>();
        private static final List<Object[]> VIDEOS = new ArrayList<>();

        static void add(String path, boolean video) {
            File f = new File(path);
            List<Object[]> rows = video ? VIDEOS : PHOTOS;
            // The duration is stored in ms: an 8.0 s video gives round(8.0 × 1000) = 8000.
            long duration = video ? Math.round(MediaObjectLength.of(path) * 1000) : 0;
            // Ids count from 1 within each kind, so the first video and the first photo both get
            // id 1.
            rows.add(new Object[]{rows.size() + 1L, path, f.getName(), "b1", "Camera", System.currentTimeMillis(), duration});
        }

        @Override
        public boolean onCreate() {
            PHOTOS.clear();
            VIDEOS.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The kind is chosen by "/video/" in the URI path; every other URI reads the photos.
            boolean video = uri.getPath().contains("/video/");
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : video ? VIDEOS : PHOTOS) {
                // Any selection is treated as a bucket filter on its first argument, compared with
                // column 3.
                if (selection == null || row[3].equals(args[0])) {
                    Object[] out = new Object[projection.length];
                    // Columns are copied by position, not by name, so the projection's order must
                    // match the row order, and a projection longer than the seven row values would
                    // throw.
                    System.arraycopy(row, 0, out, 0, projection.length);
                    c.addRow(out);
                }
            }
            return c;
        }

        /**
         * The remaining provider methods do nothing; the picker only queries.
         */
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

    /**
     * Turns MediaObject's checked exception into an AssertionError so Gallery.add stays free of
     * throws clauses.
     */
    private static final class MediaObjectLength {
        static float of(String path) {
            try {
                return new MediaObject(path).getIntrinsicDuration();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
