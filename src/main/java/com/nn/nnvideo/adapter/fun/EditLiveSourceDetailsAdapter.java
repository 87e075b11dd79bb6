/*
 * Shows material items as list rows. Each row has a cover thumbnail, a play badge for mp4 files, a
 * two-digit sequence number, a choose checkbox and move-up and move-down controls.
 * onCreateViewHolder inflates a row whose views are bound into MyViewHolder, and onBindViewHolder
 * fills them from the item at the same index. Every control is wired to the single
 * OnItemClickTypeListener, which receives that index and a type code. The adapter holds the list
 * by reference and never reorders or changes it, so moving and choosing are left to the listener,
 * and the caller must notify the adapter before rows refresh.
 */
package com.nn.nnvideo.adapter.fun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

/**
 * 编辑直播-素材详情
 */
public class EditLiveSourceDetailsAdapter extends RecyclerView.Adapter<EditLiveSourceDetailsAdapter.MyViewHolder> {
    /**
     * Used to inflate rows and to read colors.
     */
    private Context context;
    /**
     * The backing list. Null is allowed and counts as zero rows.
     */
    private List<MaterialPicBean> data;
    private OnItemClickTypeListener onItemClickTypeListener;

    public EditLiveSourceDetailsAdapter(Context context, List<MaterialPicBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setData(List<MaterialPicBean> data) {
        this.data = data;
    }

    /**
     * Must be set before any row control is clicked, because every click handler calls it without
     * a null check.
     */
    public void setOnItemClickListener(OnItemClickTypeListener onItemClickTypeListener) {
        this.onItemClickTypeListener = onItemClickTypeListener;
    }

    /**
     * 点击接口
     */
    public interface OnItemClickTypeListener {
        /**
         * type 1：下移 2：上移 3：选择 4：点击名称
         */
        void onItemTypeClick(int i, int type);
    }

    @androidx.annotation.NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_edit_live_source, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int i) {
        // An empty cover URL falls back to a placeholder image. The play badge set here is decided
        // again below from the file URL, so only that later check takes effect.
        if (BBCUtil.isEmpty(data.get(i).getCoverImgUrl())) {
            myViewHolder.iv_img.setImageResource(R.mipmap.icon_blue_no_source_bg);
            myViewHolder.iv_play.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.doLoadImageUrlCenterCrop(myViewHolder.iv_img, data.get(i).getCoverImgUrl());
        }
        // The last dot-separated segment of the file URL is taken as its extension and compared
        // case-sensitively. "x/clip.mp4" gives "mp4" and shows the badge, while "clip.MP4" or a
        // URL with no dot does not. getUrl must not return null.
        String[] strings = data.get(i).getUrl().split("\\.");
        if (strings[strings.length - 1].equals("mp4")) {
            myViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_play.setVisibility(View.GONE);
        }
        myViewHolder.tv_name.setText(data.get(i).getVideoName());
        myViewHolder.tv_number.setText(setNumber(i));
        // Both branches set the checkbox because a recycled holder keeps the previous row's
        // checked state.
        if (data.get(i).isChoose()) {
            myViewHolder.cb_choose_item.setChecked(true);
        } else {
            myViewHolder.cb_choose_item.setChecked(false);
        }
        // The first row cannot move up and the last row cannot move down. With a single item, both
        // buttons are greyed and disabled.
        if (i == 0) {
            myViewHolder.tv_move_top.setTextColor(context.getResources().getColor(R.color.grey8a));
            myViewHolder.tv_move_top.setEnabled(false);
        } else {
            myViewHolder.tv_move_top.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.tv_move_top.setEnabled(true);
        }
        if (i == getItemCount() - 1) {
            myViewHolder.tv_move_down.setTextColor(context.getResources().getColor(R.color.grey8a));
            myViewHolder.tv_move_down.setEnabled(false);
        } else {
            myViewHolder.tv_move_down.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.tv_move_down.setEnabled(true);
        }
        // The handlers capture the bind-time position i. After the list is reordered, the rows
        // must be rebound, or clicks will report old indices.
        myViewHolder.tv_move_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(i, 2);
            }
        });
        myViewHolder.tv_move_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(i, 1);
            }
        });
        myViewHolder.rl_choose_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(i, 3);
            }
        });
        myViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(i, 4);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Row views, filled by ButterKnife.bind through the generated binding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_choose_item)
        RelativeLayout rl_choose_item;
        @BindView(R.id.cb_choose_item)
        CheckBox cb_choose_item;
        @BindView(R.id.iv_img)
        RoundedImageView iv_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_move_top)
        TextView tv_move_top;
        @BindView(R.id.tv_move_down)
        TextView tv_move_down;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Zero-pads the one-based position to at least two digits: i = 0 gives "01", i = 9 gives "10",
     * and i = 99 gives "100".
     */
    private String setNumber(int i) {
        String s = String.valueOf(i + 1);
        if (s.length() == 1) {
            s = "0" + s;
            return s;
        } else {
            return s;
        }
    }


}
