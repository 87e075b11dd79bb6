package com.alvaza.models.internal;

import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's side of a media: the visuals built for it (a root group holding
 * its picture, through a content group when it has child items) and the items bound above it.
 */
public class MediaInternal {
    private MGroup root;
    private MGroup content;
    private ImageObject image;
    private final List<SEO> childSeos = new ArrayList<>();
    private boolean built;
    private com.alvaza.BaseVirtual.Size size;

    /** The media's visuals, built by MediaBuilder in the output size. */
    public void setVisuals(MGroup root, MGroup content, ImageObject image, com.alvaza.BaseVirtual.Size size) {
        this.root = root;
        this.content = content;
        this.image = image;
        this.size = size;
        built = true;
    }

    /** The output size the visuals were built in. */
    public com.alvaza.BaseVirtual.Size getSize() {
        return size;
    }

    public MGroup getRootGroup() {
        return root;
    }

    public MGroup getContentGroup() {
        return content;
    }

    public ImageObject getImage() {
        return image;
    }

    public VisualM getVisual() {
        return root;
    }

    /** The group it is drawn inside, or null when it is drawn on its own. */
    public VisualM getParent() {
        return root == null ? null : root.getParent();
    }

    public List<SEO> getChildSeos() {
        return childSeos;
    }

    /** Its top visual: the last child item, or its root. */
    public VisualM getLastSeo() {
        return childSeos.isEmpty() ? root : childSeos.get(childSeos.size() - 1);
    }

    /** Leaves the draw order, with its child items. */
    public void detach() {
        if (root != null) {
            root.detach();
        }
        for (SEO seo : childSeos) {
            seo.detach();
        }
    }

    /** The built visuals are out of date: the next build makes them anew. */
    public void resetState() {
        built = false;
    }

    private final List<VisualM> pieces = new ArrayList<>();

    /** A clip piece of a time effect on this media. */
    public void addPiece(VisualM piece) {
        pieces.add(piece);
    }

    /** A media with no time-effect pieces and no child items can be exported as it is. */
    public boolean canExportDirectly() {
        return pieces.isEmpty() && childSeos.isEmpty();
    }

    public boolean isBuilt() {
        return built;
    }
}
