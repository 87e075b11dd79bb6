/*
 * Holds a ProductBean together with two strings, dy_password and dy_deeplink, for a product view
 * model. Each is stored and returned unchanged by its accessor, and all three are null until set.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.ProductBean;

public class ProductModel extends BaseLangViewModel {
    private ProductBean productBean;
    private String dy_password;
    private String dy_deeplink;

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public String getDy_password() {
        return dy_password;
    }

    public void setDy_password(String dy_password) {
        this.dy_password = dy_password;
    }

    public String getDy_deeplink() {
        return dy_deeplink;
    }

    public void setDy_deeplink(String dy_deeplink) {
        this.dy_deeplink = dy_deeplink;
    }
}
