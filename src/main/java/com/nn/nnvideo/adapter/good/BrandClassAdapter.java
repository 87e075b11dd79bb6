/*
 * Lists BrandBean categories in a RecyclerView and keeps one row selected. The selected row shows
 * a visible marker and a white background, while the others use the page background color. Tapping
 * a row calls setSelectPosion with its current adapter position, which posts a message to the
 * handler given at construction and redraws every row. The selection starts at 0, so the first row
 * is selected before any tap.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.good.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandClassAdapter extends RecyclerView.Adapter<BrandClassAdapter.ViewHolder> {
    private List<BrandBean> brandBeanList;
    private Activity activity;
    private LayoutInflater inflater;
    private int selectPosion;
    private Handler handler;

    public BrandClassAdapter(Activity activity, List<BrandBean> brandBeanList, Handler handler) {
        this.activity = activity;
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
        // null.
        this.brandBeanList = brandBeanList == null ? new ArrayList<BrandBean>() : brandBeanList;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    /**
     * Does nothing when the index equals the current one, so a repeat tap sends no message and
     * causes no redraw. Otherwise the handler receives what 0 with the new index in arg1, and the
     * whole list is refreshed so both the old and new rows repaint.
     */
    public void setSelectPosion(int selectPosion) {
        if (this.selectPosion != selectPosion) {
            this.selectPosion = selectPosion;
            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = selectPosion;
                handler.sendMessage(message);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listview_brandclass_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int po) {
        BrandBean bean = brandBeanList.get(po);
        holder.tv_class_name.setText(bean.getCategoryName());
        if (selectPosion == po) {
            holder.iv_brand_item.setVisibility(View.VISIBLE);
            holder.ll_brandclass_item.setBackgroundColor(activity.getResources().getColor(R.color.lang_colorWhite));
        } else {
            holder.iv_brand_item.setVisibility(View.INVISIBLE);
            holder.ll_brandclass_item.setBackgroundColor(activity.getResources().getColor(R.color.colorBgColor));
        }
        holder.ll_brandclass_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time rather than from the bound po, so the
                // index stays right after items move.
                setSelectPosion(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_brand_item)
        ImageView iv_brand_item;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.ll_brandclass_item)
        LinearLayout ll_brandclass_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
