/*
 * Shows material category tabs, each with a name, an optional count and a highlight when checked.
 * A tab click reaches the listener only when it differs from the last clicked position. The
 * adapter keeps that position in currentPosition, shared across all rows.
 */
package com.nn.nnvideo.adapter.fun;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;

import java.util.List;

/**
 * @Description: 素材管理tab adapter
 */
public class MaterialTabAdapter extends RecyclerView.Adapter<MaterialTabAdapter.MyViewHolder> {
    /**
     * The last clicked row, starting at 0, so a first click on row 0 reaches no listener. It is
     * not reset by setData and is not read when binding.
     */
    private int currentPosition = 0;
    private Context context;
    private List<LiveTabSourceMaterialBean> data;
    /**
     * Must be set before a tab other than currentPosition is clicked, because it is called without
     * a null check.
     */
    private onItemClickListener onItemClickListener;

    public MaterialTabAdapter(Context context, List<LiveTabSourceMaterialBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<LiveTabSourceMaterialBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(MaterialTabAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击接口
     */
    public interface onItemClickListener {
        void onItemClick(int i, int currentPosition);
    }

    @androidx.annotation.NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_material_tab, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int i) {
        myViewHolder.tv_tab.setText(data.get(i).getCategoryName());
        // A total of 0 hides the count, while a total of 12 shows "12张".
        if (data.get(i).getTotal() != 0) {
            myViewHolder.tv_total.setText(data.get(i).getTotal() + "张");
            myViewHolder.tv_total.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_total.setVisibility(View.GONE);
        }
        // The highlight follows only the bean's check flag, not currentPosition.
        if (data.get(i).isCheck()) {
            myViewHolder.rl_all.setBackgroundColor(context.getResources().getColor(R.color.grey21));
        } else {
            myViewHolder.rl_all.setBackgroundColor(context.getResources().getColor(R.color.colorMainBlack));
        }
        myViewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the new and previous positions. Moving from tab 0 to tab 2 calls
                // onItemClick(2, 0), and currentPosition then becomes 2.
                if (currentPosition != i) {
                    onItemClickListener.onItemClick(i, currentPosition);
                }
                currentPosition = i;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tv_tab;
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.tv_total)
        TextView tv_total;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
