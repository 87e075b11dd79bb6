/*
 * Lists live-room goods with image, title, description and price, and changes row behaviour by a
 * mode number set with setType. Mode 2 shows a checkbox that a tap on the row toggles; mode 3
 * makes the status button an add button; any other mode makes it an explain button. Row taps and
 * button taps go to the single onItemClickListener with the holder's adapter position at click
 * time, so a listener must be set before rows are tapped.
 */
package com.nn.nnvideo.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.LiveGoodsBean;
import com.nn.nnvideo.util.GlideUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class LiveShopDetailsAdapter extends RecyclerView.Adapter<LiveShopDetailsAdapter.MyViewHolder> {
    private Context context;
    private List<LiveGoodsBean> data;
    /**
     * Mode chosen by setType; the default 0 takes the explain branch. setType does not refresh
     * rows, so the caller notifies the adapter after changing it.
     */
    private int type;

    public LiveShopDetailsAdapter(Context context, List<LiveGoodsBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list without notifying the RecyclerView; a null list gives zero rows through
     * getItemCount.
     */
    public void setData(List<LiveGoodsBean> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    private onItemClickListener onItemClickListener;

    /**
     * onItemClick receives the new checked state, onItemAdd comes from an addable row in mode 3,
     * onItemExplain from the status button in every other mode.
     */
    public interface onItemClickListener {
        void onItemClick(int position, boolean bean);

        void onItemAdd(int position);

        void onItemExplain(int position);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recy_live_shop_details, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LiveGoodsBean liveGoodsBean = data.get(position);
        // Visibility is set on every bind because holders are reused across rows.
        if (type == 2) {
            holder.cb_live_shop.setVisibility(View.VISIBLE);
        } else {
            holder.cb_live_shop.setVisibility(View.GONE);
        }
        if (type == 3) {
            // Status 0 shows the "添加" (add) label with the button enabled; status 1 shows "已添加"
            // (added) and disables it. Any other status leaves the text, background and enabled
            // state the holder already had.
            if (liveGoodsBean.getStatus() == 0) {
                holder.tv_live_status.setText("添加");
                holder.tv_live_status.setBackgroundResource(R.drawable.pink_stroke15_bg);
                holder.tv_live_status.setEnabled(true);
            } else if (liveGoodsBean.getStatus() == 1) {
                holder.tv_live_status.setText("已添加");
                holder.tv_live_status.setBackgroundResource(R.drawable.pink_gradinent15_back);
                holder.tv_live_status.setEnabled(false);
            }
        } else {
            // Outside mode 3 the button is always enabled; liveStatus 1 labels it "讲解" (explain),
            // 2 labels it "取消讲解" (cancel explaining), and other values keep the earlier text.
            holder.tv_live_status.setEnabled(true);
            if (liveGoodsBean.getLiveStatus() == 1) {
                holder.tv_live_status.setText("讲解");
                holder.tv_live_status.setBackgroundResource(R.drawable.pink_stroke15_bg);
            } else if (liveGoodsBean.getLiveStatus() == 2) {
                holder.tv_live_status.setText("取消讲解");
                holder.tv_live_status.setBackgroundResource(R.drawable.pink_gradinent15_back);
            }
        }
        GlideUtil.displayImage(context, liveGoodsBean.getImgUrl(), holder.iv_live_shop);
        holder.tv_live_shop_title.setText(liveGoodsBean.getGoodsName());
        holder.tv_live_content.setText(liveGoodsBean.getDescription());
        holder.tv_live_money.setText(liveGoodsBean.getAppPrice());
        // The checked state comes from the bean on each bind, so a reused holder does not keep
        // another row's tick.
        if (liveGoodsBean.isCheck()) {
            holder.cb_live_shop.setChecked(true);
        } else {
            holder.cb_live_shop.setChecked(false);
        }
        // Only mode 2 reacts to a row tap: the checkbox flips and the listener gets the position
        // and the new state, e.g. tapping an unchecked row reports true.
        holder.rl_live_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 2) {
                    if (holder.cb_live_shop.isChecked()) {
                        holder.cb_live_shop.setChecked(false);
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), false);
                    } else {
                        holder.cb_live_shop.setChecked(true);
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), true);
                    }
                }
            }
        });
        // In mode 3 a tap reaches onItemAdd only while the bean captured at bind time has status
        // 0; in other modes every tap goes to onItemExplain.
        holder.tv_live_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 3) {
                    if (liveGoodsBean.getStatus() == 0) {
                        onItemClickListener.onItemAdd(holder.getAdapterPosition());
                    }
                } else {
                    onItemClickListener.onItemExplain(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_live_shop)
        CheckBox cb_live_shop;
        @BindView(R.id.iv_live_shop)
        RoundedImageView iv_live_shop;
        @BindView(R.id.tv_live_shop_title)
        TextView tv_live_shop_title;
        @BindView(R.id.tv_live_content)
        TextView tv_live_content;
        @BindView(R.id.tv_live_money)
        TextView tv_live_money;
        @BindView(R.id.tv_live_status)
        TextView tv_live_status;
        @BindView(R.id.rl_live_shop)
        RelativeLayout rl_live_shop;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
