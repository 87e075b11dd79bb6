package com.alvaza.utils.internal.timeline;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.internal.ProjectData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's timeline: the scenes' clips, the project data and the draw order
 * of the overlays (bottom first). The draw order starts with one marker per layer; a visual bound
 * at a marker or another visual goes right above it.
 */
public class TimelineEditor {
    private static final int LAYERS = 8;

    private final List<VideoObject> videoObjects = new ArrayList<>();
    private final ProjectData projectData = new ProjectData();
    private final List<VisualM> order = new ArrayList<>();
    private final VisualM[] markers = new VisualM[LAYERS];
    private final SeoBinder binder = new SeoBinder();
    private final RootSeo rootSeo = new RootSeo();

    public TimelineEditor() {
        for (int i = 0; i < LAYERS; i++) {
            markers[i] = new VisualM(-1);
            if (i == 0) {
                markers[i].startChain(order);
            } else {
                markers[i].attachTo(markers[i - 1], false, false);
            }
        }
    }

    public List<VideoObject> getVideoObjects() {
        return videoObjects;
    }

    public ProjectData getProjectData() {
        return projectData;
    }

    public SeoBinder getSeoBinder() {
        return binder;
    }

    public RootSeo getRootSeo() {
        return rootSeo;
    }

    /** The overlays in draw order, bottom first, without the markers. */
    public List<VisualM> getDrawOrder() {
        List<VisualM> list = new ArrayList<>();
        for (VisualM v : order) {
            if (v.getType() != -1) {
                list.add(v);
            }
        }
        return list;
    }

    /** Binds items into the draw order. */
    public class SeoBinder {
        /** child goes right above root; with no root, at the overlay layer. */
        public void bind(VisualM child, VisualM root, boolean cache, boolean fanImage) {
            child.attachTo(root != null ? root : rootSeo.getInsertAtAfter(4), cache, fanImage);
        }

        public void unbind(VisualM visual, boolean cache) {
            visual.detach();
        }
    }

    /** The draw order's layer markers. */
    public class RootSeo {
        /** The point a visual of this layer is inserted above. */
        public VisualM getInsertAtAfter(int layer) {
            return markers[Math.max(0, Math.min(LAYERS - 1, layer))];
        }
    }
}
