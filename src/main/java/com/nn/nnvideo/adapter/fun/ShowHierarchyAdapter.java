/*
 * Shows a list of LiveViewBean layers in a RecyclerView in reverse order, so the last bean in the
 * list is drawn at the top. Each row gets a border when its bean is selected, a cover image chosen
 * from the bean's URLs or view type, its name, and a hide marker that the bottom row never shows.
 * Row taps are reported as adapter positions to the listener given through setOnItemClickListener,
 * which is expected to be set before any row is tapped.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;

import java.util.List;

public class ShowHierarchyAdapter extends RecyclerView.Adapter<ShowHierarchyAdapter.MyViewHolder> {

    private Context context;
    private onItemClickListener onItemClickListener;
    /**
     * May be null; getItemCount then reports an empty list.
     */
    private List<LiveViewBean> data;

    public ShowHierarchyAdapter(Context context, List<LiveViewBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the caller has to call a notify method on the adapter for
     * rows to redraw.
     */
    public void setData(List<LiveViewBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(ShowHierarchyAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ShowHierarchyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_show_hierarchy, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowHierarchyAdapter.MyViewHolder holder, final int position) {
        // 列表倒序显示
        LiveViewBean bean = data.get(getItemCount() - 1 - position);

        // 选择背景图
        if (bean.isSelect()) {
            holder.rl_back.setBackgroundResource(R.drawable.pink_stroke31_bg);
        } else {
            // Holders are reused, so the border must be cleared explicitly or a recycled row would
            // keep the previous row's highlight.
            holder.rl_back.setBackground(null);
        }

        // 背景图片
        if (!BaseLangUtil.isEmpty(bean.getImgUrl())) {
            // Image source order: imgUrl first, then downFileUrl, then a local picture for
            // viewType 1 or 0. Any other viewType clears the image view.
            ImageLoadUtils.doLoadImageUrl(holder.cv_back, bean.getImgUrl());
        } else {
            if (!BaseLangUtil.isEmpty(bean.getDownFileUrl())) {
                ImageLoadUtils.doLoadImageUrl(holder.cv_back, bean.getDownFileUrl());
            } else {
                if (bean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
                    holder.cv_back.setImageResource(R.mipmap.bg_live_people);
                } else if (bean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
                    holder.cv_back.setImageResource(R.mipmap.bg_live_default);
                } else {
                    // Clearing the drawable keeps a recycled row from showing the image of a row
                    // it was bound to earlier.
                    holder.cv_back.setImageDrawable(null);
                }
            }
        }

        holder.tv_name.setText(bean.getViewName());


        // 最后图标隐藏
        if (position == getItemCount() - 1) {
            holder.li_hide.setVisibility(View.GONE);
        } else {
            // 是否显示隐藏图标
            if (bean.isIfHidden()) {
                holder.li_hide.setVisibility(View.VISIBLE);
            } else {
                holder.li_hide.setVisibility(View.GONE);
            }
        }

        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed is the display position captured at bind time, not the data
                // index; a listener that reads the list must map it back as size - 1 - pos.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before data arrives without
        // onBindViewHolder being called.
        return data == null ? 0 : data.size();
    }

    //自定义ViewHolder，加载item布局
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_back)
        RoundedImageView cv_back;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_back)
        RelativeLayout rl_back;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.li_hide)
        LinearLayout li_hide;

        public MyViewHolder(View view) {
            super(view);
            // Fills the five @BindView fields through the matching ViewBinding class; the returned
            // Unbinder is not kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }

    // 自定义回调接口
    public interface onItemClickListener {
        void onItemClick(int pos);
    }
}
