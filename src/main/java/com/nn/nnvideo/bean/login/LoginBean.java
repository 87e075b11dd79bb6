package com.nn.nnvideo.bean.login;

import java.io.Serializable;

/**
 * The login reply; symbol 1 means the account is set up, any other value leads to the tag choice.
 */
public class LoginBean implements Serializable {
    private int symbol;

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }
}
