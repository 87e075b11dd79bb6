/*
 * Declares ten public static string fields, each holding its own field name as its value; the
 * existing comments tie them to map positions, times, voice clips, notifications and transitions.
 */
package com.nn.rdtdvideo.util;

public class Constant {
	//重新验证地图
	public static String BJ_POS="BJ_POS";
	//重新验证时间
	public static String BJ_TIME="BJ_TIME";
	//重新验证播放片段
	public static String BJ_VOICE="BJ_VOICE";
	//通知播放片段
    public static String TZ_VOICE="TZ_VOICE";
    //第一次进入转场
    public static String ISFIRST_GO_TRANSITION="ISFIRST_GO_TRANSITION";
    //地图定点位
    public static String RW_POS="RW_POS";
    //触发转场音频
    public static String TZ_TIME="TZ_TIME";
    //任务悬浮打点时刻
    public static String RW_TIME="RW_TIME";
    //误区迷雾数据
    public static String YX_VOICE="YX_VOICE";
    //首页 start播放位置
    public static String TZ_POS="TZ_POS";
}
