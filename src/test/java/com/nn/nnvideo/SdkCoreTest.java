/*
 * Tests of the video SDK's internal pieces, each on its own objects. Picture-in-picture layers are
 * checked in VirtualVideo's list against the TimelineEditor's draw order, compared through each
 * layer's root group, with later entries on top. Captions and caption templates are checked as
 * laid out in a 720×1280 output. Further tests cover the order of the recorder's camera filter
 * chain, TimelineApplier stretching untimed audio to the longest visual, a label surviving a
 * Parcel round trip, per-fragment clocks in an AE layer, and AudioParams equality.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;

import com.alvaza.VirtualVideo;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Pip;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.graphics.Canvas;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.recorder.modal.AEFragmentCtrl;
import com.alvaza.recorder.modal.AEFragmentLayer;
import com.alvaza.recorder.modal.AudioParams;
import com.alvaza.recorder.modal.RecorderFrame;
import com.alvaza.utils.internal.PipBuildHelper;
import com.alvaza.utils.internal.SeoProvider;
import com.alvaza.utils.internal.TimelineApplier;
import com.alvaza.utils.internal.caption.SeoUtil;
import com.alvaza.utils.internal.editor.VisualEditor;
import com.alvaza.utils.internal.timeline.TimelineEditor;
import com.alvaza.BaseVirtual;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.rdtdvideo.live.LiveViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The video SDK's core pieces under the engine stand-in: layers, captions, camera filters. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    /**
     * The draw order holds these root groups, not the MediaObjects, so the assertions map each
     * layer through this helper.
     */
    private static VisualM root(MediaObject media) {
        return media.getInternalObj().getRootGroup();
    }

    /**
     * A 16×9 blank bitmap; each call gives a distinct layer whose content does not matter.
     */
    private static MediaObject picture() {
        return new MediaObject(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void roomLayersAreBoundThroughTheTimeline() {
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        TimelineEditor timeline = room.getVirtualVideo().getTimeline();
        List<MediaObject> layers = room.getVirtualVideo().getPIPMediaObjects();
        MediaObject camera = layers.get(1);
        // Background at index 0 and camera at index 1 are drawn in that order, the camera last and
        // so on top.
        assertEquals(Arrays.asList(root(layers.get(0)), root(camera)), timeline.getDrawOrder());

        // the camera shrinks to the corner: its picture is laid out anew, still on top
        room.getmViewModel().switchCameraSize();
        Rect expected = new Rect();
        camera.getShowRectF().round(expected);
        assertEquals(expected, camera.getBindedImageObject().getShowRect());
        assertEquals(root(camera), timeline.getDrawOrder().get(1));

        // Deleting the person layer removes the camera's root, leaving only the background.
        room.getmViewModel().delPip(room.getVirtualVideo(), LiveViewUtil.LIVE_VIEWTYPE_PEOPLE);
        assertEquals(Collections.singletonList(root(layers.get(0))), timeline.getDrawOrder());
    }

    @Test
    public void pipInsertedAtAnotherGoesRightBelowItAndMoves() {
        VirtualVideo video = new VirtualVideo();
        MediaObject a = picture(), b = picture(), c = picture();
        video.addPIPMediaObject(a);
        video.addPIPMediaObject(b);
        // Inserting at b puts c directly below b, giving a, c, b in both the list and the draw
        // order.
        video.addPIPMediaObject(c, b);
        assertEquals(Arrays.asList(a, c, b), video.getPIPMediaObjects());
        assertEquals(Arrays.asList(root(a), root(c), root(b)), video.getTimeline().getDrawOrder());

        // A null target moves a to the top and returns true; a media that is not in the video
        // returns false.
        assertTrue(video.updatePIPMediaInsertAt(a, null, true));
        assertEquals(Arrays.asList(root(c), root(b), root(a)), video.getTimeline().getDrawOrder());
        assertFalse(video.updatePIPMediaInsertAt(picture(), a, true));

        // Deleting b removes it from the list and the draw order, leaving c below a.
        video.deletePIPMediaObject(b, true);
        assertEquals(Arrays.asList(c, a), video.getPIPMediaObjects());
        assertEquals(Arrays.asList(root(c), root(a)), video.getTimeline().getDrawOrder());
    }

    @Test
    public void clearingThePipsDetachesTheirMedia() {
        TimelineEditor timeline = new TimelineEditor();
        PipBuildHelper pips = new PipBuildHelper(timeline);
        // The helper alone needs a 720×1280 size and a SeoProvider of the same size before
        // insertPip works.
        pips.setup(null, new BaseVirtual.Size(720, 1280), false, new SeoProvider(new BaseVirtual.Size(720, 1280)), false);
        pips.insertPip(picture(), null, -1, false, 0, false);
        assertEquals(1, timeline.getDrawOrder().size());
        // clear() must empty both the helper's PIP list and the timeline's draw order.
        pips.clear();
        assertTrue(pips.getPips().isEmpty());
        assertTrue(timeline.getDrawOrder().isEmpty());
    }

    /**
     * A caption spanning x 0.5 minus left wide and y 0.2 to 0.6, shown from 1 s to 3 s.
     */
    private static CaptionLiteObject caption(float left) {
        CaptionLiteObject lite = new CaptionLiteObject("/sdcard/c.png", new RectF(left, 0.2f, 0.5f, 0.6f));
        lite.setTimelineRange(1f, 3f);
        return lite;
    }

    @Test
    public void subtitlesAreLaidOutInTheOutputSize() {
        VirtualVideo video = new VirtualVideo();
        CaptionLiteObject lite = caption(0.1f);
        video.addSubtitle(lite);
        List<VisualM> shown = video.getCaptionEditor().getVisuals();
        assertEquals(1, shown.size());
        // the recorder's 720x1280 output; 1 s .. 3 s
        assertEquals(new Rect(72, 256, 360, 768), shown.get(0).getShowRect());
        assertEquals(1000, ((SEO) shown.get(0)).getStartTime());
        assertEquals(3000, ((SEO) shown.get(0)).getEndTime());

        video.deleteSubtitle(lite);
        assertTrue(video.getCaptionEditor().getVisuals().isEmpty());
        // Deleting removes the visual and also unbinds the caption from its internal object.
        assertNull(lite.getBindInternalObject());
    }

    @Test
    public void captionTemplatesKeepEveryCaption() {
        LabelObject label = new LabelObject();
        CaptionExtObject template = new CaptionExtObject("t1", null,
                Arrays.asList(caption(0.1f), caption(0.3f)), Collections.singletonList(label));
        VirtualVideo video = new VirtualVideo();
        video.addSubTemplate(template);
        // Two captions plus one label make three visuals.
        assertEquals(3, video.getCaptionEditor().getVisuals().size());

        // built for a scene: both captions and the label go into the scene's group
        template.setApplyScene(new CaptionExtObject.ApplyScene());
        CaptionSeo seo = (CaptionSeo) SeoUtil.applyItem(template, new BaseVirtual.Size(720, 1280), new SeoProvider(new BaseVirtual.Size(720, 1280)), false);
        // applyItem builds one CaptionSeo holding both captions and binds it back to the template;
        // the scene's group counts three members, the two captions and the label.
        assertEquals(2, seo.getCaptionList().size());
        assertEquals(seo, template.getBindInternalObject());
        assertEquals(3, template.getApplyScene().getExtScene().getMGroup().getCount());
    }

    @Test
    public void beautyFaceAndFilterStrengthReachTheCameraFrame() {
        RecorderFrame.FilterFrame frame = RecorderCore.getCameraFrame();
        RecorderCore.enableBeauty(new VisualFilterConfig.SkinBeauty().setBeauty(0.5f).setWhitening(0.2f));
        RecorderCore.enableFaceAdjustment(new VisualFilterConfig.FaceAdjustment().setValue(1, 0.3f));
        List<VisualFilterConfig> configs = frame.getFilterState().getAllConfigs();
        // Configs follow the order they were enabled: beauty first, then the face adjustment.
        assertEquals(2, configs.size());
        assertEquals(0.5f, ((VisualFilterConfig.SkinBeauty) configs.get(0)).getBeauty(), 0);
        // the face shape goes in front of the beauty in the applied chain
        List<Object> applied = frame.getVisual().getAppliedFilters();
        assertTrue(applied.get(0) instanceof VisualFilterConfig.FaceAdjustment);
        assertTrue(applied.get(1) instanceof VisualFilterConfig.SkinBeauty);

        // Added after the face adjustment and the beauty, this filter sits at index 2 of the
        // applied chain, where setFilterValue's 0.4 strength is checked.
        VisualFilterConfig lookup = new VisualFilterConfig(3);
        frame.setFilter(RuntimeEnvironment.getApplication(), lookup);
        RecorderCore.setFilterValue(0.4f);
        assertEquals(0.4f, ((VisualFilterConfig) frame.getVisual().getAppliedFilters().get(2)).getDefaultValue(), 0);
        // a snapshot (as a picture is taken with) keeps the lookup filter
        frame.setToneList(RuntimeEnvironment.getApplication(), null);
        // copy2 is the snapshot used for a picture; setting a null tone list must not drop the
        // lookup filter or its 0.4 strength.
        assertEquals(0.4f, frame.getFilterState().copy2().getAllConfigs().get(2).getDefaultValue(), 0);

        // Passing null to each setter removes that filter; with all three cleared the applied
        // chain is empty.
        RecorderCore.enableBeauty(null);
        RecorderCore.enableFaceAdjustment(null);
        frame.setFilter(RuntimeEnvironment.getApplication(), null);
        assertTrue(frame.getVisual().getAppliedFilters().isEmpty());
    }

    @Test
    public void timelineStretchesUntimedAudioAndAppliesTemplateItems() {
        VisualEditor editor = new VisualEditor();
        TimelineApplier applier = new TimelineApplier(editor);
        // Two visuals ending at 8000 and 5000 ms; the applier's max end is the later, 8000.
        VisualM long1 = new VisualM(0), short1 = new VisualM(0);
        long1.setTimeline(0, 8000);
        short1.setTimeline(0, 5000);
        LabelObject label = new LabelObject();
        CaptionExtObject template = new CaptionExtObject("t", null, new ArrayList<>(), Collections.singletonList(label));
        CaptionSeo built = new CaptionSeo("t");
        built.setLabelObjectList(Collections.singletonList(label));
        // Binding the built CaptionSeo that holds the label lets apply() reach the label through
        // the template.
        template.bindInternalObject(built);
        applier.apply(Arrays.asList(long1, short1), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                null, new ArrayList<>(), Collections.<Pip>singletonList(template), 720, 1280);
        assertEquals(8000, applier.getMaxEnd());
        assertTrue(editor.getApplied().contains(label));

        AudioObject untimed = new AudioObject("/sdcard/a.mp3"), timed = new AudioObject("/sdcard/b.mp3");
        timed.setTimeline(100, 200);
        List<M> mv = new ArrayList<>(Arrays.asList(untimed, timed));
        // Runs after apply(), whose max end of 8000 is the length the untimed audio is stretched
        // to; the timed audio keeps its end of 200.
        applier.applyTracks(false, 0, false, 0, mv, false, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        assertEquals(8000, untimed.getTimelineEnd());
        assertEquals(200, timed.getTimelineEnd());
        assertTrue(editor.getApplied().contains(untimed));
    }

    @Test
    public void labelSurvivesParcelling() {
        LabelObject label = new LabelObject().setText("Sale 50%").setTextColor(Color.RED)
                .setShadowStyle(new LabelObject.ShadowStyle(Color.BLACK).addShadowLayer(2, 2, 4));
        label.setPosition(new PointF(0.2f, 0.3f), 1.5f);
        // The parcel must be rewound to position 0 before reading, or createFromParcel would start
        // past the written data.
        Parcel p = Parcel.obtain();
        label.writeToParcel(p, 0);
        p.setDataPosition(0);
        LabelObject copy = LabelObject.CREATOR.createFromParcel(p);
        p.recycle();
        // Attaching at 720×1280 sets the copy's width to 720; its byte data must still carry the
        // parcelled text.
        copy.attach(720, 1280, null);
        byte[] blob = copy.native_getByteArray(65543);
        assertTrue(new String(blob, StandardCharsets.UTF_8).contains("Sale 50%"));
        assertEquals(720, copy.getWidth());
    }

    @Test
    public void eachAeFragmentKeepsItsOwnClock() {
        // Expected values: a, with a 0.5 s start, shows 1.5 s at the 1000 ms draw and keeps that
        // after the 3000 ms draw, which lies past its 2.5 s end; b, added before the 3000 ms draw,
        // counts from it: 0 there and 1 s at 4000 ms.
        AEFragmentLayer layer = RecorderFrame.createLayer(0, 0, new RecorderPreviewUtil());
        Canvas canvas = new Canvas(720, 1280);
        RecorderAEFragmentCtrl.Parameters once = new RecorderAEFragmentCtrl.Parameters();
        once.start = 0.5f;
        once.end = 2.5f;
        AEFragmentCtrl a = (AEFragmentCtrl) layer.addFragment(null, new AEFragmentInfoImpl("a", 5), once);
        layer.draw(canvas, 1000);
        AEFragmentCtrl b = (AEFragmentCtrl) layer.addFragment(null, new AEFragmentInfoImpl("b", 5), null);
        layer.draw(canvas, 3000);
        assertEquals(1.5f, a.getLastDrawTime(), 0.001f);
        assertEquals(0f, b.getLastDrawTime(), 0.001f);
        // a has ended; b started at 3 s
        layer.draw(canvas, 4000);
        assertEquals(1f, b.getLastDrawTime(), 0.001f);
    }

    @Test
    public void audioParamsDifferingInSampleFormatAreNotEqual() {
        AudioParams a = new AudioParams(), b = new AudioParams();
        // Two defaulted params are equal; changing only the sample format, here to 2, must make
        // them unequal.
        a.setDefaults();
        b.setDefaults();
        assertEquals(a, b);
        b.setSampleFormat(2);
        assertFalse(a.equals(b));
    }
}
