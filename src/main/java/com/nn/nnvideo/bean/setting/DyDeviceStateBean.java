/*
 * Holds a device binding state: a key, bind time, end date, an int status and a TikTok id, each
 * through a plain getter and setter with no checks.
 */
package com.nn.nnvideo.bean.setting;

public class DyDeviceStateBean {
  private String cdKey;
  /**
   * Bind time and end date are kept as strings, so no date parsing or checks happen here.
   */
  private String bindTime;
  private String endDate;
  private int status;
  private String tikTokId;

  public String getTikTokId() {
    return tikTokId;
  }

  public void setTikTokId(String tikTokId) {
    this.tikTokId = tikTokId;
  }

  public String getCdKey() {
    return cdKey;
  }

  public void setCdKey(String cdKey) {
    this.cdKey = cdKey;
  }

  public String getBindTime() {
    return bindTime;
  }

  public void setBindTime(String bindTime) {
    this.bindTime = bindTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
