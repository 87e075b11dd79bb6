package com.nn.nnvideo.myinterface;

import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.bean.live.SocketBean;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.TransitionAnimationI;

import java.util.List;

/**
 * Operations on the live room; view lists in and out use LiveViewBean.
 */
public interface NNLiveRoomI {
    /**
     * 设置轨迹状态
     */
    void trajectoryState(boolean start);
    /**
     * One call covers both starting and stopping, so the implementer decides which applies.
     */
    void liveStartOrStop();
    /**
     * 拼接图片
     * @param data materialPicBean
     */
    void addCollage(MaterialPicBean data);

    /**
     * 添加贴图
     * @param data materialPicBean
     */
    void addSticker(MaterialPicBean data);

    /**
     * 添加背景音乐
     * @param path 音乐路径
     * @param name 音乐名
     */
    void addMusic(String path,String name);

    /**
     * 刷新视图列表
     * @param liveViewList list
     */
    void refreshView(List<LiveViewBean> liveViewList);
    /**
     * 获取视图列表
     */
    List<LiveViewBean> getLiveViewList();
    void setVoice(int viewType);
    void preview();
    /**
     * Plays the animation at position of the animation list on the layer of viewType (a
     * LiveViewUtil view type); reset is passed through as given.
     */
    void doAnimation(int viewType,int position,boolean reset);
    void test();
    /**
     * Passes a direction index, the click's Y position and the target texture view index.
     */
    void onClickSign(int directionIndex,int clickY,int textureViewIndex);
    void startPushLive(String url);

    void loadAnimationData(TransitionAnimationI transitionAnimationI);

    /**
     * A remote control's command (from the connect dialog), applied to the scene.
     */
    void onSocketCommand(SocketBean socketBean);
}
