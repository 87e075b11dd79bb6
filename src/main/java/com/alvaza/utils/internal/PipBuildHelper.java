/*
 * Keeps the ordered list of picture-in-picture items for a TimelineEditor and attaches their built
 * visuals to the editor's tree. Media items are built or rebound through MediaBuilder and
 * MediaUpdater. Caption items are built by SeoUtil.applyItem into a list, a map of lists or a
 * CaptionSeo, and each piece is bound or unbound through the editor's SEO binder. setup must run
 * before insertPip, because it stores the size, SEO source and project data that later builds
 * read. Several methods are synchronized on this helper, and bindMedia and updatePip also lock on
 * the editor.
 */
package com.alvaza.utils.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Pip;
import com.alvaza.models.caption.CaptionExtObject;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.caption.CaptionSeo;
import com.alvaza.models.internal.ProjectData;
import com.alvaza.models.internal.PipBase;
import com.alvaza.utils.internal.media.MediaBuilder;
import com.alvaza.utils.internal.media.MediaUpdater;
import com.alvaza.utils.internal.caption.SeoUtil;
import com.alvaza.utils.internal.timeline.TimelineEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PipBuildHelper {
    public List<Pip> getPips() {
        return pips;
    }

    /**
     * Order matters: getVisual, indexOfPip and getFirstVisual/getLastVisual read items by
     * position.
     */
    private List<Pip> pips;

    /**
     * Set only by setup; bindMedia reads size.width and size.height, so inserting a media pip with
     * av 1 before setup throws a NullPointerException.
     */
    private BaseVirtual.Size size;
    private SeoProvider seoSource;
    private final TimelineEditor editor;
    /**
     * Taken from the editor in setup and passed later to MediaUpdater.bindMedia on the default
     * insert path.
     */
    private ProjectData projectData;

    public PipBuildHelper(TimelineEditor editor) {
        this.editor = editor;
        pips = new ArrayList<>();
    }

    public VisualM getVisual(int index) {
        // Only the upper bound is checked: an index past the end gives null, while a negative
        // index reaches List.get and throws.
        if (index >= pips.size()) {
            return null;
        }
        Pip obj = pips.get(index);
        return visualOf(obj);
    }

    /**
     * Each caption and media type exposes its own insert point, so the type is tested one class at
     * a time; any other Pip gives null.
     */
    public VisualM visualOf(Pip obj) {
        if (obj instanceof MediaObject) {
            return ((MediaObject) obj).getInsertAtImp();
        }
        if (obj instanceof CaptionLiteObject) {
            return ((CaptionLiteObject) obj).getInsertAtImp();
        }
        if (obj instanceof CaptionObject) {
            return ((CaptionObject) obj).getInsertAtImp();
        }
        if (obj instanceof CaptionExtObject) {
            return ((CaptionExtObject) obj).getInsertAtImp();
        }
        return null;
    }

    /**
     * Stores size and SEO source for later inserts, then rebuilds every pip. release(false) runs
     * first, so each media item is reset and detached before it is built again, and the list is
     * kept. Caption types get the caller's isEdit here, while insertPip always passes
     * false.
     */
    public void setup(Context context, BaseVirtual.Size size, boolean sharpen,SeoProvider seoSource, boolean isEdit) {
        this.size = size;
        this.seoSource = seoSource;
        // The editor's video objects are read before release so each MediaObject can be rebuilt
        // against them.
        List<VideoObject> items = editor.getVideoObjects();
        projectData = editor.getProjectData();
        release(false);
        int len = pips.size();
        for (int i = 0; i < len; i++) {
            Pip obj = pips.get(i);
            if (obj instanceof MediaObject) {
                MediaBuilder.build((MediaObject) obj, items,
                        this.size, projectData);
            } else if (obj instanceof CaptionLiteObject || obj instanceof CaptionObject
                    || obj instanceof CaptionExtObject) {
                SeoUtil.applyItem((PipBase) obj, size, seoSource, isEdit);
            }
        }
    }


    /**
     * 获取第一个
     */
    public VisualM getFirstVisual() {
        // Reads the first pip's bind object, which may be a VisualM itself, a list whose first
        // element is cast to VisualM, a map of SEO lists, or a CaptionSeo. For a map, the first
        // non-empty list in HashMap iteration order wins, not the order of insertion.
        if (pips.size() == 0) {
            return null;
        }

        Object obj = pips.get(0).getBindObject();
        if (obj instanceof VisualM) {
            return (VisualM) obj;
        }
        if (obj instanceof List) {
            List tmp = (List) obj;
            if (tmp.size() > 0) {
                return (VisualM) tmp.get(0);
            }
        } else if (obj instanceof HashMap) {
            HashMap<String, List<SEO>> tmp = (HashMap<String, List<SEO>>) obj;
            Set<Map.Entry<String, List<SEO>>> s = tmp.entrySet();
            for (Map.Entry<String, List<SEO>> it : s) {
                List<SEO> list = it.getValue();
                if (list.size() <= 0) {
                    continue;
                }
                // 直接返回第一个
                return list.get(0);
            }
        } else if (obj instanceof CaptionSeo) {
            CaptionSeo tmp = (CaptionSeo) obj;
            return tmp.getInsertAt();
        }

        return null;
    }

    /**
     * 获取最后一个
     */
    public VisualM getLastVisual() {
        // A media pip answers through its internal object's last SEO. Other pips use their bind
        // object: the last list element, a CaptionSeo's after-insert point, or, for a map, the
        // last element of the last non-empty list met while iterating. For example, entries
        // A:[a1], B:[], C:[c1,c2] met in that order give c2.
        if (pips.size() == 0) {
            return null;
        }
        Pip obj = pips.get(pips.size() - 1);
        if (obj instanceof MediaObject) {
            return ((MediaObject) obj).getInternalObj().getLastSeo();
        }
        Object internObj = obj.getBindObject();
        if (internObj instanceof List) {
            List tmp = (List) internObj;
            if (tmp.size() > 0) {
                return (VisualM) tmp.get(tmp.size() - 1);
            }
        } else if (internObj instanceof HashMap) {
            HashMap<String, List<SEO>> tmp = (HashMap<String, List<SEO>>) internObj;
            Set<Map.Entry<String, List<SEO>>> s = tmp.entrySet();
            List<SEO> list = null;
            for (Map.Entry<String, List<SEO>> it : s) {
                List<SEO> value = it.getValue();
                if (value.size() > 0) {
                    list = value;
                }
            }
            if (list != null && list.size() > 0) {
                return list.get(list.size() - 1);
            }
        } else if (internObj instanceof CaptionSeo) {
            CaptionSeo tmp = (CaptionSeo) internObj;
            return tmp.getAfterInsertAt();
        }

        return null;
    }


    public synchronized void addPip(Pip obj) {
        // Duplicates are skipped using equals, so adding the same pip twice leaves one entry.
        if (!pips.contains(obj)) {
            pips.add(obj);
        }
    }

    //新增的Pip加入pips列表中
    public synchronized void insertPip(Pip obj, VisualM insertAt, int index, boolean cache, int av, boolean fanImage) {
        // With an index of 0 or more the pip is placed there without the duplicate check that
        // addPip applies. The av value is handed on to bindMedia, where it picks fill layout,
        // update, or full rebind.
        if (index >= 0) {
            pips.add(index, obj);
        } else {
            addPip(obj);
        }
        if (obj instanceof MediaObject) {
            bindMedia((MediaObject) obj, insertAt, cache, av, fanImage);
        } else if (obj instanceof CaptionLiteObject || obj instanceof CaptionObject
                || obj instanceof CaptionExtObject) {
            // Captions are always built with isEdit false. The result's shape decides
            // binding: a list, a map of lists, or a CaptionSeo.
            Object o = SeoUtil.applyItem((PipBase) obj, size, seoSource, false);
            if (o instanceof List) {
                bindSeos((List<SEO>) o, insertAt, cache, fanImage);
            } else if (o instanceof HashMap) {
                HashMap<String, List<SEO>> tmp = (HashMap<String, List<SEO>>) o;
                Set<Map.Entry<String, List<SEO>>> s = tmp.entrySet();
                for (Map.Entry<String, List<SEO>> it : s) {
                    List<SEO> list = it.getValue();
                    bindSeos(list, insertAt, cache, fanImage);
                }
            } else if (o instanceof CaptionSeo) {
                CaptionSeo tmp = (CaptionSeo) o;
                bindCaption(tmp, insertAt, cache, fanImage);
            }
        }
    }

    private void bindCaption(CaptionSeo o, VisualM insertAt, boolean cache, boolean fanImage) {
        // Masks are bound before the caption SEOs, and labels last, all under the same insertAt.
        bindSeos(o.getMaskCaption(), insertAt, cache, fanImage);
        bindSeos(o.getCaptionList(), insertAt, cache, fanImage);
        List<LabelObject> list = o.getLabelObjectList();
        // The label list is iterated as SEO, so LabelObject items are bound like any other SEO.
        for (SEO seo : list) {
            bindVisual(seo, insertAt, cache, fanImage);
        }
    }

    private void removeSeos(List<SEO> list, boolean cache) {
        if (list != null) {
            for (SEO seo : list) {
                removeVisual(seo, cache);
            }
        }
    }

    private void removeLabels(List<LabelObject> list, boolean cache) {
        if (list != null) {
            for (LabelObject label : list) {
                removeVisual(label, cache);
            }
        }
    }

    private void removeVisual(VisualM seo, boolean cache) {
        editor.getSeoBinder().unbind(seo, cache);
    }

    private void bindVisual(VisualM childSeo, VisualM rootSeo,
                            boolean cache, boolean fanImage) {
        editor.getSeoBinder().bind(childSeo, rootSeo, cache, fanImage);
    }

    //绑定字幕，文字等对象
    private void bindSeos(List<SEO> list, VisualM rootSeo,
                          boolean cache, boolean fanImage) {
        if (list != null) {
            for (SEO seo : list) {
                bindVisual(seo, rootSeo, cache, fanImage);
            }
        }
    }

    //绑定多媒体
    private synchronized void bindMedia(MediaObject obj, VisualM insertAt, boolean cache,
                                        int av, boolean fanImage) {
        // Locks the editor as well as this helper. Nothing happens while the editor has no SEO
        // binder.
        synchronized (editor) {
            if (editor.getSeoBinder() == null) {
                return;
            }
            if (av == 1) {
                //新增多媒体对象,默认填充
                MGroup root = obj.getInternalObj().getContentGroup();
                // av 1 lays the new media out to fill the whole output: for a 1280x720 size, dst
                // is (0,0,1280,720). Separate Rect copies are passed so the two arguments are
                // distinct objects.
                Rect dst = new Rect(0, 0, size.width, size.height);
                // Media with a content group is laid out as a group; otherwise the bound image
                // object is laid out directly. Either way a changed flag is set so the new layout
                // is picked up.
                if (root != null) {
                    VisualLayout.layoutGroup(obj, root, obj.getBindedImageObject(), dst,
                            new Rect(dst));
                    root.setLayoutChanged(true);
                } else {
                    VisualLayout.layoutImage(obj, obj.getBindedImageObject(), dst,
                            new Rect(dst));
                    obj.getBindedImageObject().setRectChanged(true);
                }
            } else if (av == 2) {
                // av 2 resets the media and then updates it in place.
                MediaUpdater.resetMedia(editor, obj, fanImage);
                MediaUpdater.updateMedia(editor, obj, size, insertAt, cache, fanImage);
            } else {
                // Any other av value copies the child SEOs into a separate list before removal, so
                // the rebind receives them even if the live list changes. The media is removed
                // without leaving the pips list.
                List<SEO> list = obj.getInternalObj().getChildSeos();
                List<SEO> cacheList = null;
                if (list != null) {
                    cacheList = new ArrayList<SEO>(list);
                }
                removeMediaInternal(obj, false, false);
                MediaUpdater.bindMedia(editor,
                        obj, size, projectData,
                        insertAt, cache, fanImage, cacheList);
            }
        }
    }

    /**
     * 更新媒体对象
     *
     * @param obj      图片或者视频等对象
     * @param insertAt 要插入的层级
     * @param cache    是否更新缓存
     * @return true 更新成功；false：更新失败
     */
    private boolean updateMedia(MediaObject obj, VisualM insertAt, boolean cache, boolean fanImage) {
        // Returns false, with a log entry, when the media has no root group; otherwise it always
        // returns true.
        MGroup root = obj.getInternalObj().getRootGroup();
        if (root == null) {
            Log.e("PIPBuildHelper", "updateMediaObject: root is null ");
            return false;
        }
        // The child SEOs are copied before detach so they can be rebound to the moved root
        // afterwards.
        List<SEO> list = obj.getInternalObj().getChildSeos();
        List<SEO> cacheList = null;
        if (list != null) {
            cacheList = new ArrayList<SEO>(list);
        }

        //先取消绑定
        obj.getInternalObj().detach();

        if (insertAt == null) {
            // With no insert point the root goes after the editor's root SEO via
            // getInsertAtAfter(4), and cache is forced to true.
            insertAt = editor.getRootSeo().getInsertAtAfter(4);
            root.attachTo(insertAt, true, fanImage);
        } else {
            root.attachTo(insertAt, cache, fanImage);
        }

        if (cacheList == null) {
            return true;
        }

        if (cacheList != null) {
            MediaUpdater.rebindSeos(editor, cacheList, obj, cache, fanImage);
        }
        return true;
    }

    /**
     * Reattaches an already built pip without rebuilding it. Returns false when the editor has no
     * binder, the pip has no bound internal object, or its type is not handled, and true
     * otherwise.
     */
    public boolean updatePip(Pip obj, VisualM insertAt, boolean cache, boolean fanImage) {
        synchronized (editor) {
            if (editor.getSeoBinder() == null) {
                return false;
            }
            if (obj instanceof MediaObject) {
                return updateMedia((MediaObject) obj, insertAt, cache, fanImage);
            } else if (obj instanceof CaptionLiteObject) {
                CaptionLiteObject tmp = (CaptionLiteObject) obj;
                List<SEO> bindInternalObject = tmp.getBindInternalObject();
                if (bindInternalObject == null) {
                    return false;
                }
                if (insertAt == null) {
                    // With no insert point, pieces are chained: each attaches after the previous
                    // one, keeping their order. For s1, s2, s3 under anchor A, s1 goes after A, s2
                    // after s1 and s3 after s2, with cache forced to true.
                    insertAt = this.editor.getRootSeo().getInsertAtAfter(4);
                    for (SEO seo : bindInternalObject) {
                        seo.attachTo(insertAt, true, fanImage);
                        insertAt = seo;
                    }
                } else {
                    // With an insert point, every piece attaches to that same point using the
                    // caller's cache flag.
                    for (SEO seo : bindInternalObject) {
                        seo.attachTo(insertAt, cache, fanImage);
                    }
                }
            } else if (obj instanceof CaptionExtObject) {
                CaptionExtObject tmp = (CaptionExtObject) obj;
                CaptionSeo bindInternalObject = tmp.getBindInternalObject();
                if (bindInternalObject == null) {
                    return false;
                }
                List<SEO> maskSeo = bindInternalObject.getMaskCaption();
                List<SEO> captionSeo = bindInternalObject.getCaptionList();
                List<LabelObject> labelSeo = bindInternalObject.getLabelObjectList();
                // The chain runs masks, then caption SEOs, then labels, so the layers keep that
                // order under the anchor.
                if (insertAt == null) {
                    insertAt = this.editor.getRootSeo().getInsertAtAfter(4);
                    if (maskSeo != null) {
                        for (SEO seo : maskSeo) {
                            seo.attachTo(insertAt, true, fanImage);
                            insertAt = seo;
                        }
                    }
                    if (captionSeo != null) {
                        for (SEO seo : captionSeo) {
                            seo.attachTo(insertAt, true, fanImage);
                            insertAt = seo;
                        }
                    }
                    if (labelSeo != null) {
                        for (LabelObject seo : labelSeo) {
                            seo.attachTo(insertAt, true, fanImage);
                            insertAt = seo;
                        }
                    }
                } else {
                    if (maskSeo != null) {
                        for (SEO seo : maskSeo) {
                            seo.attachTo(insertAt, cache, fanImage);
                        }
                    }
                    if (captionSeo != null) {
                        for (SEO seo : captionSeo) {
                            seo.attachTo(insertAt, cache, fanImage);
                        }
                    }
                    if (labelSeo != null) {
                        for (LabelObject seo : labelSeo) {
                            seo.attachTo(insertAt, cache, fanImage);
                        }
                    }
                }
            } else if (obj instanceof CaptionObject) {
                CaptionObject tmp = (CaptionObject) obj;
                HashMap<String, List<SEO>> bindInternalObjects =
                        tmp.getBindInternalObject();
                if (bindInternalObjects == null) {
                    return false;
                }
                Set<Map.Entry<String, List<SEO>>> s = bindInternalObjects.entrySet();
                if (insertAt == null) {
                    insertAt = this.editor.getRootSeo().getInsertAtAfter(4);
                    for (Map.Entry<String, List<SEO>> entry : s) {
                        List<SEO> seos = entry.getValue();
                        // Null or empty lists are skipped, so they never move the chain's anchor.
                        if (seos == null || seos.size() <= 0) {
                            continue;
                        }
                        for (SEO seo : seos) {
                            seo.attachTo(insertAt, true, fanImage);
                            insertAt = seo;
                        }
                    }
                } else {
                    for (Map.Entry<String, List<SEO>> entry : s) {
                        List<SEO> seos = entry.getValue();
                        if (seos == null || seos.size() <= 0) {
                            continue;
                        }
                        for (SEO seo : seos) {
                            seo.attachTo(insertAt, cache, fanImage);
                        }
                    }
                }
            } else {
                return false;
            }
            return true;
        }
    }

    public synchronized void deletePip(Pip obj, boolean cache) {
        // Media leaves the pips list only while the editor has a binder, because
        // removeMediaInternal checks for it first. Captions leave the list first, then their
        // pieces are unbound and the bound containers are cleared or recycled.
        if (obj instanceof MediaObject) {
            removeMedia((MediaObject) obj, cache);
        } else if (obj instanceof CaptionLiteObject) {
            pips.remove(obj);
            CaptionLiteObject tmp = (CaptionLiteObject) obj;
            List<SEO> seos = tmp.getBindInternalObject();
            if (seos != null) {
                removeSeos(seos, cache);
                seos.clear();
            }
        } else if (obj instanceof CaptionExtObject) {
            pips.remove(obj);
            CaptionExtObject tmp = (CaptionExtObject) obj;
            CaptionSeo captionSeo = tmp.getBindInternalObject();
            if (captionSeo != null) {
                removeSeos(captionSeo.getMaskCaption(), cache);
                removeSeos(captionSeo.getCaptionList(), cache);
                List<LabelObject> labels = captionSeo.getLabelObjectList();
                for (LabelObject it : labels) {
                    removeVisual(it, cache);
                }
                captionSeo.recycle();
            }
        } else if (obj instanceof CaptionObject) {
            pips.remove(obj);
            CaptionObject tmp = (CaptionObject) obj;
            HashMap<String, List<SEO>> seoMap = tmp.getBindInternalObject();
            if (seoMap != null) {
                Set<Map.Entry<String, List<SEO>>> s = seoMap.entrySet();
                for (Map.Entry<String, List<SEO>> list : s) {
                    List<SEO> seos = list.getValue();
                    removeSeos(seos, cache);
                }
                seoMap.clear();
            }
        } else {
            // Unknown pip types are only logged and remain in the list.
            Log.e("PIPBuildHelper", "deletePip: " + obj);
        }
    }

    private synchronized void removeMedia(MediaObject obj, boolean cache ) {
        removeMediaInternal(obj, true, cache);
    }

    private synchronized void removeMediaInternal(MediaObject obj, boolean fromPips,
                                                  boolean cache) {
        // With no binder the call does nothing, and the pip is not removed from the list either.
        if (editor.getSeoBinder() != null) {
            MediaUpdater.removeMedia(editor, obj, cache);
            if (fromPips) {
                pips.remove(obj);
            }
        }
    }

    public synchronized void clear() {
        // Resets and detaches every media item and then empties the list.
        release(true);
    }

    private void release(boolean all) {
        // Resets each media item's state and detaches the media first. all=true then empties the
        // list, while setup passes false so the items stay to be rebuilt.
        for (Pip pip : pips) {
            if (pip instanceof MediaObject) {
                ((MediaObject) pip).getInternalObj().resetState();
            }
        }
        unbindMedia();
        if (all) {
			pips.clear();
		}
    }

    /**
     * Only detaches media. Unlike release, it does not reset their state and leaves the pips list
     * as it is; it is not synchronized.
     */
    public void unbindMedia(){
		for (Pip pip : pips) {
			if (pip instanceof MediaObject) {
				((MediaObject) pip).getInternalObj().detach();
			}
		}

	}

    public int indexOfPip(Pip obj) {
        // Gives -1 when the pip is absent, as List.indexOf does.
        return pips.indexOf(obj);
    }

    public void rebindCaption(CaptionExtObject obj, VisualM insertAtImp, boolean cache) {
        // Unbinds and recycles the current caption parts, then builds new ones with isEdit
        // false and binds them under insertAtImp. The built result is cast to CaptionSeo without a
        // type check.
        CaptionSeo captionSeo = obj.getBindInternalObject();
        // A caption with no bound CaptionSeo skips the removal step, so this also serves for a
        // first bind.
        if (captionSeo != null) {
            removeSeos(captionSeo.getMaskCaption(), cache);
            removeSeos(captionSeo.getCaptionList(), cache);
            removeLabels(captionSeo.getLabelObjectList(), cache);
            captionSeo.recycle();
        }
        Object o = SeoUtil.applyItem(obj, size, seoSource, false);
        if (o != null) {
            // fanImage is always false on this path.
            bindCaption((CaptionSeo) o, insertAtImp, cache, false);
        }
    }
}
