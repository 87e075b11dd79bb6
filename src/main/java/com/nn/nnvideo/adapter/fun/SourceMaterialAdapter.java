/*
 * Feeds a grid of LiveTabSourceMaterialBean entries to a RecyclerView, optionally preceded by one
 * header cell holding an add button. getItemViewType picks the cell kind from the header count,
 * and content cells subtract that count to find their data index. Each content cell shows an image
 * sized to a 110:176 cell, or a plus placeholder when the bean has no image URL, along with a
 * title and a content text. Taps become add or jump callbacks on the listener, the jump kind
 * chosen from the bean's cateType and type strings.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.util.BBCUtil;

import java.util.List;

public class SourceMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private onItemClickListener onItemClickListener;

    private List<LiveTabSourceMaterialBean> data;

    // 控制头部是否添加按钮
    private int mHeaderCount = 0;
    //控制底部
    private int mBottomCount = 0;
    // 控制ViewHolder的type
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    private int width;

    private int height;

    /**
     * Passed unchanged as the last argument of every jump callback; binding does not otherwise
     * read it.
     */
    private boolean ifChange;

    public SourceMaterialAdapter(Context context, List<LiveTabSourceMaterialBean> data) {
        this.context = context;
        this.data = data;
        width = BBCUtil.dipToPixel(R.dimen.design_110dp);
        // Height keeps a 176:110 ratio to the width; for example a width of 330 px gives 330 * 176
        // / 110.0 = 528 px after the cast.
        height = (int) (width * 176 / 110.0);
    }

    public void setIfChange(boolean ifChange) {
        this.ifChange = ifChange;
    }

    public void setData(List<LiveTabSourceMaterialBean> data) {
        this.data = data;
    }

    /**
     * Binding handles only 0 and 1: content cells shift back by exactly one and the header's add
     * tap fires only when the count is 1. No redraw happens until the caller notifies the adapter.
     */
    public void setmHeaderCount(int mHeaderCount) {
        this.mHeaderCount = mHeaderCount;
    }

    public void setOnItemClickListener(SourceMaterialAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //计算Content个数，不包括头部和底部
    public int getContentItemCount() {
        // Reads data without a null check, so data must be non-null whenever the RecyclerView asks
        // for counts or view types.
        return data.size();
    }

    /**
     * 判断是不是头部
     */
    public boolean isHeaderView(int position) {
        // With mHeaderCount 1 only position 0 is a header; with 0 no position is.
        return !(mHeaderCount == 0) && position < mHeaderCount;
    }

    /**
     * 判断是不是底部
     */
    public boolean isBottomView(int position) {
        return !(mBottomCount == 0) && position >= (mHeaderCount + getContentItemCount());
    }

    /**
     * 判定ViewHolder类型
     */
    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so position 0 becomes a header whenever mHeaderCount is 1.
        if (isHeaderView(position)) {
            return ITEM_TYPE_HEADER;
        } else if (isBottomView(position)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Header and content cells inflate different layouts and holder classes; onBindViewHolder
        // tells them apart by holder class.
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.recy_source_material_head, viewGroup, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.recy_source_material, viewGroup, false);
            return new ContentViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // content操作
        if (holder instanceof SourceMaterialAdapter.ContentViewHolder) {
            ((SourceMaterialAdapter.ContentViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
            // 有加号后少一个
            int cPos = position;
            // With a header, adapter position 3 maps to data index 2, and the content text is
            // hidden for every cell in this mode.
            if (mHeaderCount == 1) {
                cPos = cPos - 1;
                ((SourceMaterialAdapter.ContentViewHolder) holder).tv_content.setVisibility(View.GONE);
            }

            // Both the image and the placeholder are resized to the computed cell size on each
            // bind, overriding the sizes in the layout.
            RelativeLayout.LayoutParams addLp = (RelativeLayout.LayoutParams) ((SourceMaterialAdapter.ContentViewHolder) holder).iv_img.getLayoutParams();

            addLp.width = width;
            addLp.height = height;

            // 为空时-使用加号
            if (BBCUtil.isEmpty(data.get(cPos).getImgUrl())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((SourceMaterialAdapter.ContentViewHolder) holder).rl_add.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                ((SourceMaterialAdapter.ContentViewHolder) holder).iv_img.setVisibility(View.INVISIBLE);
                ((SourceMaterialAdapter.ContentViewHolder) holder).rl_add.setVisibility(View.VISIBLE);
            } else {
                ImageLoadUtils.doLoadImageUrlCenterCrop(((SourceMaterialAdapter.ContentViewHolder) holder).iv_img, data.get(cPos).getImgUrl());
                ((SourceMaterialAdapter.ContentViewHolder) holder).iv_img.setVisibility(View.VISIBLE);
                ((SourceMaterialAdapter.ContentViewHolder) holder).rl_add.setVisibility(View.INVISIBLE);
            }

            ((SourceMaterialAdapter.ContentViewHolder) holder).tv_title.setText(data.get(cPos).getCategoryName());
            ((SourceMaterialAdapter.ContentViewHolder) holder).tv_content.setText(data.get(cPos).getContent());

            // cPos is reassigned above, so this final-in-effect copy is needed for the anonymous
            // listener to capture it; the callback receives the data index, not the adapter
            // position.
            int pos = cPos;
            ((SourceMaterialAdapter.ContentViewHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both strings must be non-empty, then the pair picks the jump type: cateType
                    // 1 with type 2 gives 1, 2 with 2 gives 2, 1 with 5 gives 3, 2 with 5 gives 4.
                    // For example "2" and "5" calls onItemJumpClick(pos, 4, ifChange); any other
                    // pair fires nothing.
                    if (!BBCUtil.isEmpty(data.get(pos).getCateType()) && !BBCUtil.isEmpty(data.get(pos).getType())) {
                        if (data.get(pos).getCateType().equals("1") && data.get(pos).getType().equals("2")) {
                            onItemClickListener.onItemJumpClick(pos, 1, ifChange);
                        }
                        if (data.get(pos).getCateType().equals("2") && data.get(pos).getType().equals("2")) {
                            onItemClickListener.onItemJumpClick(pos, 2, ifChange);
                        }
                        if (data.get(pos).getCateType().equals("1") && data.get(pos).getType().equals("5")) {
                            onItemClickListener.onItemJumpClick(pos, 3, ifChange);
                        }
                        if (data.get(pos).getCateType().equals("2") && data.get(pos).getType().equals("5")) {
                            onItemClickListener.onItemJumpClick(pos, 4, ifChange);
                        }
                    }
                }
            });


        } else if (holder instanceof SourceMaterialAdapter.HeaderViewHolder) {
            // 头部加号操作
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((SourceMaterialAdapter.HeaderViewHolder) holder).rl_add.getLayoutParams();
            // The add button takes the same cell size as the content images, so the header lines
            // up with the grid.
            layoutParams.width = width;
            layoutParams.height = height;
            ((SourceMaterialAdapter.HeaderViewHolder) holder).rl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mHeaderCount is read at tap time, so a header still on screen after the
                    // count was set to 0 does nothing when tapped.
                    if (mHeaderCount == 1) {
                        onItemClickListener.onItemAddClick();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // For example 5 beans with mHeaderCount 1 give 6 positions: 0 is the header and 1 to 5 map
        // to data indexes 0 to 4.
        return data.size() + mHeaderCount + mBottomCount;
    }

    //自定义ContentViewHolder，加载item布局
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rl_add)
        RelativeLayout rl_add;

        //构造方法
        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //自定义HeaderViewHolder
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_add)
        RelativeLayout rl_add;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 自定义回调接口
    public interface onItemClickListener {
        /**
         * Fired when the header's plus cell is tapped while the header count is 1.
         */
        void onItemAddClick();

        /**
         * 跳转
         *
         * @param pos  游标
         * @param type 由cateType和type组合得出的跳转类型1-4
         * @param b    当前ifChange的值
         */
        void onItemJumpClick(int pos, int type, boolean b);
    }
}
