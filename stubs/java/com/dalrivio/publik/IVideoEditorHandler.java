package com.dalrivio.publik;

import com.alvaza.VirtualVideo;
import com.alvaza.models.VisualFilterConfig;

/**
 * Stand-in for the video SDK's contract of an editor screen, which its editing helpers call.
 */
public interface IVideoEditorHandler {
    void pause();

    /** Rebuilds the preview from the edit; onlyMusic when only the sound changed. */
    void reload(boolean onlyMusic);

    /** Milliseconds. */
    int getDuration();

    /** Milliseconds. */
    int getCurrentPosition();

    VirtualVideo getEditorVideo();

    /**
     * @param position the filter's place in its group, -1 for none
     * @param groupId  the filter's group
     */
    void changeFilterLookup(VisualFilterConfig config, int position, String groupId);

    /** Whether the MV's own music is taken out. */
    void removeMvMusic(boolean remove);
}
