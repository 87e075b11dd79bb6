/*
 * Lists live-stream layers in reverse order of the data list, so the last list entry becomes the
 * top row. Each row shows a thumbnail, a name, a visibility eye icon and move-up and move-down
 * buttons. onBindViewHolder maps each row to its data index, picks the thumbnail by fallback, and
 * enables or greys the move buttons by row position. Clicks go to the one OnItemClickTypeListener
 * with a type code: the move buttons pass the data index, while the eye passes the row position.
 * The adapter only reads the list, so any change is up to the listener and the caller's notify.
 */
package com.nn.nnvideo.adapter.fun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;

import java.util.List;

/**
 * @Description: 直播图层管理adapter
 */
public class LiveLayerManagementAdapter extends RecyclerView.Adapter<LiveLayerManagementAdapter.MyViewHolder> {
    private Context context;
    /**
     * Null counts as zero rows. The entry at data index 0 is drawn as the bottom row.
     */
    private List<LiveViewBean> data;
    private OnItemClickTypeListener onItemClickTypeListener;

    public LiveLayerManagementAdapter(Context context, List<LiveViewBean> data) {
        this.context = context;
        this.data = data;

    }

    /**
     * Replaces the reference without notifying the RecyclerView.
     */
    public void setData(List<LiveViewBean> data) {
        this.data = data;
    }

    /**
     * 点击接口
     */
    public interface OnItemClickTypeListener {
        /**
         * type  1: 上移  2: 下移 3: 显示/隐藏
         */
        void onItemTypeClick(int i, int type);
    }

    /**
     * Must be set before any click, because the handlers call it without a null check.
     */
    public void setOnItemClickTypeListener(OnItemClickTypeListener onItemClickTypeListener) {
        this.onItemClickTypeListener = onItemClickTypeListener;
    }

    @androidx.annotation.NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_live_layer_management, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // Items are shown in reverse order of the data list
        LiveViewBean liveViewBean = data.get(getItemCount() - 1 - i);
        // The image source falls back in order: imgUrl, then downFileUrl, then a placeholder
        // chosen by viewType 1 or 0. Any other viewType clears the image here.
        if (!BaseLangUtil.isEmpty(liveViewBean.getImgUrl())) {
            ImageLoadUtils.doLoadImageUrl(holder.iv_layer, liveViewBean.getImgUrl());
        } else {
            if (!BaseLangUtil.isEmpty(liveViewBean.getDownFileUrl())) {
                ImageLoadUtils.doLoadImageUrl(holder.iv_layer, liveViewBean.getDownFileUrl());
            } else {
                if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
                    holder.iv_layer.setImageResource(R.mipmap.bg_live_people);
                } else if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
                    holder.iv_layer.setImageResource(R.mipmap.bg_live_default);
                } else {
                    holder.iv_layer.setImageDrawable(null);
                }
            }
        }
        holder.tv_name.setText(liveViewBean.getViewName());
        // Both branches set the icon because a recycled holder keeps the previous row's image.
        if (liveViewBean.isIfHidden()) {
            holder.iv_status.setImageResource(R.mipmap.icon_white_eyes_hide_bg);
        } else {
            holder.iv_status.setImageResource(R.mipmap.icon_white_eyes_show_bg);
        }
        // Button states are set in three passes, and each later pass overrides the earlier ones.
        // Traced for four items: row 0 has up disabled and down enabled, row 1 has both enabled,
        // row 2 (second-to-last) has down disabled, and row 3 has both disabled. With two items,
        // row 0 also gets down disabled, so neither row can move. The bottom row (data index 0)
        // never moves, and no row can move into its place.
        if (i == 0) {
            holder.iv_move_up.setImageResource(R.mipmap.icon_grey_move_up_bg);
            holder.iv_move_up.setEnabled(false);
            // With two or fewer items, row 0 sits directly above the fixed bottom row, so moving
            // down is also blocked.
            if (getItemCount() <= 2) {
                holder.iv_move_down.setImageResource(R.mipmap.icon_grey_move_down_bg);
                holder.iv_move_down.setEnabled(false);
            } else {
                holder.iv_move_down.setImageResource(R.mipmap.icon_onrange_move_down_bg);
                holder.iv_move_down.setEnabled(true);
            }
        } else {
            holder.iv_move_up.setImageResource(R.mipmap.icon_pink_move_up_bg);
            holder.iv_move_up.setEnabled(true);
            holder.iv_move_down.setImageResource(R.mipmap.icon_onrange_move_down_bg);
            holder.iv_move_down.setEnabled(true);
        }
        // The i != 0 check stops row 0 from re-enabling its up button when it is also the
        // second-to-last row.
        if (i == getItemCount() - 2 && i != 0) {
            holder.iv_move_up.setImageResource(R.mipmap.icon_pink_move_up_bg);
            holder.iv_move_up.setEnabled(true);
            holder.iv_move_down.setImageResource(R.mipmap.icon_grey_move_down_bg);
            holder.iv_move_down.setEnabled(false);
        }
        // The bottom row also hides its eye button. It uses INVISIBLE, so the row keeps its layout
        // space.
        if (i == getItemCount() - 1) {
            holder.iv_move_up.setImageResource(R.mipmap.icon_grey_move_up_bg);
            holder.iv_move_up.setEnabled(false);
            holder.iv_move_down.setImageResource(R.mipmap.icon_grey_move_down_bg);
            holder.iv_move_down.setEnabled(false);
            holder.iv_status.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_status.setVisibility(View.VISIBLE);
        }
        holder.iv_move_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the bind-time row back to a data index using the item count at click
                // time. With four items, row 1 reports index 2.
                onItemClickTypeListener.onItemTypeClick(getItemCount() - 1 - i, 1);
            }
        });
        holder.iv_move_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(getItemCount() - 1 - i, 2);
            }
        });
        holder.iv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row position i, not the data index that the move buttons report.
                onItemClickTypeListener.onItemTypeClick(i, 3);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_layer)
        ImageView iv_layer;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_move_up)
        ImageView iv_move_up;
        @BindView(R.id.iv_move_down)
        ImageView iv_move_down;
        @BindView(R.id.iv_status)
        ImageView iv_status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
