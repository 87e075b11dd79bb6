/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title that follows selection and the scroll between pages.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager moves away from this title; leavePercent goes from 0 (still selected) to 1 (left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager moves towards this title; enterPercent goes from 0 (not reached) to 1 (selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
