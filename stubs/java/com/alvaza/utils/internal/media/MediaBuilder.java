package com.alvaza.utils.internal.media;

import android.graphics.Rect;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.internal.MediaInternal;
import com.alvaza.models.internal.ProjectData;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.internal.VisualLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's builder of a media's visuals: a picture visual laid out from
 * the media's settings in the output size, with its filters and timeline range, inside a root
 * group (through a content group when the media has child items).
 */
public class MediaBuilder {
    public static void build(MediaObject media, List<VideoObject> items, BaseVirtual.Size size, ProjectData projectData) {
        ImageObject image = new ImageObject(0, 0, 0);
        MGroup content = null;
        MGroup root;
        if (media.isChildGroupEnabled()) {
            List<VisualM> one = new ArrayList<>();
            one.add(image);
            content = new MGroup(one);
            List<VisualM> top = new ArrayList<>();
            top.add(content);
            root = new MGroup(top);
        } else {
            List<VisualM> one = new ArrayList<>();
            one.add(image);
            root = new MGroup(one);
        }
        media.getInternalObj().setVisuals(root, content, image, size);
        layout(media, size);
    }

    /** Lays the built visuals out again from the media's current settings. */
    public static void layout(MediaObject media, BaseVirtual.Size size) {
        MediaInternal internal = media.getInternalObj();
        ImageObject image = internal.getImage();
        Rect dst = new Rect(0, 0, size.width, size.height);
        if (internal.getContentGroup() != null) {
            VisualLayout.layoutGroup(media, internal.getContentGroup(), image, dst, new Rect(dst));
        } else {
            VisualLayout.layoutImage(media, image, dst, new Rect(dst));
        }
        internal.getRootGroup().setShowRect(image.getShowRect(), dst);
        List<VisualFilterConfig> filters = media.getFilterList();
        image.clearFilters(0);
        for (int i = 0; i < filters.size(); i++) {
            image.addFilter(filters.get(i).getId(), filters.get(i).build(), i == 0);
        }
        image.commitFilters();
        int from = MiscUtils.s2ms(Math.max(0, media.getTimelineFrom()));
        int to = media.getTimelineTo() < 0 ? from + MiscUtils.s2ms(media.getDuration()) : MiscUtils.s2ms(media.getTimelineTo());
        internal.getRootGroup().setTimeline(from, to);
    }
}
