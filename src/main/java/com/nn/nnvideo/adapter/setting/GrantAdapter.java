/*
 * Lists grant items, one row each, with a name and a status line saying whether access is granted.
 * A row that is not granted shows an icon and its status area stays tappable. A tap passes the row
 * position to the listener registered through setOnItemClickListener. The divider view is hidden
 * on the last row only.
 */
package com.nn.nnvideo.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.GrantAuthorizationBean;

import java.util.List;

public class GrantAdapter extends RecyclerView.Adapter<GrantAdapter.MyViewHolder> {
    private Context context;
    private List<GrantAuthorizationBean> data;

    public void setData(List<GrantAuthorizationBean> data) {
        // Only the reference is swapped; nothing is notified, so the caller must refresh the
        // adapter itself.
        this.data = data;
    }

    public GrantAdapter(Context context, List<GrantAuthorizationBean> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_grant, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // With three items, position 2 hides view_status while positions 0 and 1 show it.
        if (data.size() - 1 == position) {
            holder.view_status.setVisibility(View.GONE);
        } else {
            holder.view_status.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(data.get(position).getName());
        if (data.get(position).isGrant()){
            holder.tv_status.setText("已授权");
            holder.iv_status.setVisibility(View.GONE);
            // A disabled view does not fire its click listener, so taps on granted rows never
            // reach onItemClick.
            holder.rl_status.setEnabled(false);
        }else {
            holder.tv_status.setText("尚未授权，点击授权");
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.rl_status.setEnabled(true);
        }
        holder.rl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position given at bind time. A listener must be set before any tap,
                // or this call fails on null.
                onItemClickListener.onItemClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_status)
        RelativeLayout rl_status;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.view_status)
        View view_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

}
