package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's custom-draw item (the app draws into it; the engine composes it).
 */
public class CustomDrawM extends VisualM {
    public CustomDrawM() {
        super(0);
    }
}
