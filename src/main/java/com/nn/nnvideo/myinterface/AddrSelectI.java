/*
 * Callback interface with one method that receives a selected AddrPoiBean.
 */
package com.nn.nnvideo.myinterface;

import com.nn.nnvideo.bean.AddrPoiBean;

public interface AddrSelectI {
    void selectAddr(AddrPoiBean addrPoiBean);
}
