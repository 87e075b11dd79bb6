/*
 * Fills grid cells with a square brand logo and a name for each Brand. Tapping a cell opens
 * AutoChooiceActivity with the brand's name and id. The logo size is fixed once in the constructor
 * and applied to every cell in convert.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.andlang.andlangutil.BaseLangAdapter;
import com.example.test.andlang.andlangutil.BaseLangViewHolder;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.good.Brand;
import com.nn.nnvideo.ui.good.AutoChooiceActivity;

import java.util.List;

public class BrandHotAdapter extends BaseLangAdapter<Brand> {
    private int imgWidth;

    public BrandHotAdapter(final Activity activity, List<Brand> itemList, int width) {
        super(activity, R.layout.grid_brandhot_item, itemList);
        // By default, three logos share the screen width that is left after one design_90dp margin
        // and four design_10dp gaps. If those are 270px and 30px on a 1080px-wide screen, the
        // result is (1080 - 270 - 120) / 3 = 230px. A positive width replaces this value; 0 or
        // less keeps it.
        imgWidth = (int) (BaseLangUtil.getDisplayWidth(activity) - activity.getResources().getDimension(R.dimen.design_90dp)
                - activity.getResources().getDimension(R.dimen.design_10dp) * 2 - activity.getResources().getDimension(R.dimen.design_10dp) * 2) / 3;
        if (width > 0) {
            imgWidth = width;
        }

    }

    @Override
    public void convert(BaseLangViewHolder viewHolder, int position, final Brand item) {
        ImageView iv_brand_logo = viewHolder.getView(R.id.iv_brand_logo);
        TextView tv_brand_name = viewHolder.getView(R.id.tv_brand_name);
        LinearLayout ll_brand_item = viewHolder.getView(R.id.ll_brand_item);
        // The logo's width and height are both set to imgWidth, and the cast requires the logo's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_brand_logo.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        iv_brand_logo.setLayoutParams(layoutParams);
        ImageLoadUtils.doLoadImageUrl(iv_brand_logo, item.getImgUrl());
        tv_brand_name.setText(item.getCategoryName());
        ll_brand_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AutoChooiceActivity.class);
                // 分类名
                intent.putExtra("classifyName", item.getCategoryName());
                //适配所有，三级分类
                intent.putExtra("threeCategory", item.getId());
                ActivityUtil.getInstance().start(context, intent);
            }
        });

    }
}
