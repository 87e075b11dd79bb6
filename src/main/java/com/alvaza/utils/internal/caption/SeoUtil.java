/*
 * Turns caption models into editor items. applySubtitles sets the provider's size, runs applyItem
 * on each model and flattens the results into one list. applyItem builds and binds SEOs for lite
 * and plain caption objects, and builds a CaptionSeo for ext objects, adding it to its scene's
 * group when one is set. createFilterVisuals gathers the lite objects that carry filters into one
 * blended visual.
 */
package com.alvaza.utils.internal.caption;

import android.util.Log;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.models.internal.PipBase;
import com.alvaza.utils.internal.CaptionSeoUtils;
import com.alvaza.utils.internal.SeoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SeoUtil {

    /**
     * Only lite objects with a non-empty filter list join the group, and the config comes from the
     * first entry of the last such object. For example, with objects A, B and C where A and C have
     * filters, the group holds the visuals of A and C and uses C's config. The result has at most
     * one element and is empty when no object has a filter.
     */
    public static List<BlendVisualM> createFilterVisuals(List<CaptionLiteObject> captionList, BaseVirtual.Size size) {
        List<BlendVisualM> filters = new ArrayList<>();
        if (captionList.size() > 0) {
            MGroup group = new MGroup().setEnabled(false);
            VisualFilterConfig config = null;
            for (CaptionLiteObject object : captionList) {
                if (object.getFilterList() == null || object.getFilterList().size() <= 0) {
                    continue;
                }
                config = (VisualFilterConfig) object.getFilterList().get(0);
                group.add(CaptionSeoUtils.createVisual(object, size));
            }

            if (config != null && group.getCount() > 0) {
                BlendVisualM filterVisualM = new BlendVisualM(4, group);
                filterVisualM.setFilter(config.getId(), config.build());
                filters.add(filterVisualM);
            }
        }
        return filters;
    }

    public static List<Object> applySubtitles(List<PipBase> captionList, BaseVirtual.Size size, SeoProvider seoSource, boolean isEdit) {
        List<Object> list = new ArrayList<>();
        seoSource.setSize(size);
        Object temp;
        for (PipBase object : captionList) {
            temp = applyItem(object, size, seoSource, isEdit);
            // A list is copied in as is, a map contributes all of its value lists, and a
            // CaptionSeo is added as one element. Anything else, including null for an unknown
            // model type, is only logged.
            if (temp instanceof List) {
                list.addAll((List<SEO>) temp);
            } else if (temp instanceof HashMap) {
                for (Map.Entry<String, List<SEO>> entry : ((HashMap<String, List<SEO>>) temp).entrySet()) {
                    list.addAll(entry.getValue());
                }
            } else if (temp instanceof CaptionSeo) {
                list.add(temp);
            } else {
                Log.e("SEOUtil", "applySubtitleObject: " + temp);
            }
        }
        return list;
    }

    public static Object applyItem(PipBase object, BaseVirtual.Size size, SeoProvider seoSource, boolean isEdit) {
        if (object instanceof CaptionLiteObject) {
            CaptionLiteObject liteObject = (CaptionLiteObject)object;
            List<SEO> seoList = CaptionSeoUtils.createSeoList(liteObject, size);
            liteObject.bindInternalObject(seoList);
            return seoList;
        } else if (object instanceof CaptionObject) {
            CaptionObject captionObject = (CaptionObject)object;
            List<SEO> items;
            CaptionLiteObject liteObject;
            // Plain HashMap, so entry order is unspecified, unlike the LinkedHashMap in
            // CaptionApplier. Duplicate keys have their lists joined, as in CaptionApplier.
            HashMap<String, List<SEO>> map = new HashMap<>();
            for (Iterator<CaptionLiteObject> iterator = captionObject.getList().iterator(); iterator.hasNext();) {
                liteObject = iterator.next();
                if (liteObject.isAnimTypeByAnimationList()) {
                    items = CaptionSeoUtils.createSeoList(liteObject, size);
                } else {
                    items = seoSource.createSeoList(liteObject);
                }
                CaptionApplier.putJoined(map, liteObject, items);
            }

            captionObject.bindInternalObject(map);
            return map;
        } else if (object instanceof CaptionExtObject) {
            CaptionExtObject captionExtObject = (CaptionExtObject) object;
            CaptionSeo captionSeo = CaptionSeoBuilder.build(captionExtObject, size, isEdit);
            // The CaptionSeo is added to the scene's group only when an apply scene is set, but it
            // is bound to the ext object either way.
            if (captionExtObject.getApplyScene()!= null) {
                MGroup group = captionExtObject.getApplyScene().getExtScene().getMGroup();
                new CaptionBinder().bind(group, captionSeo);
            }
            captionExtObject.bindInternalObject(captionSeo);
            return captionSeo;
        }
        // Other model types yield null, which applySubtitles logs.
        return null;
    }

}
