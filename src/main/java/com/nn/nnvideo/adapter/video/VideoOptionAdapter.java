/*
 * Lists VideoOptionBean titles as tappable chips whose background reflects each option's selected
 * flag. Tapping a chip flips that bean's flag and redraws the whole list. Other flags are left
 * alone, so several options can be selected at once, and the selection state lives in the beans
 * passed in rather than in the adapter.
 */
package com.nn.nnvideo.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nn.nnvideo.R;
import com.nn.rdtdvideo.VideoOptionBean;

import java.util.ArrayList;
import java.util.List;

public class VideoOptionAdapter extends RecyclerView.Adapter<VideoOptionAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoOptionBean> videoOptionBeanList;

    public VideoOptionAdapter(Context context, List<VideoOptionBean> videoOptionBeanList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one; a given list is kept by reference, so the caller sees
        // the selection changes.
        this.videoOptionBeanList = videoOptionBeanList == null ? new ArrayList<VideoOptionBean>() : videoOptionBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_videooption_item, parent, false);
        VideoOptionAdapter.ViewHolder viewHolder = new VideoOptionAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoOptionBean optionBean = videoOptionBeanList.get(position);
        holder.tv_video_title.setText(optionBean.getOptionTitle());

        if (optionBean.isIfSelect()) {
            holder.tv_video_title.setBackgroundResource(R.drawable.bg_jb_pink_25dp);
        } else {
            holder.tv_video_title.setBackgroundResource(R.drawable.bg_rect_black_20dp);
        }

        // The listener is replaced on every bind and captures the bean for this position, so a
        // recycled view toggles the item it currently shows.
        holder.tv_video_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionBean.setIfSelect(!optionBean.isIfSelect());
                // A full refresh rebinds every item, which updates the tapped chip's background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoOptionBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_video_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
        }
    }
}
