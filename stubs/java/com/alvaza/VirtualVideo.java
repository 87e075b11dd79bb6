package com.alvaza;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaProbe;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.Pip;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.recorder.RecorderManager;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.utils.internal.PipBuildHelper;
import com.alvaza.utils.internal.SeoProvider;
import com.alvaza.utils.internal.caption.CaptionApplier;
import com.alvaza.utils.internal.editor.VisualEditor;
import com.alvaza.utils.internal.timeline.TimelineEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's composition. There is no renderer or encoder: it keeps the
 * scenes, music, filter, effects, MV, overlays and captions it is given, reports its length from
 * the scenes, and its export writes a file that describes the composition (JSON) and calls back.
 */
public class VirtualVideo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Scene> scenes = new ArrayList<>();
    private final List<Music> musics = new ArrayList<>();
    private final List<EffectInfo> effects = new ArrayList<>();
    private final List<CaptionLiteObject> subtitles = new ArrayList<>();
    private final List<CaptionObject> captions = new ArrayList<>();
    private VisualFilterConfig filter;
    private int originalMixFactor = 100;
    private int mvId = -1;

    public static Scene createScene() {
        return new Scene();
    }

    public static Music createMusic(String path) throws InvalidArgumentException {
        MediaProbe probe = MediaProbe.of(null, path);
        if (probe == null) {
            throw new InvalidArgumentException("no music at " + path);
        }
        return new Music(path, probe.duration);
    }

    /** The length of a media file in seconds, 0 when unknown; config is not used. */
    public static float getMediaInfo(String path, Object config) {
        MediaProbe probe = MediaProbe.of(null, path);
        return probe == null ? 0 : probe.duration;
    }

    /** Drops the scenes, music, filter, effects and subtitles (what a rebuild adds again); the rest stays. */
    public void reset() {
        scenes.clear();
        musics.clear();
        effects.clear();
        filter = null;
        for (CaptionLiteObject sub : new ArrayList<>(subtitles)) {
            deleteSubtitle(sub);
        }
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    public void addMusic(Music music) throws InvalidArgumentException {
        if (music == null) {
            throw new InvalidArgumentException("no music");
        }
        musics.add(music);
    }

    public void changeFilter(VisualFilterConfig config) {
        filter = config;
    }

    public void addEffect(EffectInfo effect) {
        effects.add(effect);
    }

    public void addSubtitle(CaptionLiteObject object) {
        subtitles.add(object);
        captionApplier.applyLiteObject(captionEditor, object, captionItems, null);
    }

    public void deleteSubtitle(CaptionLiteObject object) {
        subtitles.remove(object);
        captionApplier.removeLiteObject(captionEditor, object, captionItems);
    }

    /** Captions shown together (the video's words). */
    public void addCaption(CaptionObject caption) {
        captions.add(caption);
        captionApplier.applyCaptionObject(captionEditor, caption, captionItems, null);
    }

    public void deleteCaption(CaptionObject caption) {
        captions.remove(caption);
        captionApplier.removeCaptionObject(captionEditor, caption, captionItems);
    }

    /** Volume (0-100) of the scenes' own sound. */
    public void setOriginalMixFactor(int factor) {
        originalMixFactor = factor;
    }

    /** A registered MV's id, -1 for none. */
    public void setMV(int id) {
        mvId = id;
    }

    /** Seconds: the scenes one after another. */
    public float getDuration() {
        float total = 0;
        for (Scene s : scenes) {
            total += s.getDuration();
        }
        return total;
    }

    /** Loads the composition into the player. */
    public void build(VirtualVideoView view) {
        view.load(this);
    }

    /**
     * Writes the composition to path on a worker thread and calls back on the main thread.
     *
     * @param withLogo whether the SDK's logo is drawn
     * @param minSide  the shorter side of the output, in pixels
     */
    public void export(Context context, final String path, boolean withLogo, int minSide, final ExportListener listener) {
        final String text;
        try {
            text = describe(withLogo, minSide).toString(2);
        } catch (JSONException e) {
            MAIN.post(() -> listener.onExportEnd(-1, path));
            return;
        }
        new Thread(() -> {
            int result = 0;
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                result = -1;
            }
            final int r = result;
            MAIN.post(() -> listener.onExportEnd(r, path));
        }).start();
    }

    private JSONObject describe(boolean withLogo, int minSide) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("duration", getDuration());
        o.put("logo", withLogo);
        o.put("minSide", minSide);
        o.put("originalMixFactor", originalMixFactor);
        o.put("mv", mvId);
        o.put("filter", String.valueOf(filter));
        JSONArray a = new JSONArray();
        for (Scene s : scenes) {
            JSONObject scene = new JSONObject();
            JSONArray media = new JSONArray();
            for (MediaObject m : s.getAllMedia()) {
                media.put(media(m));
            }
            scene.put("media", media);
            if (s.getBackground() != null) {
                scene.put("background", media(s.getBackground()));
            }
            if (s.getBackgroundColor() != null) {
                scene.put("backgroundColor", String.format("#%08X", s.getBackgroundColor()));
            }
            a.put(scene);
        }
        o.put("scenes", a);
        JSONArray m = new JSONArray();
        for (Music music : musics) {
            m.put(music.toString());
        }
        o.put("music", m);
        JSONArray e = new JSONArray();
        for (EffectInfo effect : effects) {
            e.put(effect.getEffectId() + " [" + effect.getTimelineStart() + "," + effect.getTimelineEnd() + "]");
        }
        o.put("effects", e);
        JSONArray c = new JSONArray();
        for (CaptionLiteObject sub : subtitles) {
            c.put(sub.getPath() + " " + sub.getShowRectF().toShortString() + " [" + sub.getTimelineStart() + ","
                    + sub.getTimelineEnd() + "]");
        }
        o.put("overlays", c);
        JSONArray t = new JSONArray();
        for (CaptionObject caption : captions) {
            for (CaptionLiteObject word : caption.getList()) {
                RectF r = word.getShowRectF();
                JSONObject w = new JSONObject();
                w.put("text", word.getText());
                w.put("color", String.format("#%08X", word.getTextColor()));
                w.put("size", word.getTextSize());
                w.put("place", new JSONArray().put(r.left).put(r.top).put(r.right).put(r.bottom));
                w.put("time", "[" + word.getTimelineStart() + "," + word.getTimelineEnd() + "]");
                t.put(w);
            }
        }
        o.put("captions", t);
        return o;
    }

    private static JSONObject media(MediaObject m) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("path", m.getMediaPath());
        o.put("trim", "[" + m.getTrimStart() + "," + m.getTrimEnd() + "]");
        o.put("speed", m.getSpeed());
        o.put("flip", m.getFlipType().name());
        RectF clip = m.getClipRectF();
        o.put("clip", clip == null ? "all" : clip.toShortString());
        o.put("show", m.getShowRectF().toShortString());
        o.put("angle", m.getAngle() + "/" + m.getShowAngle());
        o.put("voice", m.getMusicFilterType().name());
        o.put("mute", m.isAudioMute());
        o.put("alpha", m.getAlpha());
        o.put("blend", m.isBlendEnabled());
        o.put("fit", m.getAspectRatioFitMode().name());
        o.put("filters", String.valueOf(m.getFilterList()));
        return o;
    }

    private final List<Object> subTemplates = new ArrayList<>();
    /** The overlays' draw order; picture-in-picture media are bound into it by PipBuildHelper. */
    private final TimelineEditor timeline = new TimelineEditor();
    private final PipBuildHelper pipHelper = new PipBuildHelper(timeline);
    /** Subtitles and caption templates are laid out and shown through CaptionApplier. */
    private final VisualEditor captionEditor = new VisualEditor();
    private final CaptionApplier captionApplier = new CaptionApplier(new SeoProvider(outputSize()));
    private final List<Object> captionItems = new ArrayList<>();
    private boolean pipsSetUp;

    {
        captionApplier.setSize(outputSize());
    }

    /** The live output's size (the recorder's configured video size). */
    private static BaseVirtual.Size outputSize() {
        RecorderConfig config = RecorderManager.getInstance().getConfig();
        return new BaseVirtual.Size(config.getVideoWidth(), config.getVideoHeight());
    }

    private void setupPips() {
        if (!pipsSetUp) {
            pipHelper.setup(null, outputSize(), false, new SeoProvider(outputSize()), false);
            pipsSetUp = true;
        }
    }

    /** The overlays' draw order, bottom first. */
    public TimelineEditor getTimeline() {
        return timeline;
    }

    /** The caption items shown, bottom first. */
    public VisualEditor getCaptionEditor() {
        return captionEditor;
    }

    /** Picture-in-picture media, bottom first (the live room's layers). */
    public List<MediaObject> getPIPMediaObjects() {
        List<MediaObject> list = new ArrayList<>();
        for (Pip pip : pipHelper.getPips()) {
            if (pip instanceof MediaObject) {
                list.add((MediaObject) pip);
            }
        }
        return list;
    }

    public void addPIPMediaObject(MediaObject media) {
        addPIPMediaObject(media, null);
    }

    /** Inserts media below insertAt (on top when insertAt is null or not shown). */
    public void addPIPMediaObject(MediaObject media, MediaObject insertAt) {
        setupPips();
        if (pipHelper.indexOfPip(media) >= 0) {
            pipHelper.deletePip(media, false);
        }
        int at = insertAt == null ? -1 : pipHelper.indexOfPip(insertAt);
        VisualM below = at < 0 ? pipHelper.getLastVisual() : insertAt.getInsertAtImp();
        pipHelper.insertPip(media, below, at, false, 0, false);
    }

    /** Shows media again with its current settings (on top when it was not shown). */
    public void updatePIPMediaObject(MediaObject media) {
        if (pipHelper.indexOfPip(media) < 0) {
            addPIPMediaObject(media);
        } else {
            pipHelper.insertPip(media, media.getInsertAtImp(), -1, false, 2, false);
        }
    }

    /** Moves a shown media below insertAt (on top for null); false when it is not shown. */
    public boolean updatePIPMediaInsertAt(MediaObject media, MediaObject insertAt, boolean refresh) {
        if (pipHelper.indexOfPip(media) < 0 || (insertAt != null && pipHelper.indexOfPip(insertAt) < 0)) {
            return false;
        }
        addPIPMediaObject(media, insertAt);
        return true;
    }

    public void deletePIPMediaObject(MediaObject media) {
        deletePIPMediaObject(media, true);
    }

    public void deletePIPMediaObject(MediaObject media, boolean refresh) {
        pipHelper.deletePip(media, false);
    }

    public List<Music> getMusics() {
        return musics;
    }

    public void clearMusic() {
        musics.clear();
    }

    /** Hands the music to the player; the stand-in plays nothing. */
    public void updateMusic(VirtualVideoView view) {
    }

    /** A subtitle template (caption) over the composition. */
    public void addSubTemplate(Object caption) {
        subTemplates.add(caption);
        if (caption instanceof CaptionExtObject) {
            captionApplier.applyExtObject(captionEditor, (CaptionExtObject) caption, captionItems, null, false);
        }
    }
}
