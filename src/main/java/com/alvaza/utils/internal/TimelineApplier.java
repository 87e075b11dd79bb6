/*
 * Pushes every timeline element of a project into one backend, the EnhanceVideoEditor or
 * VisualEditor chosen by the constructor, and apply(M) routes each item to it. apply(...) handles
 * visuals, particles, media animation effects, media with doodles, other animation effects, pips
 * and custom drawing in that order, and records the largest visual timeline end in maxEnd.
 * applyTracks then adds the mv items, inserted objects, tList items and inserted media, and uses
 * maxEnd to stretch untimed mv audio, so it relies on apply having run first. applyAudio and
 * applyDoodles can be called on their own.
 */
package com.alvaza.utils.internal;

import android.util.Log;

import com.alvaza.CoreHelper;
import com.alvaza.doodle.Doodle;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Particle;
import com.alvaza.models.Pip;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.models.mv.MVData;
import com.alvaza.models.mv.MVManager;
import com.alvaza.utils.internal.editor.VisualEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimelineApplier {
    /**
     * Each constructor sets only one of editor and visualEditor; apply(M) checks visualEditor
     * first.
     */
    private EnhanceVideoEditor editor;
    private VisualEditor visualEditor;

    /**
     * Largest visual timeline end from the last apply(...) call. It stays 0 before that, which
     * leaves untimed mv audio as it is.
     */
    private int maxEnd;

    public boolean hasVisualEditor() {
        return visualEditor != null;
    }

    public TimelineApplier(EnhanceVideoEditor editor) {
        this.editor = editor;
    }

    public TimelineApplier(VisualEditor visualEditor) {
        this.visualEditor = visualEditor;
    }

    public void apply(List<VisualM> visualList, List<AnimationEffects> mediaAniList, List<MediaObject> medias, List<AnimationEffects> aniList,
                      CustomDrawM customDraw, List<Particle> particles, List<Pip> pipList, float w, float h) {
        // Gathered in a local and stored only after all visuals are applied.
        int maxEnd = 0;
        for (VisualM visual : visualList) {
            apply(visual);
            maxEnd = Math.max(visual.getTimelineEnd(), maxEnd);
        }
        this.maxEnd = maxEnd;
        for (Particle p : particles)
            apply(p.getEffect(hasVisualEditor()));
        for (AnimationEffects effect : mediaAniList) {
            apply(effect);
        }
        for (MediaObject m : medias) {
            applyMedia(m, w, h);
        }
        for (AnimationEffects effect : aniList) {
            apply(effect);
        }
        applyPips(pipList, w, h);
        if (customDraw != null)
            apply(customDraw);
    }

    private void applyMedia(MediaObject m, float w, float h) {
        // Media inside a group is applied through its parent
        if (m.getInternalObj().getParent() == null)
            apply(m.getInternalObj().getVisual());
        // Doodles are applied even for media inside a group.
        Doodle doodle = m.getDoodle();
        if (doodle != null) {
            applyDoodle(doodle, w, h);
        }
    }

    public void apply(M m) {
        // Null items are ignored, so getters returning null need no checks by callers.
        if (m != null) {
            if (visualEditor != null)
                visualEditor.apply(m);
            else
                editor.apply(m);
        }
    }

    /**
     * Types are tested in order, with MediaObject first; any unrecognised pip is logged and
     * skipped. CaptionObject needs a non-null map and CaptionExtObject a non-null bound object.
     */
    private void applyPips(List<Pip> pipList, float w, float h) {
        for (Pip p : pipList) {
            if (p instanceof MediaObject) {
                applyMedia((MediaObject) p, w, h);
            } else if (p instanceof CaptionLiteObject) {
                CaptionLiteObject caption = (CaptionLiteObject) p;
                List<SEO> seoList = caption.getBindInternalObject();
                List<AudioObject> audioObjects = caption.getBindInternalAudioList();
                applySeoList(seoList);
                applyAudioList(audioObjects);
            } else if (p instanceof CaptionObject) {
                CaptionObject caption = (CaptionObject) p;
                Map<String, List<SEO>> seoMap = caption.getBindInternalObject();
                for (Map.Entry<String, List<SEO>> captionEntry : seoMap.entrySet())
                    applySeoList(captionEntry.getValue());
            } else if (p instanceof CaptionExtObject) {
                applyCaptionSeo(((CaptionExtObject) p).getBindInternalObject());
            } else {
                Log.e("DataHelper", "addPipList: " + p);
            }
        }
    }

    public void applyDoodles(List<Doodle> doodles, float w, float h) {
        for (Doodle doodle : doodles) {
            applyDoodle(doodle, w, h);
        }
    }

    /**
     * The doodle object is applied before its preview size is set and its config is refreshed.
     */
    private void applyDoodle(Doodle doodle, float w, float h) {
        apply(doodle.getDoodleObject());
        doodle.setPreviewSize(w, h);
        doodle.refreshConfig(true);
    }

    public void applyTracks(boolean insertFirst, int mvPreset, boolean mvMirror, int mvSoundCount, List<M> mvList,
                            boolean filterEnabled, List<BlendEffectObject> beos, List<VisualFilterConfig> filterList,
                            List<AnimationEffects> effectList, List<BlendVisualM> layerBeforeList, List<BlendVisualM> layerAfterList,
                            List<Object> insertList, List<T> tList, List<MediaObject> insertMediaList) {
        // insertFirst decides whether the mv content goes before or after the inserted objects;
        // tList and inserted media always come last.
        if (insertFirst) {
            applyMultiVisual(mvPreset, mvList, mvMirror, mvSoundCount, filterEnabled, beos, layerBeforeList, layerAfterList, effectList, filterList);
            applyObjects(insertList);
        } else {
            applyObjects(insertList);
            applyMultiVisual(mvPreset, mvList, mvMirror, mvSoundCount, filterEnabled, beos, layerBeforeList, layerAfterList, effectList, filterList);
        }
        for (T t : tList) {
            apply(t);
        }
        for (MediaObject m : insertMediaList) {
            apply(m.getInsertAtImp());
        }
    }

    public void applyAudio(List<AudioObject> aList, List<AudioObject> bindAudioList) {
        for (AudioObject a : aList) {
            apply(a);
        }
        for (AudioObject a : bindAudioList) {
            apply(a);
        }
    }

    private void applyLabels(List<LabelObject> labels) {
        if (labels == null)
            return;
        for (LabelObject l : labels)
            apply(l);
    }

    private void applySeoList(List<SEO> seoList) {
        if (seoList == null)
            return;
        for (SEO s : seoList)
            applySeo(s);
    }

    private void applyAudioList(List<AudioObject> alist) {
        if (alist == null)
            return;
        for (AudioObject s : alist)
            apply(s);
    }

    private void applySeo(SEO seo) {
        // Items with an empty or reversed range, such as 0..0, are skipped.
        if (seo.getTimelineStart() < seo.getTimelineEnd())
            apply(seo);
    }

    private void applyCaptionSeo(CaptionSeo c) {
        applySeoList(c.getMaskCaption());
        applySeoList(c.getCaptionList());
        applyLabels(c.getLabelObjectList());
    }

    private void applyObjects(List<Object> seoList) {
        if (seoList == null)
            return;
        // Entries that are neither SEO nor CaptionSeo, including nulls, are ignored.
        for (Object s : seoList) {
            if (s instanceof SEO)
                applySeo((SEO) s);
            else if (s instanceof CaptionSeo)
                applyCaptionSeo((CaptionSeo) s);
        }
    }

    private void applyMultiVisual(int mvPreset, List<M> mvList, boolean mvMirror, int mvSoundCount, boolean filterEnabled, List<BlendEffectObject> beos,
                                  List<BlendVisualM> layerBeforeList, List<BlendVisualM> layerAfterList, List<AnimationEffects> effectList, List<VisualFilterConfig> filterList) {
        MVData mv;
        // Preset 0 builds an empty MVData holding only the blend effects. Any other preset is
        // looked up and may be null, in which case only the layers and effects below are applied.
        if (mvPreset == 0) {
            mv = new MVData();
            MVManager.getInstance().addBlendEffects(mv, beos);
        } else {
            mv = CoreHelper.getCurrentMV(mvPreset);
        }
        if (mv != null) {
            ArrayList<M> list = mv.buildItems(true, mvMirror, mvSoundCount);
            if (list != null) {
                // Built items are appended to the caller's mvList, so entries already in it are
                // applied and filtered too.
                mvList.addAll(list);
                for (M m : mvList) {
                    // Audio without a timeline spans the whole visual track
                    if (m instanceof AudioObject && maxEnd > 0) {
                        // Only audio whose start and end are both 0 counts as untimed; for
                        // example, maxEnd 12000 gives it 0..12000.
                        if (m.getTimelineStart() == m.getTimelineEnd() && m.getTimelineEnd() == 0)
                            m.setTimeline(0, maxEnd);
                    }
                    apply(m);
                }
                applyFilters(filterEnabled, mvList, filterList);
            }
        }
        // Layers and effects are applied whether or not mv produced any items.
        for (BlendVisualM m : layerBeforeList) {
            apply(m);
        }
        for (BlendVisualM m : layerAfterList) {
            apply(m);
        }
        for (AnimationEffects animationEffects : effectList) {
            apply(animationEffects);
        }
    }

    /**
     * Each VisualM receives every filter in list order, with only the first call passing true, and
     * then commits them. filterList must be non-null whenever filtering is on and mvList is
     * non-empty.
     */
    public void applyFilters(boolean filterEnabled, List<M> mvList, List<VisualFilterConfig> filterList) {
        if (filterEnabled && mvList != null && mvList.size() > 0) {
            for (M m : mvList) {
                if (m instanceof VisualM) {
                    VisualM visualM = (VisualM) m;
                    for (int i = 0; i < filterList.size(); i++) {
                        VisualFilterConfig vfc = filterList.get(i);
                        visualM.addFilter(vfc.getId(), vfc.build(), i == 0);
                    }
                    visualM.commitFilters();
                }
            }
        }
    }


    /**
     * Reflects the most recent apply(...) call and is 0 before any.
     */
    public int getMaxEnd() {
        return maxEnd;
    }
}
