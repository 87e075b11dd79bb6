/*
 * Tests the panels that open over the live room (green screen, beauty, filters, AI cut-out,
 * cutout) together with some SDK parts they use, each tested on its own. Those parts are
 * StickerView touch handling, the sticker style registry, the proportion dialog, and the
 * cover-template and particle view models. openRoom sets up the live SDK itself and waits for the
 * room's two default PIP layers. Only tests that make requests start a BackendServer, and they
 * stop it in finally. Sliders are moved through drag and list rows clicked through tapItem.
 * Results are read from the person's MediaObject, RecorderCore or log tags.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvaza.models.MediaObject;
import com.alvaza.models.ExtraDrawFrame;
import com.alvaza.models.VisualFilterConfig;
import com.pelvovik.demo.live.listener.CameraMediaListener;
import com.alvaza.recorder.api.RecorderCore;
import com.dalrivio.pro.picture.EditDataModel;
import com.dalrivio.pro.picture.model.StickerInfo;
import com.dalrivio.pro.picture.view.StickerView;
import com.dalrivio.camera.listener.ExtraPreviewFrameListener;
import com.dalrivio.camera.model.ParticleFragmentViewModel;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.rdtdvideo.RdtdLiveUtil;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.nnvideo.util.Constants;
import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.utils.net.StickerUtils;
import com.pelvovik.fragment.edit.CutoutFragment;
import com.pelvovik.ui.dialog.ProportionDialog;
import com.pelvovik.vm.CoverTemplateViewModel;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.BackendServer;
import standin.server.EditorRoutes;

@RunWith(RobolectricTestRunner.class)
public class LivePanelsTest {

    /** The live SDK's configuration, as RdtdLiveUtil.jumpYjcpLive sets it before its licence check. */
    private static void configureLiveSdk() {
        // initConfiguration is given a null first argument and a default UIConfiguration.
        SdkEntry.getSdkService().initConfiguration(null, new UIConfiguration());
    }

    /** The room as RdtdLiveUtil.jumpYjcpLive would start it behind the licence check. */
    private static NNLiveRoomActivity openRoom() {
        // The same steps as LiveMaterialTest's setUp, plus the SDK configuration, and with no
        // server started by this method.
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        ((MyApp) RuntimeEnvironment.getApplication()).initSDK();
        configureLiveSdk();
        Intent intent = new Intent("nn.ui.live.NNLiveRoomActivity")
                .putExtra("selectPosition", 0).putExtra("selectPrePosition", 0);
        NNLiveRoomActivity room = Robolectric.buildActivity(NNLiveRoomActivity.class, intent).setup().get();
        Backend.await(() -> room.getVirtualVideo().getPIPMediaObjects().size() == 2);
        return room;
    }

    /** A user's drag of the slider to progress. */
    private static void drag(SeekBar bar, int progress) {
        // setProgress alone reports fromUser as false, so the listener is also called directly
        // with true, the way a real drag reports it.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * The person layer is the media object in the room's collage info; the panels act on it.
     */
    private static MediaObject person(NNLiveRoomActivity room) {
        return room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
    }

    @Test
    public void segmentPanelKeysThePersonLayerWithGreenScreen() {
        NNLiveRoomActivity room = openRoom();
        // Kept to check later that the same bound object stays in place after keying is turned on
        // and off.
        Object shown = person(room).getBindedImageObject();
        room.findViewById(com.nn.nnvideo.R.id.menu_koutu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.ll_green_screen).performClick();
        assertTrue(room.getmViewModel().getLiveRoomData().isGreenScreen());
        shadowOf(Looper.getMainLooper()).idle();
        // Green screen keys pure green, 0xff00ff00.
        assertEquals(0xff00ff00, person(room).getChromaKey().getColor());
        // on screen at once, on the layer shown all along
        assertEquals(shown, person(room).getBindedImageObject());
        assertEquals("[chroma key #ff00ff00 mode 1]", person(room).getBindedImageObject().getAppliedFilters().toString());

        // Strength 30 becomes an upper threshold of 0.3 (30/100), and the colour stays green.
        drag(room.findViewById(R.id.sbar_green_strength), 30);
        VisualFilterConfig.ChromaKey key = person(room).getChromaKey();
        assertEquals(0xff00ff00, key.getColor());
        assertEquals(0.3f, key.getThresholdUpper(), 1e-4);

        // the picked colour's mode keys the colour the RGB sliders make
        room.findViewById(R.id.btnPickColor).performClick();
        // Red at 200 with the other channels at 0 gives 0xffc80000, since 200 is 0xc8, in mode 2.
        drag(room.findViewById(R.id.sbar_red), 200);
        key = person(room).getChromaKey();
        assertEquals(2, key.getMode());
        assertEquals(0xffc80000, key.getColor());

        // off unkeys the person at once
        room.findViewById(R.id.ll_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(person(room).getChromaKey());
        assertEquals(shown, person(room).getBindedImageObject());
        assertTrue(person(room).getBindedImageObject().getAppliedFilters().isEmpty());

        // Confirming removes the panel, so its sliders are no longer in the room's views.
        room.findViewById(R.id.iv_sure).performClick();
        assertNull(room.findViewById(R.id.sbar_red));
    }

    @Test
    public void beautySlidersReachTheRecorderAndResetClearsThem() {
        NNLiveRoomActivity room = openRoom();
        room.onBeauty();
        room.findViewById(com.dalrivio.camera.R.id.btn_whitening).performClick();
        // With whitening chosen, a slider value of 80 becomes a whitening value of 0.8 in
        // RecorderCore.
        drag(room.findViewById(com.dalrivio.camera.R.id.sb_beauty), 80);
        assertEquals(0.8f, RecorderCore.getBeauty().getWhitening(), 1e-4);

        // a feature bar reaches the camera's face settings through the room
        room.findViewById(com.dalrivio.camera.R.id.rbFilterLookup).performClick();
        // Moving a face bar to 100 turns on face processing in the camera's extra-draw hook.
        drag(room.findViewById(com.dalrivio.camera.R.id.bar_smile), 100);
        ExtraPreviewFrameListener hook = (ExtraPreviewFrameListener) RecorderCore.getCameraExtraDrawListener();
        assertTrue(hook.isFace());
        // as the hook would for a face in a frame
        RecorderCore.enableFaceAdjustment(new BeautyFaceInfo(1, 1f, null, null));

        // Reset clears the hook's face flag, whitening, beauty and the face adjustment set just
        // above.
        room.findViewById(com.dalrivio.camera.R.id.btnReset).performClick();
        assertFalse(hook.isFace());
        assertEquals(0f, RecorderCore.getBeauty().getWhitening(), 0);
        assertEquals(0f, RecorderCore.getBeauty().getBeauty(), 0);
        assertNull(RecorderCore.getFaceAdjustment());

        room.findViewById(com.dalrivio.camera.R.id.btnBeautyClose).performClick();
        // Closing beauty leaves no fragment in fl_live_panel.
        assertNull(room.getSupportFragmentManager().findFragmentById(com.nn.nnvideo.R.id.fl_live_panel));
    }

    @Test
    public void filterPickedDownloadsAndIsAppliedAndNoneClearsIt() {
        // Stopped in finally, so a failed assertion still shuts the server down.
        BackendServer server = Backend.start();
        try {
            NNLiveRoomActivity room = openRoom();
            room.onFilter();
            RecyclerView filters = room.findViewById(com.dalrivio.camera.R.id.recyclerViewFilter);
            // The filter list holds three items once loaded; item 1 is the first real filter.
            Backend.await(() -> filters.getAdapter().getItemCount() == 3);
            tapItem(filters, 1);
            Backend.await(() -> !person(room).getFilterList().isEmpty());
            String lookup = person(room).getFilterList().get(0).getLookupPath();
            // The lookup file exists on disk before it is applied to the layer.
            assertTrue(new File(lookup).isFile());
            // the shown layer has it
            assertTrue(person(room).getBindedImageObject().getAppliedFilters().get(0).toString().contains(lookup));

            drag(room.findViewById(com.dalrivio.camera.R.id.sbarStrength), 40);
            // Strength 40 becomes a filter value of 0.4.
            assertEquals(0.4f, RecorderCore.getFilterValue(), 1e-4);

            // the "none" tab
            tapItem(room.findViewById(com.dalrivio.camera.R.id.filter_sort), 0);
            // The "none" tab sets a single filter with id 0 and no lookup path.
            assertEquals(0, person(room).getFilterList().get(0).getId());
            assertNull(person(room).getFilterList().get(0).getLookupPath());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFilterGroupThatFailsLeavesNoneAndTheNextGroup() {
        BackendServer server = Backend.start();
        try {
            // The server is made to fail the request picked out by these two arguments before the
            // room is opened.
            EditorRoutes.of(server).fail("filter2", "1");
            NNLiveRoomActivity room = openRoom();
            room.onFilter();
            RecyclerView filters = room.findViewById(com.dalrivio.camera.R.id.recyclerViewFilter);
            // With that request failing, one item is left in the list, and the "none" tab still
            // yields filter id 0.
            Backend.await(() -> filters.getAdapter().getItemCount() == 1);
            tapItem(room.findViewById(com.dalrivio.camera.R.id.filter_sort), 0);
            assertEquals(0, person(room).getFilterList().get(0).getId());
        } finally {
            server.stop();
        }
    }

    /**
     * Measures and lays out the list at 1080 by 400, so view holders exist for the visible
     * positions. A position outside that area has no holder and gives a NullPointerException.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(1080, 400);
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void faceSettingsAndAiCutOutTurnTheCameraHookOn() {
        NNLiveRoomActivity room = openRoom();
        room.onBeauty();
        room.findViewById(com.dalrivio.camera.R.id.rbFilterLookup).performClick();
        drag(room.findViewById(com.dalrivio.camera.R.id.bar_smile), 100);
        room.findViewById(com.dalrivio.camera.R.id.btnBeautyClose).performClick();
        room.onSegment();
        room.findViewById(R.id.ll_ai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraMediaListener hook = (CameraMediaListener) person(room).getExtraDrawListener();
        // a 512x512 frame, a person in its middle quarter
        int[] pixels = new int[512 * 512];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 512;
            int y = i / 512;
            pixels[i] = x >= 128 && x < 384 && y >= 128 && y < 384 ? Color.RED : Color.GREEN;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
        ExtraDrawFrame frame = new ExtraDrawFrame(picture);
        // the first frame starts the engines and shows the camera as it is; once the mask is back the person is cut out
        assertEquals(0, hook.onDrawFrame(frame, 0, null));
        Backend.await(() -> !ShadowLog.getLogsForTag("NNLiveRoom").isEmpty());
        // The logged corners, 64 and 192, are half of the square's bounds of 128 and 384.
        assertEquals("face at PointF(64.0, 64.0) PointF(192.0, 192.0)", ShadowLog.getLogsForTag("NNLiveRoom").get(0).msg);
        // Frames are fed until one returns non-zero, which is when the mask has arrived.
        Backend.await(() -> hook.onDrawFrame(frame, 40, null) != 0);
        // Read as a 256-wide buffer, index 128*256+128 is inside the red square and is 255. Index
        // 0 is the green corner and is 0.
        assertEquals((byte) 255, frame.getMask().getBuffer().get(128 * 256 + 128));
        assertEquals(0, frame.getMask().getBuffer().get(0));
    }

    @Test
    public void cutoutPanelReadsTheLayersStoredKeyBeforeChangingIt() {
        NNLiveRoomActivity room = openRoom();
        MediaObject media = person(room);
        // A blue key in mode 2, with upper threshold 0.2 and lower 0.7, is stored on the layer
        // before the panel opens.
        VisualFilterConfig.ChromaKey stored = new VisualFilterConfig.ChromaKey(0xff0000ff);
        stored.setMode(2);
        stored.setThresholdUpper(0.2f);
        stored.setThresholdLower(0.7f);
        media.setChromaKey(stored);

        CutoutFragment panel = CutoutFragment.newInstance();
        panel.setObject(media);
        List<Boolean> picker = new ArrayList<>();
        panel.setOnHideColorpickerView(picker::add);
        room.getSupportFragmentManager().beginTransaction()
                .add(com.nn.nnvideo.R.id.fl_live_panel, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the panel leaves the stored key unchanged.
        assertEquals(stored, media.getChromaKey());

        room.findViewById(R.id.tvStrength).performClick();
        // Strength 40 replaces only the upper threshold (0.4); the colour and the lower threshold
        // of 0.7 stay as stored.
        drag(room.findViewById(R.id.sbPickColor), 40);
        VisualFilterConfig.ChromaKey key = media.getChromaKey();
        assertEquals(0xff0000ff, key.getColor());
        assertEquals(0.4f, key.getThresholdUpper(), 1e-4);
        assertEquals(0.7f, key.getThresholdLower(), 1e-4);

        // Confirming removes the panel from fl_live_panel.
        panel.getView().findViewById(R.id.btnSure).performClick();
        assertNull(room.getSupportFragmentManager().findFragmentById(com.nn.nnvideo.R.id.fl_live_panel));
    }

    @Test
    public void stickerViewAddsFocusesScalesAndDeletesASticker() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), null);
        // A 1080 square view with a full-frame edit model. The 100-pixel sticker added next is
        // centred at (540, 540), so its edges are at 490 and 590.
        view.layout(0, 0, 1080, 1080);
        view.restoreStickers(new EditDataModel(1080, 1080, new RectF(0, 0, 1, 1)), null);
        StickerInfo sticker = new StickerInfo(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 1080, 1080);
        view.addSticker(sticker);
        assertTrue(sticker.isFocus());
        assertTrue(view.isChange());

        // A tap at (100, 100) misses the sticker and takes its focus away; a tap at its centre
        // gives the focus back.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        assertFalse(sticker.isFocus());
        touch(view, MotionEvent.ACTION_DOWN, 540, 540);
        touch(view, MotionEvent.ACTION_UP, 540, 540);
        assertTrue(sticker.isFocus());

        // the handle at the bottom-right corner, dragged outwards along the diagonal
        float corner = 590 + PADDING;
        touch(view, MotionEvent.ACTION_DOWN, corner, corner);
        touch(view, MotionEvent.ACTION_MOVE, corner + 50, corner + 50);
        touch(view, MotionEvent.ACTION_UP, corner + 50, corner + 50);
        assertEquals((corner + 50 - 540) / (corner - 540), sticker.getScale(), 1e-3);
        assertEquals(0f, sticker.getAngle(), 1e-3);

        // the delete icon at the top-left corner
        float del = 540 - 50 * sticker.getScale() - PADDING;
        touch(view, MotionEvent.ACTION_DOWN, del, del);
        touch(view, MotionEvent.ACTION_UP, del, del);
        assertTrue(view.getStickerList().isEmpty());
    }

    /** StickerView's margin between a sticker and its frame. */
    private static final int PADDING = 30;

    /** A touch at (x, y) after the view drew itself, as it does on screen. */
    private static void touch(StickerView view, int action, float x, float y) {
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)));
        // Event and down times are 0 and the meta state is 0. The event is recycled after use,
        // which returns it to the pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouch(view, event);
        event.recycle();
    }

    @Test
    public void stickerRegistryTurnsAPictureIntoAStyleAndFindsIt() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(dir, "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 20 PNG is written to the cache dir as the source picture.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerUtils registry = StickerUtils.getInstance();
        StyleInfo style = registry.media2Sticker(RuntimeEnvironment.getApplication(),
                new MediaObject(picture.getPath()), new File(dir, "stickers"));
        assertTrue(new File(style.frameArray.get(0).pic).isFile());
        assertTrue(style.frameArray.get(0).pic.endsWith("logo0.png"));

        style.pid = 7;
        // Once stored, the style can be found both by its resourceId and by pid 7.
        registry.putStyleInfo(style);
        assertEquals(style, registry.getStyleInfo(style.resourceId));
        assertEquals(style, registry.getStyleInfo(7, null));
        // the same id replaces the style in its place
        StyleInfo again = new StyleInfo(true, false);
        again.pid = 7;
        // Putting a second style with pid 7 replaces the first. The list still has one style, and
        // the old resourceId is no longer found.
        registry.putStyleInfo(again);
        assertEquals(again, registry.getStyleInfo(7, null));
        assertEquals(1, registry.getStyleInfoList().size());
        assertNull(registry.getStyleInfo(style.resourceId));
    }

    @Test
    public void proportionDialogReportsWidthOverHeightAndRefusesEmptyInput() {
        // The SDK configuration is set up before the dialog is created.
        configureLiveSdk();
        List<String> calls = new ArrayList<>();
        ProportionDialog.Builder builder = new ProportionDialog.Builder(RuntimeEnvironment.getApplication())
                .setListener(new ProportionDialog.OnClickListener() {
                    @Override
                    public void onSure(float proportion) {
                        calls.add(String.format("%.3f", proportion));
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        ProportionDialog dialog = builder.create();
        TextView width = dialog.findViewById(R.id.width);
        TextView height = dialog.findViewById(R.id.height);
        // With both fields empty, the sure click reports nothing.
        dialog.findViewById(R.id.btnSure).performClick();
        width.setText("16");
        height.setText("9");
        // 16 and 9 give 16 / 9 = 1.7777…, shown with three decimals as 1.778.
        dialog.findViewById(R.id.btnSure).performClick();
        height.setText("0");
        // A height of 0 reports onCancel instead of a proportion.
        dialog.findViewById(R.id.btnSure).performClick();
        assertEquals(List.of("1.778", "cancel"), calls);
    }

    @Test
    public void coverTemplateCategoriesLoadFromTheResourceServer() {
        BackendServer server = Backend.start();
        try {
            CoverTemplateViewModel vm = new CoverTemplateViewModel(RuntimeEnvironment.getApplication());
            // The view model is set up with this path before its categories are requested.
            vm.init("/sdkres/type");
            vm.loadSort();
            Backend.await(() -> vm.getSortData().getValue() != null);
            // The second category loaded is named "节日".
            assertEquals("节日", vm.getSortData().getValue().get(1).getName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void particleListLoadsFromTheResourceServerAndKeepsEachCategory() {
        BackendServer server = Backend.start();
        try {
            // Sets up the live SDK through jumpYjcpLive with null and two zeros before the view
            // model is built.
            RdtdLiveUtil.jumpYjcpLive(Robolectric.buildActivity(Activity.class).setup().get(), null, 0, 0);
            ParticleFragmentViewModel vm = new ParticleFragmentViewModel(RuntimeEnvironment.getApplication());
            vm.loadSort();
            Backend.await(() -> vm.getSortData().getValue() != null);
            List<String> sorts = new ArrayList<>();
            vm.getSortData().getValue().forEach(s -> sorts.add(s.getId()));
            // The categories come back in server order: "0", "60", "61".
            assertEquals(List.of("0", "60", "61"), sorts);
            vm.loadData("61");
            Backend.await(() -> vm.getData().getValue() != null);
            vm.loadData("60");
            // Category 60 holds two particles and 61 holds one; each load replaces the list.
            Backend.await(() -> vm.getData().getValue().size() == 2);
            assertEquals("樱花", vm.getData().getValue().get(1).getName());
            vm.loadData("61");
            Backend.await(() -> vm.getData().getValue().size() == 1);
            // Three loads made only two shoot_particle requests, so the second load of 61 came
            // from the category already kept.
            assertEquals(2, EditorRoutes.of(server).served("shoot_particle"));
        } finally {
            server.stop();
        }
    }
}
