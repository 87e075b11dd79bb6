/*
 * Shows each BrandClassItemBean as a titled block holding a grid of its child categories, using
 * the same row layout as BrandClassItemAdapter. Only the class layout's visibility is set here;
 * the banner image is left as the layout defines it. The title comes from the item's category
 * name.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.andlang.andlangutil.BaseLangAdapter;
import com.example.test.andlang.andlangutil.BaseLangViewHolder;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.widget.MyGridView;

import java.util.List;

public class CategoryAdapter extends BaseLangAdapter<BrandClassBean.BrandClassItemBean> {

    public CategoryAdapter(Activity activity, List<BrandClassBean.BrandClassItemBean> itemList) {
        super(activity, R.layout.listview_brandclass_item_item, itemList);
    }


    @Override
    public void convert(BaseLangViewHolder viewHolder, int position, BrandClassBean.BrandClassItemBean item) {
        LinearLayout llClassLayout = viewHolder.getView(R.id.ll_class_layout);
        TextView tv_brand_name = viewHolder.getView(R.id.tv_brand_name);
        MyGridView gvBrandclass = viewHolder.getView(R.id.gv_brand_class);
        llClassLayout.setVisibility(View.VISIBLE);
        tv_brand_name.setText(item.getCategoryName());
        // Each bind builds a new BrandHotAdapter over the children with width 0, so the logos take
        // the screen-based default size.
        BrandHotAdapter brandHotAdapter = new BrandHotAdapter(context, item.getChildDyGoodsCategory(), 0);
        gvBrandclass.setAdapter(brandHotAdapter);
    }

}
