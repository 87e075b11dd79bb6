package com.dalrivio.publik.fragment;

/**
 * The picker screen's state as the album pages read it.
 */
public interface IStateCallBack {
    /** Whether each album cell shows its own "add" button. */
    boolean isShowAddBtn();
}
