package com.alvaza.utils.internal.editor;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.utils.internal.caption.VisualCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's editing surface: the visuals shown in draw order (a visual
 * added with a template goes right above it), the audio tracks and what was applied; the engine
 * would draw them.
 */
public class VisualEditor implements VisualCallback {
    private final List<VisualM> visuals = new ArrayList<>();
    private final List<AudioObject> audios = new ArrayList<>();
    private final List<M> applied = new ArrayList<>();
    private int refreshCount;

    public VisualEditor() {
        new VisualM(0).startChain(visuals);
    }

    @Override
    public boolean add(VisualM visual, VisualM template, boolean useUpdateViews, boolean isSceneChange) {
        visual.attachTo(template != null && template.isAttached() ? template : visuals.get(visuals.size() - 1), false, false);
        return true;
    }

    @Override
    public boolean remove(VisualM visual, boolean useUpdate) {
        boolean shown = visual.isAttached();
        visual.detach();
        return shown;
    }

    @Override
    public void refresh() {
        refreshCount++;
    }

    public void addAudio(AudioObject audio) {
        audios.add(audio);
    }

    public void removeAudio(AudioObject audio) {
        audios.remove(audio);
    }

    public void apply(M m) {
        m.apply(false);
        applied.add(m);
    }

    /** The shown visuals, bottom first (without the base entry). */
    public List<VisualM> getVisuals() {
        return new ArrayList<>(visuals.subList(1, visuals.size()));
    }

    public List<M> getApplied() {
        return new ArrayList<>(applied);
    }
}
