/*
 * Lists platform beans by name and lets the user switch each one on or off by tapping its row.
 * Each bind restores the row's selected flag from the per-position map, since holders are recycled
 * between rows. A tap flips the flag, records the new state in the map and reports the position
 * and new state to the listener.
 */
package com.nn.nnvideo.adapter.fun;

import android.content.Context;
import android.util.SparseBooleanArray;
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

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.ParCodeBean;

import java.util.List;

/**
 * Multi-select list of ParCodeBean platforms. The on/off state is kept per position in the adapter
 * and shown through each row's CheckBox selected flag, not in the beans.
 */
public class ChoosePlatformAdapter extends RecyclerView.Adapter<ChoosePlatformAdapter.MyViewHolder> {

    private Context context;
    private List<ParCodeBean> data;
    private onItemClickListener onItemClickListener;
    /**
     * Holds only positions that have been tapped at least once. A position that was never tapped
     * counts as off.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();


    public ChoosePlatformAdapter(Context context, List<ParCodeBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replacing the list does not clear selectedPositions, so earlier choices stay tied to the
     * same positions in the new list.
     */
    public void setData(List<ParCodeBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(ChoosePlatformAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.recy_choose_platform, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        myViewHolder.tv_name.setText(data.get(position).getName());
        // SparseBooleanArray.get returns false for a missing key, so untouched rows bind as
        // unselected.
        myViewHolder.ck_platform.setSelected(selectedPositions.get(position));

        myViewHolder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the view, which bind has just synced from the
                // map, and the map is updated alongside it so rebinding shows the same state.
                if (myViewHolder.ck_platform.isSelected()){
                    myViewHolder.ck_platform.setSelected(false);
                    selectedPositions.put(position, false);
                    // The boolean passed is the row's new state: true when switched on and false
                    // when switched off. The listener must be set before any tap.
                    onItemClickListener.onItemClick(position,false);
                }else {
                    myViewHolder.ck_platform.setSelected(true);
                    selectedPositions.put(position, true);
                    onItemClickListener.onItemClick(position,true);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ck_platform)
        CheckBox ck_platform;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_check)
        RelativeLayout rl_check;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface onItemClickListener{
        void onItemClick(int position,boolean isDetail);
    }
}
