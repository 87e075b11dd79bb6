/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Horizontal bounds of one title view and of its text, in the coordinates of the titles' container.
 */
public class PositionData {
    public int left;
    public int right;
    /** Horizontal bounds of the text; the view's own bounds for titles without text. */
    public int contentLeft;
    public int contentRight;

    public int centerX() {
        return (left + right) / 2;
    }
}
