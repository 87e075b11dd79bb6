/*
 * Fetches one product's details and its generated share password and deep link by item id, storing
 * each result on the inherited ProductModel and then calling notifyData. Both requests POST a
 * one-entry map. Both report empty, error and fail with the same "Error" tag, so a listener cannot
 * tell from the tag which of the two requests failed.
 */
package com.nn.nnvideo.presenter;

import android.util.ArrayMap;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.nn.nnvideo.bean.ProductBean;
import com.nn.nnvideo.model.ProductModel;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.util.Map;

public class ProductPresenter extends BaseLangPresenter<ProductModel> {

    /**
     * Activity-side constructor; the class argument goes to the base presenter, which provides
     * model and activity.
     */
    public ProductPresenter(BaseLangActivity activity, Class clazz){
        super(activity,clazz);
    }

    /**
     * Fragment-side constructor with the same wiring.
     */
    public ProductPresenter(BaseLangFragment fragment, BaseLangActivity activity,
                            Class<? extends BaseLangViewModel> mAndViewModel) {
        super(fragment, activity, mAndViewModel);
    }

    @Override
    public void initModel() {
    }

    /***
     *商品详情
     */

    public void reqProductDetails(String itemId) {

        // An Android ArrayMap suits this single "itemid" entry; the id is sent as given, even if
        // null or empty.
        Map<String, Object> map = new ArrayMap<>();
        map.put("itemid", itemId);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douYin/hdkapi/getHdkGoodsDetail", map,
                ProductBean.class, new LangHttpInterface<ProductBean>() {
                    @Override
                    public void success(ProductBean behaviorInfo) {
                        // The decoded ProductBean is stored before the notification, so it is
                        // readable when "reqProductDetails" fires.
                        model.setProductBean(behaviorInfo);
                        model.notifyData("reqProductDetails");
                    }

                    @Override
                    public void empty() {
                        // All non-success outcomes collapse into "Error", the same tag reqPossWord
                        // uses.
                        model.notifyData("Error");
                    }

                    @Override
                    public void error() {
                        model.notifyData("Error");
                    }

                    @Override
                    public void fail() {
                        model.notifyData("Error");
                    }
                });

    }

    /***
     *生成商品口令
     */

    public void reqPossWord(String itemId) {

        Map<String, Object> map = new ArrayMap<>();
        map.put("itemid", itemId);
        // The response decodes into a separate ProductModel instance used only as a carrier for
        // the two link fields.
        BBCHttpUtil.postHttp(activity, "/yxrweb/douYin/hdkapi/getGoodslink", map,
                ProductModel.class, new LangHttpInterface<ProductModel>() {
                    @Override
                    public void success(ProductModel behaviorInfo) {
                        // Only the password and deep link are copied across; the presenter's model
                        // keeps everything else, including any ProductBean from reqProductDetails.
                        model.setDy_password(behaviorInfo.getDy_password());
                        model.setDy_deeplink(behaviorInfo.getDy_deeplink());
                        model.notifyData("reqPossWord");
                    }

                    @Override
                    public void empty() {
                        model.notifyData("Error");
                    }

                    @Override
                    public void error() {
                        model.notifyData("Error");
                    }

                    @Override
                    public void fail() {
                        model.notifyData("Error");
                    }
                });

    }

}
