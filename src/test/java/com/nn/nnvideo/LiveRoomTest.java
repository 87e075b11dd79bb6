/*
 * Opens the live room the way the app does after privacy consent, and checks the two layers it
 * builds, how hiding and moving the person layer reach the scene, and how a layer is looked up by
 * its view id. buildRoom marks privacy as agreed, runs the app's SDK setup and starts the room
 * with its selection extras. openRoom then waits until the scene holds both of its layers.
 * LiveRoomJobsTest reuses both helpers.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;

import com.alvaza.models.MediaObject;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /** The room as RdtdLiveUtil.jumpYjcpLive would start it behind the licence check. */
    static NNLiveRoomActivity openRoom() {
        NNLiveRoomActivity room = buildRoom().get();
        // The scene is built asynchronously: callers may use the room only once both layers,
        // background and person, are present.
        Backend.await(() -> room.getVirtualVideo().getPIPMediaObjects().size() == 2);
        return room;
    }

    /** The room set up, with its controller. */
    static ActivityController<NNLiveRoomActivity> buildRoom() {
        // the SDKs are set up once the user agreed, before any way into the room
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        ((MyApp) RuntimeEnvironment.getApplication()).initSDK();
        // The activity is started through its intent action, with both selection positions at 0.
        Intent intent = new Intent("nn.ui.live.NNLiveRoomActivity")
                .putExtra("selectPosition", 0).putExtra("selectPrePosition", 0);
        return Robolectric.buildActivity(NNLiveRoomActivity.class, intent).setup();
    }

    @Test
    public void roomShowsDefaultBackgroundUnderThePersonLayer() {
        NNLiveRoomActivity room = openRoom();
        List<MediaObject> layers = room.getVirtualVideo().getPIPMediaObjects();
        // Layer 0 is the default background picture, set to repeat; layer 1 is the camera
        // placeholder asset.
        assertTrue(layers.get(0).getMediaPath().endsWith("bg_live_default.png"));
        assertTrue(layers.get(0).isRepeat());
        assertEquals("asset:///camera.png", layers.get(1).getMediaPath());
    }

    @Test
    public void hidingAndReorderingLayersReachTheScene() {
        NNLiveRoomActivity room = openRoom();
        List<LiveViewBean> list = room.getLiveViewList();
        LiveViewBean people = list.get(1);
        assertEquals(LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, people.getViewType());
        people.setIfHidden(true);
        room.refreshView(list);
        MediaObject camera = room.getmViewModel().getLiveRoomData().getCollageInfo().getMediaObject();
        // A hidden person layer is moved so that its left edge lies past 1 rather than being
        // removed.
        assertTrue(camera.getShowRectF().left > 1);

        people.setIfHidden(false);
        // A visible layer placed at 0.5 ends up with a left edge inside the picture.
        people.setRectF(new RectF(0.5f, 0.5f, 1f, 1f));
        room.refreshView(list);
        assertTrue(camera.getShowRectF().left < 1);
        // the list's copies are the room's no longer: its own beans keep the edit
        assertFalse(room.getLiveViewList().get(1).isIfHidden());
    }

    @Test
    public void personLayerIsFoundByItsViewId() {
        NNLiveRoomActivity room = openRoom();
        LiveViewBean people = room.getLiveViewList().get(1);
        assertEquals(room.getmViewModel().getLiveRoomData().getCollageInfo(),
                room.getmViewModel().getCollageInfoByViewId(people.getViewId()));
        // The id next to the person layer's matches no layer, so the lookup returns null.
        assertNull(room.getmViewModel().getCollageInfoByViewId(people.getViewId() + 1));
    }
}
