/*
 * Stores a LoginBean, a list of DiscountCodeBean and a RandomCodeBean for a login view model, all
 * read and written through plain accessors.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.DiscountCodeBean;
import com.nn.nnvideo.bean.RandomCodeBean;
import com.nn.nnvideo.bean.login.LoginBean;

import java.util.List;

public class LoginModel extends BaseLangViewModel {
    private LoginBean loginBean;
    private List<DiscountCodeBean> discountCodeBean;
    /**
     * Named like its type. In expressions, such as the getter's return statement and the setter's
     * assignment, RandomCodeBean means this field; in type positions it means the class.
     */
    private RandomCodeBean RandomCodeBean;

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public List<DiscountCodeBean> getDiscountCodeBean() {
        return discountCodeBean;
    }

    public void setDiscountCodeBean(List<DiscountCodeBean> discountCodeBean) {
        this.discountCodeBean = discountCodeBean;
    }

    public RandomCodeBean getRandomCodeBean() {
        return RandomCodeBean;
    }

    public void setRandomCodeBean(RandomCodeBean randomCodeBean) {
        RandomCodeBean = randomCodeBean;
    }
}
