package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's transition item between scenes.
 */
public class T extends M {
}
