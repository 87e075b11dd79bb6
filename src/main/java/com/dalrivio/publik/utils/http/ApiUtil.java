package com.dalrivio.publik.utils.http;

/**
 * The SDK's server address; the app sets it at start, and VideoTabActivity from its serviceHost.
 */
public class ApiUtil {
    public static String HOST;
    /** The picker's slot config. */
    public static final String REQ_BOTTOM_VIDEO = "/yxrweb/video/getBottomVideo";
    /** The material centre's tabs, and the items of one tab (tabId, page). */
    public static final String REQ_MATERIAL_TABS = "/yxrweb/video/getMaterialTabs";
    public static final String REQ_MATERIAL_LIST = "/yxrweb/video/getMaterialList";
}
