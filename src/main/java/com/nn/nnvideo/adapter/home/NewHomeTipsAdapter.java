/*
 * Shows TipsDetailsBean entries as tiles with an image and a label. Each bind loads the image
 * through GlideUtil, sets the name, applies the optional font color, and installs a click that
 * passes the entry's link URL to SDJumpUtil.goWhere. data may be null, and getItemCount then
 * reports 0. setData only swaps the list, so the caller must refresh the view afterwards.
 */
package com.nn.nnvideo.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.TipsDetailsBean;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.GlideUtil;
import com.nn.nnvideo.util.SDJumpUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class NewHomeTipsAdapter extends RecyclerView.Adapter<NewHomeTipsAdapter.MyViewHolder> {

    private Context context;
    private List<TipsDetailsBean> data;


    public NewHomeTipsAdapter(Context context, List<TipsDetailsBean> data) {
        this.context = context;
        this.data = data;

    }

    public void setData(List<TipsDetailsBean> data) {
        this.data = data;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_new_home_tips, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        GlideUtil.displayImage(context,data.get(position).getImgUrl(),myViewHolder.iv_tips);
        myViewHolder.tv_tips.setText(data.get(position).getName());
        // When getFontColor is empty the layout's default text color is used. A non-empty value must be a
        // form parseColor accepts, such as "#RRGGBB"; any other string makes it throw
        // IllegalArgumentException.
        if(!BBCUtil.isEmpty(data.get(position).getFontColor())){
            myViewHolder.tv_tips.setTextColor(Color.parseColor(data.get(position).getFontColor()));
        } else {
            myViewHolder.tv_tips.setTextColor(myViewHolder.defaultTextColors);
        }
        myViewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data at tap time using the position captured at bind. A tile with an empty
                // link does nothing when tapped.
                if(!BBCUtil.isEmpty(data.get(position).getLinkUrl())){
                    // The cast requires that the adapter was built with an Activity context;
                    // anything else throws ClassCastException.
                    SDJumpUtil.goWhere((Activity) context,data.get(position).getLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tips)
        RoundedImageView iv_tips;
        @BindView(R.id.tv_tips)
        TextView tv_tips;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        ColorStateList defaultTextColors;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTextColors = tv_tips.getTextColors();
        }

    }

}
