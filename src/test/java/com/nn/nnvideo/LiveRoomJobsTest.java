/*
 * Robolectric tests that drive the live room's jobs end to end: SDK setup on the way in, edits
 * made in the layers dialog, recording and export, transitions fetched from the backend, layer
 * volume, recorded trajectories, a gyroscope-driven panorama and the hidden menu. Each room comes
 * from LiveRoomTest.openRoom, which waits until the background and person layers exist. Tests that
 * need the backend start it first and stop it in a finally block, so the next test gets a fresh
 * one. The two helpers build the layers dialog the way the menu does and collect the transition
 * catalogue once it has loaded.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.nnvideo.widget.dialog.live.LevelViewDialog;
import com.nn.nnvideo.widget.dialog.live.LiveTragectoryDialog;
import com.alvaza.models.AnimationObject;
import android.graphics.RectF;
import com.nn.rdtdvideo.RdtdLiveUtil;
import com.nn.rdtdvideo.live.LiveCollageUtil;
import com.alvaza.base.http.MD5;
import com.pelvovik.utils.PathUtils;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.nn.rdtdvideo.util.Constant;
import com.example.test.andlang.util.MMKVUtil;
import com.pelvovik.model.AnimInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    @After
    public void endClicks() {
        // lets ButterKnife's click debouncer, which is static, take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jumpYjcpLiveConfiguresTheSdksAndStopsAtTheLicenceCheck() {
        // A plain host activity is enough, because the licence check stops the jump before it
        // starts anything.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RdtdLiveUtil.jumpYjcpLive(from, "7", 1, 0);
        // No activity is started, yet the next two lines show that both SDK entry points were
        // configured by this call.
        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals("/sdkres/data", com.pelvovik.api.SdkEntry.getSdkService().getUIConfig().getEffectUrl());
        assertEquals(0, com.dalrivio.camera.api.SdkEntry.getSdkService().getCameraConfig().cameraUIType);
    }

    /** The menu's layers dialog as the menu opens it, with its edits sent to the room. */
    private static LevelViewDialog layers(NNLiveRoomActivity room) {
        // The title has the same prefix the menu uses. Only refreshView does anything: it hands
        // the edited beans to the room, just as the menu's callback does.
        LevelViewDialog dialog = new LevelViewDialog(room, "当前场景：" + room.title, new LevelViewDialogI() {
            @Override
            public void closeDialog() {
            }

            @Override
            public void refreshView(List<LiveViewBean> liveViews) {
                room.refreshView(liveViews);
            }
        });
        // The dialog is filled with the room's current beans before it is shown, so its rows
        // mirror the scene at that moment.
        dialog.setLiveViewBeanList(room.getLiveViewList());
        dialog.showDialog();
        return dialog;
    }

    @Test
    public void backgroundMusicIsAddedAndSwitchedOffInTheLayersDialog() throws Exception {
        // The song is served by this backend, so the server has to be up before the room loads it.
        BackendServer server = Backend.start();
        try {
            NNLiveRoomActivity room = LiveRoomTest.openRoom();
            File sound = new File(room.getCacheDir(), "song.mp3");
            // The track is downloaded and written to the cache so that addMusic is given a real
            // local file path.
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.getHost() + "/sdkres/file/music/song.mp3?ms=4000").build()).execute()) {
                Files.write(sound.toPath(), r.body().bytes());
            }
            room.addMusic(sound.getAbsolutePath(), "song");
            // addMusic adds the track to the virtual video asynchronously, hence the wait before
            // reading the music list.
            Backend.await(() -> room.getVirtualVideo().getMusics().size() == 1);
            assertEquals(sound.getAbsolutePath(), room.getVirtualVideo().getMusics().get(0).getMusicPath());

            layers(room);
            Dialog shown = ShadowDialog.getLatestDialog();
            Switch music = shown.findViewById(R.id.sw_bj_music);
            // With one track in the scene, the dialog's music switch starts out checked.
            assertTrue(music.isChecked());
            // Switching the music off takes effect only once the refresh button sends the edit to
            // the room, and the removal is asynchronous.
            music.performClick();
            Screens.tap(shown, R.id.iv_refresh_btn);
            Backend.await(() -> room.getVirtualVideo().getMusics().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLayerHiddenAndMovedInTheLayersDialogReachesTheScene() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        layers(room);
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView rows = shown.findViewById(R.id.rv_level_data);
        // The RecyclerView creates no children until it is measured and laid out; without these
        // two calls getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        // the top row is the person layer: its eye hides it
        rows.getChildAt(0).findViewById(R.id.iv_yea_item).performClick();
        Screens.tap(shown, R.id.iv_refresh_btn);
        MediaObject camera = room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
        // Hiding does not remove the person layer: its rect is moved so that its left edge lies
        // past 1, outside the picture.
        assertTrue(camera.getShowRectF().left > 1);
        // The top row corresponds to index 1 of the room's list, so the dialog lists layers in a
        // different order from the list.
        assertTrue(room.getLiveViewList().get(1).isIfHidden());

        // shown again: back at its rect
        rows.getChildAt(0).findViewById(R.id.iv_yea_item).performClick();
        Screens.tap(shown, R.id.iv_refresh_btn);
        // Showing the layer again puts the camera back at exactly the rect its bean keeps.
        assertEquals(room.getLiveViewList().get(1).getRectF(), camera.getShowRectF());
    }

    @Test
    public void recordingShowsItsProgressAndADeletedClipIsGone() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // onRecorder toggles recording: the first call starts it, the second stops it and keeps
        // the clip.
        room.onRecorder();
        assertTrue(RecorderCore.isRecording());
        // Recording progress follows main-looper time, so idling for 500 ms is what advances the
        // clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // While recording the status is 2, and after half a second the duration text still starts
        // with "00:00".
        assertEquals(Integer.valueOf(2), room.getmViewModel().getRecorderStatueData().getValue());
        assertTrue(room.getmViewModel().getRecorderDuration().startsWith("00:00"));

        room.onRecorder();
        assertFalse(RecorderCore.isRecording());
        // The recorder data holds the number of kept clips, now 1.
        assertEquals(Integer.valueOf(1), room.getmViewModel().getRecorderData().getValue());
        File clip = new File(room.getmViewModel().getRecorderList().get(0).getMediaPath());
        // The clip's length matches the idled time: 500 ms gives 0.5 s, within 0.05.
        assertEquals(0.5f, room.getmViewModel().getRecorderList().get(0).getDuration(), 0.05f);

        // Deleting the clip brings the count back to 0 and removes its file from disk.
        room.getmViewModel().deleteRecorder();
        assertEquals(Integer.valueOf(0), room.getmViewModel().getRecorderData().getValue());
        assertFalse(clip.exists());
    }

    @Test
    public void exportEndsTheClipAndHandsBackOneVideoOfTheRecordedClips() throws Exception {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // Here a 2 s clip is recorded and kept, then a second recording is started and left
        // running for 1 s.
        room.onRecorder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        room.onRecorder();
        room.onRecorder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Export first ends the running clip (the next line checks this), then joins every clip
        // into one file.
        room.onExport();
        assertFalse(RecorderCore.isRecording());
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // The toast text carries the exported file's path from its first slash onward.
        File video = new File(text.substring(text.indexOf('/')));
        // The exported file holds JSON whose duration is the sum of the clips: 2 s + 1 s = 3 s,
        // within 0.05.
        assertEquals(3f, (float) new JSONObject(new String(Files.readAllBytes(video.toPath()))).getDouble("duration"), 0.05f);
        // After export the clip list is emptied and the count is reset to 0.
        assertTrue(room.getmViewModel().getRecorderList().isEmpty());
        assertEquals(Integer.valueOf(0), room.getmViewModel().getRecorderData().getValue());
    }

    /** The transitions the room lists for the settings. */
    private static List<AnimInfo> animations(NNLiveRoomActivity room) {
        // loadAnimationData delivers the catalogue through a callback, possibly later, so the
        // helper waits until it is non-empty.
        List<AnimInfo> catalogue = new ArrayList<>();
        room.loadAnimationData(catalogue::addAll);
        Backend.await(() -> !catalogue.isEmpty());
        return catalogue;
    }

    @Test
    public void aChosenTransitionPlaysForTheKeptDurationAndNoneClearsIt() {
        BackendServer server = Backend.start();
        try {
            // This overload, given only the activity, sets up the SDKs so the transitions can be
            // listed from this server.
            RdtdLiveUtil.jumpYjcpLive(Robolectric.buildActivity(Activity.class).setup().get());
            NNLiveRoomActivity room = LiveRoomTest.openRoom();
            List<AnimInfo> catalogue = animations(room);
            // Entry 0 is the choice of no transition; entry 2 is a named one.
            assertEquals("不选", catalogue.get(0).getName());
            assertEquals("左移入", catalogue.get(2).getName());

            // the settings' duration bar keeps the person layer's duration, the list its choice
            MMKVUtil.putFloat(Constant.RW_TIME, 2.5f);
            // Choosing catalogue entry 2 for the person layer fetches that transition
            // asynchronously, and it takes the 2.5 s stored under RW_TIME as its duration.
            room.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, 2, false);
            MediaObject camera = room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
            Backend.await(() -> camera.getAnimation(1) != null);
            assertEquals(2.5f, camera.getAnimation(1).getDuration(), 0.001f);

            // Choosing entry 0 clears the transition at once, with no wait.
            room.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, 0, false);
            assertNull(camera.getAnimation(1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTransitionWhoseArchiveCannotBeUnpackedIsNotFetchedAgain() throws Exception {
        BackendServer server = Backend.start();
        // the catalogue is kept for the process: list it from this server
        LiveCollageUtil.animationInfoList.clear();
        try {
            RdtdLiveUtil.jumpYjcpLive(Robolectric.buildActivity(Activity.class).setup().get());
            NNLiveRoomActivity room = LiveRoomTest.openRoom();
            List<AnimInfo> catalogue = animations(room);
            // Entry 1's unpack folder is blocked by a plain file created at the same path, so
            // unpacking its archive fails.
            AnimInfo animation = catalogue.get(1);
            // a file stands where the archive is to be unpacked
            File folder = new File(animation.getLocalFilePath());
            folder.getParentFile().mkdirs();
            assertTrue(folder.createNewFile());
            // The archive's download path comes from PathUtils, keyed by the MD5 of the name
            // followed by the resource id.
            File zip = new File(PathUtils.getDownloadZip(MD5.getMD5(animation.getName() + animation.getResourceId())));

            room.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, 1, false);
            // The first download does happen: the test waits for the archive to appear, then
            // deletes it.
            Backend.await(zip::exists);
            zip.delete();
            // One more second of idling leaves no archive and no downloaded flag, which shows the
            // failed unpack did not start a second fetch.
            Backend.idle(1000);
            assertFalse(zip.exists());
            assertFalse(animation.isDownloaded());
        } finally {
            // The catalogue is static, so it is cleared again so that later tests do not reuse
            // entries listed from this server.
            LiveCollageUtil.animationInfoList.clear();
            server.stop();
        }
    }

    @Test
    public void aKeptVolumeGoesToTheLayersOfItsType() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // the settings' volume bar for the background
        MMKVUtil.putInt(Constant.BJ_VOICE, 30);
        room.setVoice(LiveViewUtil.LIVE_VIEWTYPE_SCBJ);
        // The background scene's mix factor becomes 30 asynchronously.
        Backend.await(() -> room.getmViewModel().getLiveRoomData().getSceneList().get(0).getMixFactor() == 30);
        // Only the background bean takes the stored volume; the person layer at index 1 stays at
        // 100.
        assertEquals(30, room.getLiveViewList().get(0).getVolume());
        assertEquals(100, room.getLiveViewList().get(1).getVolume());
    }

    @Test
    public void aRecordedTrajectoryMovesThePersonLayer() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // The trajectory dialog acts on the room's person layer; its last argument is a callback
        // that does nothing here.
        new LiveTragectoryDialog(room, R.style.dialog_lhp, room, () -> { }).show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Judging by the keys asserted below, "state" starts recording and "here" stores the
        // current position as the first key; each arrow press then moves the layer by 0.1 and adds
        // a key.
        shown.findViewById(R.id.tv_tragectory_state).performClick();
        shown.findViewById(R.id.tv_tragectory_here).performClick();
        shown.findViewById(R.id.iv_tragectory_right).performClick();
        shown.findViewById(R.id.iv_tragectory_down).performClick();
        shown.findViewById(R.id.iv_close).performClick();
        // Closing the dialog applies the trajectory through posted work, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();
        MediaObject camera = room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
        List<AnimationObject> keys = camera.getAnimationList();
        // The three keys come from "here", right and down, so the last key sits 0.1 right of and
        // 0.1 below the first.
        assertEquals(3, keys.size());
        RectF first = keys.get(0).getRectPosition();
        RectF last = keys.get(2).getRectPosition();
        assertEquals(first.left + 0.1f, last.left, 0.001f);
        assertEquals(first.top + 0.1f, last.top, 0.001f);
    }

    @Test
    public void aPanoramaBackgroundTurnsWithTheGyroscope() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The gyroscope is registered before the room opens so that the room finds it when it
        // looks for sensors.
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        List<LiveViewBean> list = room.getLiveViewList();
        // Setting cate type 2 and refreshing gives the background scene a panorama config, as the
        // wait below checks.
        list.get(0).setCateType(2);
        room.refreshView(list);
        Backend.await(() -> room.getmViewModel().getLiveRoomData().getSceneList().get(0).getPanoramaConfig() != null);
        VisualFilterConfig.Panorama panorama = room.getmViewModel().getLiveRoomData().getSceneList().get(0).getPanoramaConfig();
        float x = panorama.getRotateX();
        float y = panorama.getRotateY();
        // half a radian a second about x and y, for one second
        for (long t = 1; t <= 2; t++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setTimestamp(t * 1_000_000_000L).setValues(new float[]{0.5f, 0.5f, 0}).build());
        }
        panorama = room.getmViewModel().getLiveRoomData().getSceneList().get(0).getPanoramaConfig();
        // 0.5 rad/s for 1 s is 0.5 rad, about 28.65 degrees: X gains it and Y loses it.
        assertEquals(x + Math.toDegrees(0.5), panorama.getRotateX(), 0.01);
        assertEquals(y - Math.toDegrees(0.5), panorama.getRotateY(), 0.01);
    }

    @Test
    public void theMenuHiddenComesBackOnADoubleTapOnThePicture() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // The hide button takes the menu off screen; idling lets the change finish before the
        // check.
        room.findViewById(R.id.menu_yincang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.findViewById(R.id.menu_tiezhi).isShown());
        View picture = room.findViewById(R.id.vvv_live);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the same point, each released 50 ms after it goes down, make
        // the double tap that brings the menu back.
        for (long at : new long[]{t, t + 100}) {
            picture.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 500, 900, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 500, 900, 0));
        }
        assertTrue(room.findViewById(R.id.menu_tiezhi).isShown());
    }
}
