package com.alvaza.utils.internal.media;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.models.internal.MediaInternal;
import com.alvaza.models.internal.ProjectData;
import com.alvaza.utils.internal.timeline.TimelineEditor;

import java.util.List;

/**
 * Stand-in for the video engine's binding of a media's visuals into the timeline's draw order:
 * bind (build, place right above insertAt or at the overlay layer, then its child items above it),
 * update (lay out again, and move when an insertAt is given), reset, remove.
 */
public class MediaUpdater {
    public static void bindMedia(TimelineEditor editor, MediaObject media, BaseVirtual.Size size, ProjectData projectData,
                                 VisualM insertAt, boolean cache, boolean fanImage, List<SEO> childSeos) {
        MediaBuilder.build(media, editor.getVideoObjects(), size, projectData);
        editor.getSeoBinder().bind(media.getInternalObj().getRootGroup(), insertAt, cache, fanImage);
        if (childSeos != null) {
            rebindSeos(editor, childSeos, media, cache, fanImage);
        }
    }

    public static void resetMedia(TimelineEditor editor, MediaObject media, boolean fanImage) {
        if (!media.getInternalObj().isBuilt()) {
            MediaBuilder.build(media, editor.getVideoObjects(), sizeOf(editor), editor.getProjectData());
        }
    }

    public static void updateMedia(TimelineEditor editor, MediaObject media, BaseVirtual.Size size, VisualM insertAt,
                                   boolean cache, boolean fanImage) {
        MediaBuilder.layout(media, size);
        if (insertAt != null) {
            media.getInternalObj().getRootGroup().attachTo(insertAt, cache, fanImage);
        }
    }

    /** The child items go right above the media, in list order. */
    public static void rebindSeos(TimelineEditor editor, List<SEO> seos, MediaObject media, boolean cache, boolean fanImage) {
        MediaInternal internal = media.getInternalObj();
        VisualM at = internal.getRootGroup();
        for (SEO seo : seos) {
            seo.attachTo(at, cache, fanImage);
            at = seo;
        }
        if (internal.getChildSeos() != seos) {
            internal.getChildSeos().clear();
            internal.getChildSeos().addAll(seos);
        }
    }

    public static void removeMedia(TimelineEditor editor, MediaObject media, boolean cache) {
        media.getInternalObj().detach();
    }

    private static BaseVirtual.Size sizeOf(TimelineEditor editor) {
        return new BaseVirtual.Size(editor.getProjectData().width, editor.getProjectData().height);
    }
}
