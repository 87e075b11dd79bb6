/*
 * Bundles several recorder frames into one frame whose drawable is an MGroup built from their
 * visuals, and points each member's parent at that new frame. The group starts disabled, getGroup
 * exposes the MGroup, and ungroup runs MGroup.ungroup through post on the preview thread.
 */
package com.alvaza.recorder.modal;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.recorder.RecorderPreviewUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupFrame extends RecorderFrame {

    /**
     * 创建图层组
     *
     * @param previewUtil
     * @param list
     * @return
     */
    public static GroupFrame group(RecorderPreviewUtil previewUtil, RecorderFrame... list) {
        List<VisualM> ms = new ArrayList<VisualM>();
        for (RecorderFrame frame : list) {
            ms.add(frame.getVisual());
        }
        GroupFrame frame = new GroupFrame(new MGroup(ms), previewUtil);
        // Parents are assigned only after the group frame exists, since each member must reference
        // it.
        for (RecorderFrame frame1 : list) {
            frame1.setParent(frame);
        }
        return frame;
    }

    /**
     * 内部使用
     *
     * @param visualM
     * @param previewUtil
     */
    protected GroupFrame(VisualM visualM, RecorderPreviewUtil previewUtil) {
        super(visualM, previewUtil);
        setEnabled(false);
    }

    public VisualM getGroup() {
        return mDraw;
    }

    /**
     * 拆分图层组
     *
     * @return
     */
    public GroupFrame ungroup() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mDraw instanceof MGroup)
                    ((MGroup) mDraw).ungroup();
            }
        });
        return this;
    }

}
