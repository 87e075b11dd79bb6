/*
 * Shows commodity beans as cards with a cover image, title, price, sales and an optional earning
 * amount, and opens ProductInfoActivity for the tapped item. The constructor fixes a square card
 * size from the column count, setData swaps the backing list and setThemeType picks dark or white
 * text. Both setters only store the value, so callers must notify the adapter themselves for rows
 * already on screen to change.
 */
package com.nn.nnvideo.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.GoosdObjBean;
import com.nn.nnvideo.ui.fun.ProductInfoActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.MyViewHolder> {

    private List<GoosdObjBean> data;
    private Activity context;
    /**
     * themeType starts at 0, so until setThemeType(1) is called the text is drawn white.
     */
    private int width, height, themeType;
    public CommodityAdapter(Activity context, List<GoosdObjBean> data,int type) {
        this.context = context;
        this.data = data;
        // type is the number of columns; margins surround every column
        width = (int) ((BaseLangUtil.getDisplayWidth(context) - context.getResources().getDimension(R.dimen.design_10dp) * (type + 1)) / type);
        height = width;
    }

    /**
     * The list is stored by reference; a null list gives a count of 0, so onBindViewHolder, which
     * has no null check, is never reached.
     */
    public void setData(List<GoosdObjBean> data) {
        this.data = data;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_homevideo_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final GoosdObjBean bean = data.get(position);
        // Only the height is forced; the cast needs rl_video_item's parent in rv_homevideo_item to
        // be a LinearLayout.
        LinearLayout.LayoutParams lp = ( LinearLayout.LayoutParams) holder.rl_video_item.getLayoutParams();
        lp.height = height;
        // The pause icon in this item layout is hidden on every bind for commodity cards.
        holder.iv_pause.setVisibility(View.GONE);
        ImageLoadUtils.doLoadImageUrlCenterCrop(holder.iv_videoimg_item, bean.getItem_pic());
        holder.tv_bfl_item.setText("销量：" + BBCUtil.getNumWanStr(bean.getSales()));
        holder.tv_title_item.setText(bean.getItemtitle());
        // The price string is parsed, rounded and reformatted through BBCUtil; a price that is not
        // a number makes Double.valueOf throw NumberFormatException.
        holder.tv_price_item.setText(BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(Double.valueOf(bean.getPrice()))));
        // The earning row is shown only when dymoney is non-empty and hidden otherwise, so a
        // recycled holder does not keep the previous item's amount.
        if (!BBCUtil.isEmpty(bean.getDymoney())) {
            holder.tv_zhuan_item.setText(BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(Double.parseDouble(bean.getDymoney()))));
            holder.li_zq.setVisibility(View.VISIBLE);
        } else {
            holder.li_zq.setVisibility(View.GONE);
        }
        // Both branches set all three text colours, so a recycled holder never keeps the colour of
        // an earlier theme.
        if (themeType == 1){
            holder.tv_title_item.setTextColor(context.getResources().getColor(R.color.colorBlackText));
            holder.tv_moeny_tip.setTextColor(context.getResources().getColor(R.color.colorBlackText));
            holder.tv_price_item.setTextColor(context.getResources().getColor(R.color.colorBlackText));
        }else {
            holder.tv_title_item.setTextColor(context.getResources().getColor(R.color.lang_colorWhite));
            holder.tv_moeny_tip.setTextColor(context.getResources().getColor(R.color.lang_colorWhite));
            holder.tv_price_item.setTextColor(context.getResources().getColor(R.color.lang_colorWhite));
        }
        holder.rl_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductInfoActivity.class);
                // The item id is read from data again at tap time with the position captured at
                // bind time, so it follows whatever list setData last stored.
                intent.putExtra("itemid", data.get(position).getItemid());
                ActivityUtil.getInstance().startResult(context, intent, 73);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_video_item)
        RelativeLayout rl_video_item;
        @BindView(R.id.tv_title_item)
        TextView tv_title_item;
        @BindView(R.id.tv_moeny_tip)
        TextView tv_moeny_tip;
        @BindView(R.id.tv_price_item)
        TextView tv_price_item;
        @BindView(R.id.iv_videoimg_item)
        RoundedImageView iv_videoimg_item;
        @BindView(R.id.tv_bfl_item)
        TextView tv_bfl_item;
        @BindView(R.id.tv_zhuan_item)
        TextView tv_zhuan_item;
        @BindView(R.id.iv_pause)
        ImageView iv_pause;
        @BindView(R.id.li_zq)
        LinearLayout li_zq;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
