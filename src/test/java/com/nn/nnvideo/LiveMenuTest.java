/*
 * Taps the entries of NNMenuMainFragment in a live room opened through LiveRoomTest, with a
 * BackendServer started before and stopped after each test. The entries covered are segment,
 * record, library, pendant, sticker, settings, sound effect and camera flip. Each test clicks a
 * view by id, runs the main looper, and checks the effect on the room, its view model, its virtual
 * video, RecorderCore or MMKV. Dialogs opened from the menu are looked for among the menu
 * fragment's child fragments. camera() reads the last CameraHelper log line to tell which camera
 * is open.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.ExtraDrawFrame;
import com.alvaza.models.MediaObject;
import com.alvaza.recorder.api.RecorderCore;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.ui.fun.SourceMaterialActivity;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.nnvideo.ui.live.NNMenuMainFragment;
import com.nn.nnvideo.widget.dialog.live.ClassViewDialogFragment;
import com.nn.nnvideo.widget.dialog.live.LiveSettingDialog;
import com.nn.rdtdvideo.RdtdLiveUtil;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.nn.rdtdvideo.util.Constant;
import com.pelvovik.demo.live.fragment.SegmentFragment;
import com.pelvovik.model.StickerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.server.BackendServer;

/** The live room's menu over the scene: its entries reach the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveMenuTest {
    private BackendServer server;

    @Before
    public void start() {
        server = Backend.start();
    }

    @After
    public void stop() {
        // Pending main-looper work is run while the server is still up, before it stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Clicks a view in the room and then runs the main looper, so the effects of the click exist
     * when the next line checks them.
     */
    private static void tap(NNLiveRoomActivity room, int id) {
        room.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenuEntriesReachTheRoom() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // The menu is the fragment held in fl_live_menu; its child fragment manager is where the
        // pendant dialog is looked for.
        NNMenuMainFragment menu = (NNMenuMainFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_live_menu);

        tap(room, R.id.menu_koutu);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_live_panel) instanceof SegmentFragment);
        // The segment panel is confirmed through room.onSure() before the next entry is tapped.
        room.onSure();

        // The record view toggles: the first tap starts recording and the second stops it.
        tap(room, R.id.btnRecord);
        assertTrue(RecorderCore.isRecording());
        tap(room, R.id.btnRecord);
        assertTrue(!RecorderCore.isRecording());

        // The library entry starts SourceMaterialActivity for a result under the menu's
        // ERQ_CHANGE_SUCAI request code.
        tap(room, R.id.menu_sucai);
        ShadowActivity.IntentForResult material = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(SourceMaterialActivity.class.getName(), material.intent.getComponent().getClassName());
        assertEquals(NNMenuMainFragment.ERQ_CHANGE_SUCAI, material.requestCode);

        tap(room, R.id.menu_guajian);
        // The pendant dialog appears among the menu's child fragments only once its categories
        // load, so the test waits for it.
        Backend.await(() -> {
            for (Fragment f : menu.getChildFragmentManager().getFragments()) {
                if (f instanceof ClassViewDialogFragment) {
                    return true;
                }
            }
            return false;
        });
        // The menu container is hidden while the pendant dialog is open.
        assertEquals(View.GONE, room.findViewById(R.id.fl_live_menu).getVisibility());
        // closing the pendant dialog brings the menu back
        ((ClassViewDialogFragment) menu.getChildFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.iv_class_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.findViewById(R.id.menu_tiezhi).isShown());
    }

    @Test
    public void aStickerPickedTwiceIsInTheSceneOnce() {
        // In this test a second pick of the same sticker does not add it again.
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        tap(room, R.id.menu_tiezhi);
        RecyclerView list = room.findViewById(R.id.rv_live_sticker);
        // "none" and the catalogue's three stickers
        Backend.await(() -> list.getChildCount() == 4);
        List<StickerInfo> stickers = room.getmViewModel().getLiveRoomData().getStickerList();
        list.getChildAt(1).findViewById(R.id.li_img).performClick();
        // The first click on child 1 adds one sticker to the room data.
        Backend.await(() -> stickers.size() == 1);
        list.getChildAt(1).findViewById(R.id.li_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second click on the same child there is still one sticker, id 2001, with one
        // visual in the caption editor.
        assertEquals(1, stickers.size());
        assertEquals(2001, stickers.get(0).getId());
        assertEquals(1, room.getVirtualVideo().getCaptionEditor().getVisuals().size());
    }

    @Test
    public void settingsKeepTheVolumesAndDurationsAndListTheAnimations() {
        // the live SDK's configuration (where the animations are listed) is set on the way in
        RdtdLiveUtil.jumpYjcpLive(Robolectric.buildActivity(Activity.class).setup().get());
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // Found again by container id, so the settings dialog can be looked for among its child
        // fragments.
        NNMenuMainFragment menu = (NNMenuMainFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_live_menu);
        tap(room, R.id.menu_setting);
        LiveSettingDialog settings = null;
        // The last LiveSettingDialog among the child fragments is kept. If there is none, settings
        // stays null and the next line throws.
        for (Fragment f : menu.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveSettingDialog) {
                settings = (LiveSettingDialog) f;
            }
        }
        RecyclerView people = settings.getDialog().findViewById(R.id.recy_rwzc);
        // Waits for the list under recy_rwzc to load its five entries.
        Backend.await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 5);
        ((SeekBar) settings.getDialog().findViewById(R.id.seek_spyl)).setProgress(20);
        // Moving seek_spyl to 20 writes 20 under BJ_VOICE and also reaches the first scene's mix
        // factor.
        assertEquals(20, MMKVUtil.getInt(Constant.BJ_VOICE));
        Backend.await(() -> room.getmViewModel().getLiveRoomData().getSceneList().get(0).getMixFactor() == 20);
        // RW_TIME is never set in this test, yet it reads 3.0.
        assertEquals(3.0f, MMKVUtil.getFloat(Constant.RW_TIME), 0.001f);
    }

    @Test
    public void dialogsOpenFromTheMenuCloseWhenTheRoomIsRecreated() {
        // A controller is used, so the room can be recreated and the new instance fetched with
        // get().
        ActivityController<NNLiveRoomActivity> controller = LiveRoomTest.buildRoom();
        // 设置, then 挂件 (its dialog waits for the categories)
        for (int entry : new int[] {R.id.menu_setting, R.id.menu_guajian}) {
            // Fetched again on each pass, because recreate replaces the activity and its menu
            // fragment.
            NNMenuMainFragment menu = (NNMenuMainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_live_menu);
            tap(controller.get(), entry);
            // Each entry must show something in the menu's child fragments before the recreate;
            // for the pendant dialog this waits for its categories.
            Backend.await(() -> !menu.getChildFragmentManager().getFragments().isEmpty());
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            NNMenuMainFragment again = (NNMenuMainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_live_menu);
            // After the recreate, the new menu has no child fragments and is visible again.
            assertTrue(again.getChildFragmentManager().getFragments().isEmpty());
            assertTrue(controller.get().findViewById(R.id.fl_live_menu).isShown());
        }
    }

    @Test
    public void theSoundEffectPickedBecomesTheScenesMusic() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        tap(room, R.id.menu_yinxiao);
        // The sound-effect list is inside the latest shown dialog, not in the room's layout.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_music);
        Backend.await(() -> list.getChildCount() == 3);
        // Child 1 is the effect the test picks; one music item is then added to the virtual video.
        list.getChildAt(1).findViewById(R.id.rl_music).performClick();
        Backend.await(() -> room.getVirtualVideo().getMusics().size() == 1);
        LiveViewBean music = null;
        // Keeps the last music bean in the room's view list. If there is none, music stays null
        // and the next assertion throws.
        for (LiveViewBean bean : room.getLiveViewList()) {
            if (bean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_YINYUE) {
                music = bean;
            }
        }
        assertEquals("掌声", music.getViewName());
        // The bean's file path and the virtual video's music path must agree.
        assertEquals(music.getFilePath(), room.getVirtualVideo().getMusics().get(0).getMusicPath());
    }

    @Test
    public void flipSwitchesTheCameraAndThePersonKeepsItsPlace() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        MediaObject person = room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
        // A copy of the person's rect is taken, so the assertion after the flip compares values
        // and not the same object.
        RectF rect = new RectF(person.getShowRectF());
        ExtraDrawFrame frame = new ExtraDrawFrame(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        person.getExtraDrawListener().onDrawFrame(frame, 0, null); // the first frame opens the camera
        assertEquals("front camera", camera());
        tap(room, R.id.menu_fanzhuan);
        // After the flip, the next frame (time 40) is where the camera switch shows up in the log.
        person.getExtraDrawListener().onDrawFrame(frame, 40, null);
        assertEquals("back camera", camera());
        assertEquals(rect, person.getShowRectF());
    }

    /** The camera the camera stand-in reported in use last. */
    static String camera() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CameraHelper");
        return logs.get(logs.size() - 1).msg;
    }
}
