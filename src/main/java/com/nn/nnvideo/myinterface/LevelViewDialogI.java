/*
 * Callback that takes a list of LiveViewBean through refreshView, plus a closeDialog with no
 * arguments.
 */
package com.nn.nnvideo.myinterface;

import com.nn.rdtdvideo.bean.LiveViewBean;

import java.util.List;

public interface LevelViewDialogI {
    void refreshView(List<LiveViewBean> liveViewBeanList);
    void closeDialog();
}
