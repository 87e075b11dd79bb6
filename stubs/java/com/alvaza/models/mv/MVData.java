package com.alvaza.models.mv;

import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MVInfo;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;

/**
 * Stand-in for the video engine's MV (a theme over the video): its engine items. A registered MV
 * gives a head item and a tail item of its head and tail lengths; its blend effects are added to it.
 */
public class MVData {
    private final ArrayList<M> items = new ArrayList<>();

    public MVData() {
    }

    public MVData(MVInfo info) {
        VisualM head = new VisualM(0);
        head.setTimeline(0, MiscUtils.s2ms(info.getHeadDuration()));
        items.add(head);
        VisualM tail = new VisualM(0);
        tail.setTimeline(0, MiscUtils.s2ms(info.getLastDuration()));
        items.add(tail);
    }

    void addItem(M item) {
        items.add(item);
    }

    /** Its items; mirror flips the visual ones. withAudio and soundCount pick the engine's sound tracks (none here). */
    public ArrayList<M> buildItems(boolean withAudio, boolean mirror, int soundCount) {
        ArrayList<M> list = new ArrayList<>(items);
        for (M m : list) {
            if (m instanceof VisualM) {
                ((VisualM) m).setFlags(mirror, false);
            }
        }
        return list;
    }
}
