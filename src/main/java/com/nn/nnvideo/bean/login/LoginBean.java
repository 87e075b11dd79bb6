package com.nn.nnvideo.bean.login;

import java.io.Serializable;

/**
 * The login reply; symbol 1 means the account is set up, any other value leads to the tag choice.
 * token, userId and mobile are what the app keeps of the login.
 */
public class LoginBean implements Serializable {
    private int symbol;
    private String token;
    private String userId;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }
}
