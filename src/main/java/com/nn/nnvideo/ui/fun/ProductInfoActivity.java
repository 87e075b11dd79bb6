/*
 * Fetches one product's details and its share pass-phrase as two separate presenter requests, both
 * keyed by the "itemid" extra. update fills the views as each notice arrives. The two answers may
 * come in either order because each branch touches its own views. The copy button reads the
 * pass-phrase that the second request left in the model.
 */
package com.nn.nnvideo.ui.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.ProductBean;
import com.nn.nnvideo.model.ProductModel;
import com.nn.nnvideo.presenter.ProductPresenter;
import com.nn.nnvideo.util.BBCUtil;

import java.util.Observable;

/**
 * 商品详情：extra "itemid". Shows the product and copies its share pass-phrase; once the product
 * has been seen it answers RESULT_OK, so the home reloads.
 */
public class ProductInfoActivity extends BaseActivity<ProductPresenter> {
    private ImageView iv_product_img;
    private TextView tv_product_title, tv_product_price, tv_product_old_price, tv_product_coupon,
            tv_product_commission, tv_product_sales, tv_shop_name, tv_copy_password;
    /**
     * Set in initData and sent unchanged with both requests.
     */
    private String itemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    public void initView() {
        initTitleBar(true, getString(R.string.product_info_title));
        iv_product_img = findViewById(R.id.iv_product_img);
        tv_product_title = findViewById(R.id.tv_product_title);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_old_price = findViewById(R.id.tv_product_old_price);
        tv_product_coupon = findViewById(R.id.tv_product_coupon);
        tv_product_commission = findViewById(R.id.tv_product_commission);
        tv_product_sales = findViewById(R.id.tv_product_sales);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_copy_password = findViewById(R.id.tv_copy_password);
        // Disabled until a non-empty pass-phrase arrives, so the copy click never runs before
        // reqPossWord has answered with one.
        tv_copy_password.setEnabled(false);
        tv_copy_password.setOnClickListener(v -> {
            BBCUtil.copy(presenter.model.getDy_password(), this);
            ToastUtil.show(this, getString(R.string.password_copied));
        });
    }

    @Override
    public void initPresenter() {
        presenter = new ProductPresenter(this, ProductModel.class);
    }

    @Override
    public void initData() {
        itemId = getIntent().getStringExtra("itemid");
        showWaitDialog();
        presenter.reqProductDetails(itemId);
        // Issued right after the details request without waiting; update tells the two answers
        // apart by their notice strings.
        presenter.reqPossWord(itemId);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqProductDetails".equals(arg)) {
            ProductBean bean = presenter.model.getProductBean();
            ImageLoadUtils.doLoadImageUrlCenterCrop(iv_product_img, bean.getItem_pic());
            tv_product_title.setText(bean.getProduct_title());
            // The large price is end_price and the old price is price, each formatted by
            // getDoubleFormat and given a ¥ sign.
            tv_product_price.setText("¥" + BBCUtil.getDoubleFormat(bean.getEnd_price()));
            tv_product_old_price.setText("¥" + BBCUtil.getDoubleFormat(bean.getPrice()));
            // A coupon of 0 or less hides the tag; its text is still set, so a later positive
            // value would show correctly.
            tv_product_coupon.setVisibility(bean.getCoupon_price() > 0 ? View.VISIBLE : View.GONE);
            tv_product_coupon.setText("券 ¥" + BBCUtil.getDoubleFormat(bean.getCoupon_price()));
            // An empty dymoney hides the commission line, though its text is filled either way.
            tv_product_commission.setVisibility(BBCUtil.isEmpty(bean.getDymoney()) ? View.GONE : View.VISIBLE);
            tv_product_commission.setText("赚 ¥" + bean.getDymoney());
            tv_product_sales.setText("销量 " + BBCUtil.getNumWanStr(bean.getSales()));
            tv_shop_name.setText(bean.getShop_name());
            // The OK result is set only after the details arrive; if they never do, the activity
            // keeps Android's default of RESULT_CANCELED.
            setResult(RESULT_OK);
        } else if ("reqPossWord".equals(arg)) {
            // Follows the latest answer: an empty pass-phrase keeps the copy button disabled.
            tv_copy_password.setEnabled(!BBCUtil.isEmpty(presenter.model.getDy_password()));
        }
    }
}
