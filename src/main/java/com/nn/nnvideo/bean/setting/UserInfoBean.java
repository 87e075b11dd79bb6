/*
 * A plain serializable holder for the user-info reply: GoodPresenter.reqMineInfo and
 * SettingPresenter.reqMineInfo name it as the reply type and hand the result to their models'
 * setUserInfoBean. Each field has a getter and a setter that pass the value through unchanged,
 * with no checks or conversions.
 */
package com.nn.nnvideo.bean.setting;

import java.io.Serializable;

/**
 * The user's profile. sex is 1 (male) or 2 (female), anything else unset. The three amounts are
 * text and shown as sent; userGradeStr is "VIP" or "注册用户".
 */
public class UserInfoBean implements Serializable {
    private String headUrl;
    private String nickName;
    private String userName;
    /**
     * An int, so a reply without sex leaves 0, which falls in the unset case rather than 1 or 2.
     */
    private int sex;
    private String inturduce;
    /**
     * The same key the presenters send, filled from the stored user phone, when they ask for this
     * profile.
     */
    private String mobile;
    private String groupUserName;
    /**
     * Shares its name with the parameter LoginPresenter.reqRandomCode sends for the invite-code
     * check.
     */
    private String randomCode;
    /**
     * The three amount fields are never parsed here, so a missing one reads back as null and any
     * formatting is whatever the server sent.
     */
    private String douyinPreAmount;
    private String douyinCashAmount;
    private String douyinTotalAmount;
    private String userGradeStr;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInturduce() {
        return inturduce;
    }

    public void setInturduce(String inturduce) {
        this.inturduce = inturduce;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getDouyinPreAmount() {
        return douyinPreAmount;
    }

    public void setDouyinPreAmount(String douyinPreAmount) {
        this.douyinPreAmount = douyinPreAmount;
    }

    public String getDouyinCashAmount() {
        return douyinCashAmount;
    }

    public void setDouyinCashAmount(String douyinCashAmount) {
        this.douyinCashAmount = douyinCashAmount;
    }

    public String getDouyinTotalAmount() {
        return douyinTotalAmount;
    }

    public void setDouyinTotalAmount(String douyinTotalAmount) {
        this.douyinTotalAmount = douyinTotalAmount;
    }

    public String getUserGradeStr() {
        return userGradeStr;
    }

    public void setUserGradeStr(String userGradeStr) {
        this.userGradeStr = userGradeStr;
    }
}
