/*
 * A message sent over a socket: a command code from the CMD_ constants plus public fields for the
 * views, data, positions, user and music involved. getJson turns the message into JSON through
 * JsonParseUtil.
 */
package com.nn.nnvideo.bean.live;

import com.nn.nnvideo.util.JsonParseUtil;
import com.nn.rdtdvideo.bean.LiveViewBean;

import java.util.List;

public class SocketBean {
    public static final int CMD_FANZHUAN = 1000,
            CMD_WZBH = 1001,
            CMD_SCALKE = 1002,
            CMD_SOH = 1003,
            CMD_RESET = 1004;
    public static final int CMD_TCBH = 1005;
    public static final int CMD_TCTB = 1006;
    public static final int CMD_SUCAI = 1007;
    public static final int CMD_GUAJIAN = 1008;
    public static final int CMD_TUOZHAN = 1009;
    public static final int CMD_MUSIC = 1010;
    public int cmd;
    public int viewId;
    public String dataId;
    public int viewCmd;
    public List<LiveViewBean> viewDataList;
    public LiveViewBean viewData;
    public int proPosition;
    public int viewPosition;
    public int rearPosition;
    public String userId;
    public String categoryName;
    public LiveViewBean musicInfo;

    /**
     * Only cmd is set here; every other field keeps its default of 0 or null until assigned
     * directly.
     */
    public SocketBean(int cmd) {
        this.cmd = cmd;
    }

    public String getJson(){
        return JsonParseUtil.getJsonStr(this);
    }
}
