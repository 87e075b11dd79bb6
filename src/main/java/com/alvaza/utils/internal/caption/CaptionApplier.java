/*
 * Builds, updates, flips and removes the SEO items that stand for captions, and adds them to or
 * takes them out of a VisualEditor or VisualCallback. Each caption model keeps its SEOs through
 * bindInternalObject: a CaptionObject holds a map keyed by keyOf, a CaptionLiteObject holds a
 * list, and a CaptionExtObject spreads them over a mask lite object, its lite list and its labels.
 * The apply methods build and bind SEOs. The rebind, reset, flip and refresh methods change SEOs
 * already bound. The remove methods unbind first, then take SEOs out of the editor and clear the
 * lists.
 */
package com.alvaza.utils.internal.caption;

import android.text.TextUtils;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.utils.internal.editor.VisualEditor;
import com.alvaza.utils.internal.CaptionSeoUtils;
import com.alvaza.utils.internal.SeoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CaptionApplier {
    /**
     * Size handed to CaptionSeoUtils whenever SEOs are built or recomputed; it stays null until
     * setSize runs.
     */
    private BaseVirtual.Size size;
    /**
     * Builds SEOs for lite objects that do not use the animation list, and runs every
     * updateSeoList call.
     */
    private SeoProvider seoSource;

    public CaptionApplier(SeoProvider seoSource) {
        this.seoSource = seoSource;
    }

    public void setSize(BaseVirtual.Size size){
        this.size = size;
    }

    /**
     * The key is the text form of the bytes when they are set, such as "[1, 2]" for bytes 1 and 2,
     * and otherwise the path. A lite object with neither gets a null key, which HashMap and
     * TextUtils.equals both accept.
     */
    public static String keyOf(CaptionLiteObject liteObject) {
        return liteObject.getBytes() != null ? Arrays.toString(liteObject.getBytes()) : liteObject.getPath();
    }

    /**
     * Puts items under the lite object's key. A key that is already there keeps its earlier items,
     * followed by these.
     */
    static void putJoined(Map<String, List<SEO>> map, CaptionLiteObject liteObject, List<SEO> items) {
        // The earlier list is copied rather than appended to, so that list object itself keeps its
        // size. For example, with "a" mapped to [s1] and items [s2], "a" ends up mapped to a new
        // list [s1, s2].
        List<SEO> earlier = map.get(keyOf(liteObject));
        if (earlier != null) {
            List<SEO> joined = new ArrayList<>(earlier);
            joined.addAll(items);
            items = joined;
        }
        map.put(keyOf(liteObject), items);
    }

    /**
     * Does nothing when the editor is null. The map is bound to the caption before any SEO reaches
     * the editor, so that rebindObject and removeCaptionObject later find it.
     */
    public void applyCaptionObject(VisualEditor editor, CaptionObject object, List<Object> captionList, VisualM visualM) {
        if (editor == null) {
            return;
        }
        // Insertion order makes SEOs reach the editor in list order. A later lite object with the
        // same key has its items appended to the earlier entry in the map, and both item lists
        // remain in captionList.
        LinkedHashMap<String, List<SEO>> map = new LinkedHashMap<>();
        for (CaptionLiteObject liteObject : object.getList()) {
            List<SEO> items;
            if (usesAnimationList(liteObject)) {
                items = CaptionSeoUtils.createSeoList(liteObject, this.size);
            } else {
                items = seoSource.createSeoList(liteObject);
            }
            putJoined(map, liteObject, items);
            captionList.addAll(items);
        }

        object.bindInternalObject(map);

        for (Map.Entry<String, List<SEO>> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            for (SEO seo : entry.getValue()) {
                addSeo(editor, seo, visualM);
            }
        }
    }

    private boolean usesAnimationList(CaptionLiteObject captionLiteObject) {
        return captionLiteObject.isAnimTypeByAnimationList();
    }

    /**
     * Recomputes the SEOs already bound to a caption, using the same animation-list split as
     * applyCaptionObject. Each key is matched back to a lite object, and keys with no match are
     * skipped.
     */
    public void rebindObject(CaptionObject captionObject) {
        HashMap<String, List<SEO>> map = captionObject.getBindInternalObject();
        // The instanceof test is false for a null map, so a caption that was never applied, or was
        // already removed, is left alone.
        if (map instanceof Map) {
            for (Map.Entry<String, List<SEO>> entry : map.entrySet()) {
                CaptionLiteObject liteObject = findLiteByKey(captionObject.getList(), entry.getKey());
                if (liteObject == null) {
                    continue;
                }

                if (usesAnimationList(liteObject)) {
                    for (SEO seo : entry.getValue()) {
                        CaptionSeoUtils.updateSeo(seo, liteObject, size);
                        seo.update(false);
                    }
                } else {
                    seoSource.updateSeoList(liteObject, entry.getValue(), false);
                }
            }
        }
    }

    public void resetLiteObject(CaptionLiteObject captionListBean, boolean oldeStyle) {
        updateLiteObject(captionListBean, oldeStyle, true);
    }

    public void flipLiteObject(CaptionLiteObject captionListBean, boolean oldeStyle) {
        updateLiteObject(captionListBean, oldeStyle, false);
    }

    /**
     * Shared by resetLiteObject and flipLiteObject. A reset drops each SEO's edit points and
     * recomputes it from the lite object and the stored size, while a flip only applies the flip
     * type. Either way the provider then updates the whole list with oldeStyle.
     */
    private void updateLiteObject(CaptionLiteObject captionListBean, boolean oldeStyle, boolean isReset) {
        if (captionListBean == null) {
            return;
        }
        List<SEO> seoList = captionListBean.getBindInternalObject();
        if (seoList == null) {
            return;
        }
        if (isReset) {
            for (SEO seo : seoList) {
                seo.setEditPoints((List) null);
                CaptionSeoUtils.updateSeo(seo, captionListBean, size);
            }
        } else {
            for (SEO seo : seoList) {
                CaptionSeoUtils.applyFlip(captionListBean.getFlipType(), seo);
            }
        }

        seoSource.updateSeoList(captionListBean, seoList, oldeStyle);
    }

    public void removeCaptionObject(VisualEditor editor, CaptionObject captionObject, List<Object> list) {
        if (editor == null) {
            return;
        }
        HashMap<String, List<SEO>> map = captionObject.getBindInternalObject();
        if (map != null) {
            // Unbinding comes first, so a later rebindObject or a second removal finds no map and
            // does nothing.
            captionObject.bindInternalObject(null);
            for (Map.Entry<String, List<SEO>> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }
                for (SEO seo : entry.getValue()) {
                    removeSeo(editor, list, seo);
                }
                entry.getValue().clear();
            }
            map.clear();
        }
    }

    /**
     * Returns the first lite object in list order whose key matches, or null. When two lite
     * objects share a key, their joined SEO list is matched to the first of them.
     */
    private CaptionLiteObject findLiteByKey(List<CaptionLiteObject> list, String key) {
        CaptionLiteObject liteObject;
        for (int index = 0, length = list.size(); index < length; index++) {
            liteObject = list.get(index);
            if (TextUtils.equals(keyOf(liteObject), key)) {
                return liteObject;
            }
        }
        return null;
    }

    /**
     * Builds SEOs through CaptionSeoUtils whatever the animation type, then binds them and adds
     * them along with the bound audio. It refreshes once at the end. A null list only skips
     * collecting the SEOs.
     */
    public void applyLiteObject(VisualEditor editor, CaptionLiteObject captionListBean, List<Object> list, VisualM visualM) {
        if (editor == null) {
            return;
        }
        List<SEO> seos = CaptionSeoUtils.createSeoList(captionListBean, size);
        if (list != null) {
            list.addAll(seos);
        }
        captionListBean.bindInternalObject(seos);
        for (SEO seo : seos) {
            addSeo(editor, seo, visualM);
        }

        // 添加绑定的音频
        List<AudioObject> audios = captionListBean.getBindInternalAudioList();
        if (audios != null) {
            for (int index = 0, length = audios.size(); index < length; index++) {
                editor.addAudio(audios.get(index));
            }
        }

        editor.refresh();
    }

    /**
     * Stores the mask SEOs on captionSeo, which must be non-null whenever a mask exists.
     */
    public void applyMaskCaption(VisualCallback editor, CaptionExtObject listBean, CaptionSeo captionSeo, VisualM visualM) {
        if (editor == null || listBean == null) {
            return;
        }
        CaptionLiteObject maskLiteObject = listBean.getMaskLiteObject(true);
        if (maskLiteObject != null) {
            List<SEO> maskList = CaptionSeoUtils.createSeoList(maskLiteObject, size);
            maskLiteObject.bindInternalObject(maskList);
            for (SEO seo : maskList) {
                addSeo(editor, seo, visualM);
            }
            captionSeo.setMaskCaption(maskList);
        }
    }

    public void removeMask(VisualCallback editor, CaptionExtObject captionExtObject) {
        if (editor == null) {
            return;
        }
        CaptionLiteObject maskLiteObject = captionExtObject.getMaskLiteObject(false);
        if (maskLiteObject != null) {
            List<SEO> maskList = maskLiteObject.getBindInternalObject();
            if (maskList != null) {
                maskLiteObject.bindInternalObject(null);
                for (SEO seo : maskList) {
                    editor.remove(seo, false);
                }
                maskList.clear();
            }
        }
    }

    /**
     * With reStore set, re-derives the SEOs and labels already bound and adds nothing. Otherwise
     * it builds and adds new SEOs for the mask and each lite object, adds the labels, and appends
     * a new CaptionSeo with the ext object's id to removeList. Both paths end with one refresh.
     */
    public void applyExtObject(VisualCallback editor, CaptionExtObject listBean, List<Object> removeList, VisualM visualM, boolean reStore) {
        if (editor == null) {
            return;
        }
        if (reStore) { // 重新显示
            // The update flag handed to the provider and to the labels is true only when the
            // editor is a GroupVisualCallback.
            boolean reloadUseUpdate = editor instanceof GroupVisualCallback;

            CaptionLiteObject maskLiteObject = listBean.getMaskLiteObject(false);
            if(maskLiteObject != null) {
                List<SEO> maskList = maskLiteObject.getBindInternalObject();
                if (maskList != null) {
                    for (SEO seo : maskList) { // 容错操作，恢复到未编辑的状态，然后重新计算
                        seo.setEditPoints((List) null);
                        CaptionSeoUtils.updateSeo(seo, maskLiteObject, size);
                    }
                    seoSource.updateSeoList(maskLiteObject, maskList, reloadUseUpdate);
                }
            }

            ArrayList<CaptionLiteObject> liteList = listBean.getCaptionLiteList(false);
            if (liteList != null && liteList.size() > 0) {
                List<SEO> list;
                for (CaptionLiteObject captionListBean : liteList) {
                    list = captionListBean.getBindInternalObject();
                    if (list != null) {
                        for (SEO seo : list) {
                            seo.setEditPoints((List) null);
                            CaptionSeoUtils.updateSeo(seo, captionListBean, size);
                        }
                        seoSource.updateSeoList(captionListBean, list, reloadUseUpdate);
                    }
                }
            }

            ArrayList<LabelObject> labels = listBean.getLabelObjectList(false);
            if (labels != null && labels.size() > 0) {
                for (LabelObject object : labels) {
                    object.update(reloadUseUpdate);
                }
            }

            editor.refresh();
        } else {
            // removeExtObject later finds this CaptionSeo by the same id.
            CaptionSeo captionSeo = new CaptionSeo(listBean.getId());
            CaptionLiteObject maskLiteObject = listBean.getMaskLiteObject(false);
            if (maskLiteObject != null) {
                List<SEO> mask = CaptionSeoUtils.createSeoList(maskLiteObject, size);
                maskLiteObject.bindInternalObject(mask);
                for (SEO maskSeo : mask) {
                    addSeo(editor, maskSeo, visualM);
                }
                captionSeo.setMaskCaption(mask);
            }
            List<SEO> seoList;
            for (CaptionLiteObject captionListBean : listBean.getCaptionLiteList(false)) {
                seoList = CaptionSeoUtils.createSeoList(captionListBean, size);
                captionListBean.bindInternalObject(seoList);
                for (SEO seo : seoList) {
                    addSeo(editor, seo, visualM);
                }

                captionSeo.getCaptionList().addAll(seoList);
            }

            ArrayList<LabelObject> labels = listBean.getLabelObjectList(false);
            if (labels != null && labels.size() > 0) {
                for (LabelObject object : labels) {
                    editor.add(object, visualM, false, false);
                }
                captionSeo.setLabelObjectList(labels);
            }

            removeList.add(captionSeo);

            editor.refresh();
        }
    }

    /**
     * Unlike the reStore path of applyExtObject, the bound SEOs keep their edit points and are not
     * recomputed. They are only passed to the provider again.
     */
    public void refreshExtObject(VisualCallback editor, CaptionExtObject listBean) {
        if (editor == null || listBean == null) {
            return;
        }
        boolean removeBgNow = editor instanceof GroupVisualCallback;

        List<SEO> list;
        CaptionLiteObject maskLiteObject = listBean.getMaskLiteObject(false);
        if (maskLiteObject != null) {
            list = maskLiteObject.getBindInternalObject();
            if (list != null) {
                seoSource.updateSeoList(maskLiteObject, list, removeBgNow);
            }
        }

        ArrayList<CaptionLiteObject> liteList = listBean.getCaptionLiteList(false);
        if (liteList != null && liteList.size() > 0) {
            for (CaptionLiteObject captionListBean : liteList) {
                list = captionListBean.getBindInternalObject();
                if (list != null) {
                    seoSource.updateSeoList(captionListBean, list, removeBgNow);
                }
            }
        }

        ArrayList<LabelObject> labels = listBean.getLabelObjectList(false);
        if (labels != null && labels.size() > 0) {
            for (LabelObject object : labels) {
                object.update(removeBgNow);
            }
        }

        editor.refresh();
    }

    public void removeExtObject(VisualCallback editor, CaptionExtObject listBean, List<Object> captionSeoList) {
        if (editor == null) {
            return;
        }

        List<SEO> list;
        CaptionLiteObject maskLiteObject = listBean.getMaskLiteObject(false);
        if (maskLiteObject != null) {
            list = maskLiteObject.getBindInternalObject();
            if (list != null) {
                maskLiteObject.bindInternalObject(null);
                for (SEO seo : list) {
                    editor.remove(seo, false);
                }
                list.clear();
            }
        }

        ArrayList<CaptionLiteObject> liteList = listBean.getCaptionLiteList(false);
        if (liteList != null && liteList.size() > 0) {
            for (CaptionLiteObject captionListBean : liteList) {
                list = captionListBean.getBindInternalObject();
                if (list != null) {
                    captionListBean.bindInternalObject(null);
                    for (SEO seo : list) {
                        editor.remove(seo, false);
                    }
                    list.clear();
                }
            }
        }
        ArrayList<LabelObject> labels = listBean.getLabelObjectList(false);
        if (labels != null && labels.size() > 0) {
            for (LabelObject label : labels) {
                editor.remove(label, false);
            }
        }
        CaptionSeo captionSeo;
        // The loop stops right after the removal, so the for-each iterator never advances over the
        // changed list.
        for (Object obj : captionSeoList) {
            if (!(obj instanceof CaptionSeo)) {
                continue;
            }
            captionSeo = (CaptionSeo) obj;
            if (captionSeo.getId().equals(listBean.getId())) {
                captionSeoList.remove(captionSeo);
                break;
            }
        }
    }

    /**
     * Audio is removed from the editor even when no SEO list was bound.
     */
    public void removeLiteObject(VisualEditor editor, CaptionLiteObject captionLiteObject, List<Object> seoList) {
        if (editor == null) {
            return;
        }
        List<SEO> list = captionLiteObject.getBindInternalObject();
        if (list != null) {
            captionLiteObject.bindInternalObject(null);
            for (SEO seo : list) {
                removeSeo(editor, seoList, seo);
            }
            if (seoList != null) {
                seoList.remove(list);
            }
            list.clear();
        }
        // 移除绑定的音频
        List<AudioObject> audios = captionLiteObject.getBindInternalAudioList();
        if (audios != null) {
            for (int index = 0, length = audios.size(); index < length; index++) {
                editor.removeAudio(audios.get(index));
            }
        }
    }

    /**
     * The editor is asked to remove an SEO only when its start time is before its end time, the
     * same test addSeo uses. The SEO is taken out of the list and released in every case.
     */
    private void removeSeo(VisualEditor editor, List<Object> list, SEO seo) {
        if (seo == null) {
            return;
        }
        if (list != null) {
            list.remove(seo);
        }
        if (seo.getStartTime() < seo.getEndTime() && editor != null) {
            editor.remove(seo, false);
        }
        seo.release();
    }

    /**
     * An SEO is added only when its span is positive: start 0 and end 2000 is added, while start
     * and end both 1500 is skipped.
     */
    private void addSeo(VisualCallback editor, SEO seo, VisualM visualM) {
        if (editor == null) {
            return;
        }
        if (seo == null) {
            return;
        }
        if (seo.getStartTime() < seo.getEndTime()) {
            editor.add(seo, visualM, false, false);
        }
    }



}
