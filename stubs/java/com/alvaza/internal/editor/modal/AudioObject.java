package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's audio track item: its file and timeline (ms).
 */
public class AudioObject extends M {
    private final String path;

    public AudioObject(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
