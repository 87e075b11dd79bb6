/*
 * Shows a horizontal choice of canvases in which the first two rows are fixed entries and the rest
 * come from a CanvasBean list. Positions 0 and 1 are always "no canvas" and "local canvas" rows.
 * Every later position maps to data index position - 2, and getItemCount adds those two rows to
 * the list size. A bean of type 4 is drawn as a solid colour swatch, and any other type is drawn
 * as an image cover. A tap on any row, fixed or not, goes to the listener with the raw adapter
 * position.
 */
package com.nn.nnvideo.adapter.fun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.CanvasBean;
import com.nn.nnvideo.util.BBCUtil;
import com.dalrivio.publik.utils.glide.GlideUtils;

import java.util.List;

public class CanvasImgAdapter extends RecyclerView.Adapter<CanvasImgAdapter.MyViewHolder> {

    private Context context;
    private List<CanvasBean> data;
    /**
     * Must be set before the user taps a row, because the click handler calls it without a null
     * check.
     */
    private onItemClickListener onItemClickListener;

    public CanvasImgAdapter(Context context, List<CanvasBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference. The caller must ask the RecyclerView to refresh before new
     * rows appear.
     */
    public void setData(List<CanvasBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(CanvasImgAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.recy_canvas_img, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // Fixed rows always reset both views and the border, so a recycled holder does not keep a
        // swatch or a selection frame from a data row.
        if (position == 0) {
            myViewHolder.tv_img.setVisibility(View.GONE);
            myViewHolder.iv_img.setVisibility(View.VISIBLE);
            myViewHolder.iv_img.setImageResource(R.mipmap.icon_canvas_null_bg);
            myViewHolder.tv_name.setText("无画布");
            myViewHolder.rl_back.setBackgroundResource(R.drawable.transparent_stroke_bg);
        } else if (position == 1) {
            myViewHolder.tv_img.setVisibility(View.GONE);
            myViewHolder.iv_img.setVisibility(View.VISIBLE);
            myViewHolder.iv_img.setImageResource(R.mipmap.icon_canvas_local_bg);
            myViewHolder.tv_name.setText("本地画布");
            myViewHolder.rl_back.setBackgroundResource(R.drawable.transparent_stroke_bg);
        } else {
            // Data rows sit two places later than their index: for example, position 5 reads
            // data.get(3).
            if (data.get(position - 2).getType() == 4) {
                myViewHolder.tv_img.setVisibility(View.VISIBLE);
                myViewHolder.iv_img.setVisibility(View.GONE);
                if (!BBCUtil.isEmpty(data.get(position - 2).getContent())) {
                    // The content is parsed as a colour only after isColor accepts it. An empty or
                    // rejected string falls back to white instead of reaching Color.parseColor.
                    if (BBCUtil.isColor(data.get(position - 2).getContent())) {
                        myViewHolder.tv_img.setBackgroundColor(Color.parseColor(data.get(position - 2).getContent()));
                    } else {
                        myViewHolder.tv_img.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    myViewHolder.tv_img.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                myViewHolder.tv_img.setVisibility(View.GONE);
                myViewHolder.iv_img.setVisibility(View.VISIBLE);
                if (!BBCUtil.isEmpty(data.get(position - 2).getUrl())) {
                    GlideUtils.setGlideCover(myViewHolder.iv_img, data.get(position - 2).getUrl());
                } else {
                    // Clearing the drawable stops a recycled holder from still showing the
                    // previous bean's cover when this bean has no URL.
                    myViewHolder.iv_img.setImageDrawable(null);
                }
            }

            myViewHolder.tv_name.setText(data.get(position - 2).getVideoName());


            // The pink frame comes from the bean's own isSelect flag, so the caller changes the
            // selection by updating beans and refreshing.
            if (data.get(position - 2).isSelect()) {
                myViewHolder.rl_back.setBackgroundResource(R.drawable.pink_stroke10_bg);
            } else {
                myViewHolder.rl_back.setBackgroundResource(R.drawable.transparent_stroke_bg);
            }

        }


        myViewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position includes the two fixed rows. A listener that needs the bean must
                // subtract 2, and positions 0 and 1 have no bean.
                onItemClickListener.onItemClick(position);
            }
        });

    }




    @Override
    public int getItemCount() {
        // A null list still gives 2, so the two fixed rows show even before any data arrives.
        if (data != null){
            return 2 + data.size();
        }else {
            return 2;
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.rl_back)
        RelativeLayout rl_back;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.tv_img)
        TextView tv_img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface onItemClickListener {
        void onItemClick(int position);
    }

}
