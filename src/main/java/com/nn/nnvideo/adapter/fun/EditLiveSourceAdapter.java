/*
 * Shows live-source categories as an editable ordered list. Each row has a thumbnail, a name, a
 * two-digit rank, a check box and move up and move down buttons. Binding reads the bean at that
 * position. Every tap is sent to one listener as the position plus an action code: 2 for move up,
 * 1 for move down, 3 for the check area and 4 for the name. The adapter never reorders or changes
 * the beans itself, so the listener must update the list and refresh it.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class EditLiveSourceAdapter extends RecyclerView.Adapter<EditLiveSourceAdapter.MyViewHolder> {

    private Context context;
    private List<LiveTabSourceMaterialBean> data;
    /**
     * Must be set before any row can be tapped, since every click handler calls it directly.
     */
    private OnItemClickTypeListener onItemClickTypeListener;

    public EditLiveSourceAdapter(Context context, List<LiveTabSourceMaterialBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only replaces the reference. A refresh call is still needed for the list to redraw.
     */
    public void setData(List<LiveTabSourceMaterialBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickTypeListener onItemClickTypeListener) {
        this.onItemClickTypeListener = onItemClickTypeListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_edit_live_source, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // An empty image URL shows the built-in placeholder, which also replaces any image left on
        // a recycled holder.
        if (BBCUtil.isEmpty(data.get(position).getImgUrl())){
            myViewHolder.iv_img.setImageResource(R.mipmap.icon_blue_no_source_bg);
        }else {
            ImageLoadUtils.doLoadImageUrlCenterCrop(myViewHolder.iv_img,data.get(position).getImgUrl());
        }
        myViewHolder.tv_name.setText(data.get(position).getCategoryName());
        myViewHolder.tv_number.setText(setNumber(position));
        // The check box only mirrors the bean's isCheck flag. Tapping the row does not toggle it
        // here, so the listener must flip the bean and rebind the row.
        if (data.get(position).isCheck()){
            myViewHolder.cb_choose_item.setChecked(true);
        }else {
            myViewHolder.cb_choose_item.setChecked(false);
        }

        // The first row cannot move up, so its button is greyed and disabled. Every other row
        // resets to white and enabled, which undoes the grey on recycled holders.
        if (position == 0){
            myViewHolder.tv_move_top.setTextColor(context.getResources().getColor(R.color.grey8a));
            myViewHolder.tv_move_top.setEnabled(false);
        }else {
            myViewHolder.tv_move_top.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.tv_move_top.setEnabled(true);
        }

        // The last row, at getItemCount() - 1, cannot move down. A single-row list disables both
        // buttons.
        if (position == getItemCount()-1){
            myViewHolder.tv_move_down.setTextColor(context.getResources().getColor(R.color.grey8a));
            myViewHolder.tv_move_down.setEnabled(false);
        }else {
            myViewHolder.tv_move_down.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.tv_move_down.setEnabled(true);
        }

        myViewHolder.tv_move_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 means move up. The position is the one captured at bind time, so after
                // reordering the list must be rebound for the codes to refer to the right rows.
                onItemClickTypeListener.onItemTypeClick(position,2);
            }
        });

        myViewHolder.tv_move_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(position,1);
            }
        });

        myViewHolder.rl_choose_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(position,3);
            }
        });
        myViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickTypeListener.onItemTypeClick(position,4);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Builds the 1-based rank shown in tv_number, padded to at least two digits: position 0 gives
     * "01", 8 gives "09", 9 gives "10" and 99 gives "100".
     */
    private String setNumber(int position){
        String str = String.valueOf(position + 1);
        if (str.length() == 1){
            // Adding the int 0 to a String concatenates, so "7" becomes "07".
            str = 0 + str;
        }
        return str;
    }



    /**
     * Receives every row action from this adapter. The type argument uses the codes 1 to 4 set in
     * onBindViewHolder.
     */
    public interface OnItemClickTypeListener {
        void onItemTypeClick(int position, int type);
    }


}
