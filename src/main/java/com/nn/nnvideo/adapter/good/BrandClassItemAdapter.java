/*
 * Shows a list of BrandClassItemBean rows in one of two forms chosen by item type: type 1 as a
 * full banner image, any other type as a titled grid of brands. Each grid row builds its own
 * BrandHotAdapter from the item's brand list, so the nested grid is filled when the row is bound.
 * A null list given to the constructor is treated as empty.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class BrandClassItemAdapter extends RecyclerView.Adapter<BrandClassItemAdapter.ViewHolder> {
    private List<BrandClassBean.BrandClassItemBean> brandBeanList;
    private Activity activity;
    private LayoutInflater inflater;

    public BrandClassItemAdapter(Activity activity, List<BrandClassBean.BrandClassItemBean> brandBeanList) {
        this.activity = activity;
        this.brandBeanList = brandBeanList == null ? new ArrayList<BrandClassBean.BrandClassItemBean>() : brandBeanList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listview_brandclass_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int po) {
        BrandClassBean.BrandClassItemBean bean = brandBeanList.get(po);
        // Both branches set the visibility of the banner and of the class layout, because a reused
        // holder may arrive showing the other form.
        if (bean.getItemType() == 1) {
            holder.iv_class_banner.setVisibility(View.VISIBLE);
            holder.ll_class_layout.setVisibility(View.GONE);
            ImageLoadUtils.doLoadImageUrl(holder.iv_class_banner, bean.getTopImgUrl());
            holder.iv_class_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.iv_class_banner.setVisibility(View.GONE);
            holder.ll_class_layout.setVisibility(View.VISIBLE);
            holder.tv_brand_name.setText(bean.getBrandTypeName());
            // Passing 0 as width makes BrandHotAdapter size its logos from the screen width. A new
            // adapter is created on every bind and replaces the grid's previous one.
            BrandHotAdapter brandHotAdapter = new BrandHotAdapter(activity, bean.getGoodsBrandList(), 0);
            holder.gv_brand_class.setAdapter(brandHotAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return brandBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_class_banner)
        ImageView iv_class_banner;
        @BindView(R.id.ll_class_layout)
        LinearLayout ll_class_layout;
        @BindView(R.id.gv_brand_class)
        MyGridView gv_brand_class;
        @BindView(R.id.tv_brand_name)
        TextView tv_brand_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
