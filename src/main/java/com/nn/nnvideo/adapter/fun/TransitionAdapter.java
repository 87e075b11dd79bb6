/*
 * Shows a list of AnimInfo entries in a RecyclerView, each as a cover image with a name, and
 * outlines one entry as chosen. The chosen index is not held here: each bind reads it through
 * MMKVUtil under a key picked by the constructor's type, so a caller that stores a new index must
 * refresh the adapter to move the outline. Taps on an item's image area go by position to the
 * listener given to setOnItemClickListener.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.test.andlang.util.MMKVUtil;
import com.pelvovik.model.AnimInfo;
import com.nn.nnvideo.R;
import com.nn.rdtdvideo.util.Constant;

import java.util.ArrayList;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AnimInfo> data;
    private onItemClickListener onItemClickListener;
    /**
     * Selects which stored index drives the outline: 0, 1 and 3 each read their own key, and any
     * other value leaves the chosen index at 0.
     */
    private int type;

    public TransitionAdapter(Context context, ArrayList<AnimInfo> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    public void setData(ArrayList<AnimInfo> data) {
        this.data = data;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_transition, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row 0 shows a fixed local image instead of a loaded cover, so its AnimInfo supplies only
        // the name.
        if (position == 0) {
            holder.iv_img.setImageResource(R.mipmap.icon_black_no_choose_bg);
        } else {
            Glide.with(context).load(data.get(position).getCover()).into(holder.iv_img);
        }
        int pos = 0;
        if (type == 0) {
            pos = MMKVUtil.getInt(Constant.BJ_POS);
        } else if (type == 1) {
            pos = MMKVUtil.getInt(Constant.RW_POS);
        } else if (type == 3) {
            pos = MMKVUtil.getInt(Constant.TZ_POS);
        }
        // Example: with type 1 and a stored index of 2, only the row at position 2 gets the pink
        // stroke. Every other row clears its background, which matters because holders are reused.
        if (pos == position) {
            holder.rl_back.setBackgroundResource(R.drawable.pink_stroke31_bg);
        } else {
            holder.rl_back.setBackground(null);
        }

        holder.tv_name.setText(data.get(position).getName());
        holder.li_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.li_img)
        LinearLayout li_img;
        @BindView(R.id.rl_back)
        RelativeLayout rl_back;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

}
