/*
 * Shows live view layers in reverse list order, so the last list element is row 0, and lets the
 * user reorder them and switch the third button's state. onBindViewHolder maps row position p to
 * list index size - 1 - p, sets image and name, and wires up and down arrows that move the element
 * by one index in the shared list, redraw all rows and send empty message 0 to the handler.
 * Elements of viewType LIVE_VIEWTYPE_SCBJ get no arrows, and the row just above one cannot move
 * down onto it. The third button reports the list index to OnItemClickTypeListener and also
 * notifies the handler.
 */
package com.nn.nnvideo.adapter.live;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.example.test.andlang.widget.RoundedImageView;
import com.nn.nnvideo.R;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveViewAdapter extends RecyclerView.Adapter<LiveViewAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Mutated in place by the arrow clicks; list index 0 is shown as the last row.
     */
    private List<LiveViewBean> liveViewBeanList;
    private Handler handler;
    /**
     * Called without a null check when the third button is tapped, so it must be set before rows
     * are shown.
     */
    private OnItemClickTypeListener onItemClickTypeListener;

    public LiveViewAdapter(Activity activity, List<LiveViewBean> liveViewBeanList, Handler handler) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.liveViewBeanList = liveViewBeanList;
        this.handler = handler;
        // A null list becomes an empty one, giving zero rows.
        if (liveViewBeanList == null) {
            this.liveViewBeanList = new ArrayList<>();
        }
    }

    public interface OnItemClickTypeListener {
        void onItemTypeClick(int position);
    }

    public void setOnItemClickTypeListener(OnItemClickTypeListener onItemClickTypeListener) {
        this.onItemClickTypeListener = onItemClickTypeListener;
    }

    @Override
    public LiveViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_liveview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Example: with 4 elements, row 0 shows index 3 and row 3 shows index 0.
        LiveViewBean liveViewBean = liveViewBeanList.get(liveViewBeanList.size() - 1 - position);
        // The image source is chosen in order: imgUrl, then downFileUrl, then a bundled picture
        // for viewType 1 or 0; any other viewType clears the image.
        if (!BaseLangUtil.isEmpty(liveViewBean.getImgUrl())) {
            ImageLoadUtils.doLoadImageUrl(holder.iv_live_item, liveViewBean.getImgUrl());
        } else if (!BaseLangUtil.isEmpty(liveViewBean.getDownFileUrl())) {
            ImageLoadUtils.doLoadImageUrl(holder.iv_live_item, liveViewBean.getDownFileUrl());
        } else if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_PEOPLE) {
            holder.iv_live_item.setImageResource(R.mipmap.bg_live_people);
        } else if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
            holder.iv_live_item.setImageResource(R.mipmap.bg_live_default);
        } else {
            holder.iv_live_item.setImageDrawable(null);
        }
        holder.tv_name_item.setText(liveViewBean.getViewName());
        // Both arrow listeners and the third button's visibility are reset first because holders
        // are reused; the checks below only add what this row allows.
        holder.iv_down_item.setOnClickListener(null);
        holder.iv_up_item.setOnClickListener(null);
        holder.iv_yea_item.setVisibility(View.VISIBLE);
        // The bottom row holds list index 0, which has nothing below it, so its down arrow is
        // shown disabled and gets no listener.
        if (position == liveViewBeanList.size() - 1) {
            holder.iv_down_item.setImageResource(R.mipmap.icon_down_no);
        } else {
            holder.iv_down_item.setImageResource(R.mipmap.icon_down_yes);
            holder.iv_down_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputes the index from the holder's current adapter position; e.g. size
                    // 4, row 1 is index 2, which is moved to index 1 and so appears one row lower.
                    int nowPosition = liveViewBeanList.size() - 1 - holder.getAdapterPosition();
                    liveViewBeanList.add(nowPosition - 1, liveViewBeanList.remove(nowPosition));
                    // The whole list is redrawn because moving one element changes the index
                    // mapping and arrow states of both rows involved.
                    notifyDataSetChanged();
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
        // The top row shows the last element, which cannot move up; with exactly two elements its
        // down arrow is disabled too, leaving only the bottom row's up arrow active.
        if (position == 0) {
            holder.iv_up_item.setImageResource(R.mipmap.icon_up_no);
            if (liveViewBeanList.size() == 2) {
                holder.iv_down_item.setOnClickListener(null);
                holder.iv_down_item.setImageResource(R.mipmap.icon_down_no);
            }
        } else {
            holder.iv_up_item.setImageResource(R.mipmap.icon_up_yes);
            holder.iv_up_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the element one index higher, i.e. one row up; e.g. size 4, row 2 is
                    // index 1, moved to index 2 and shown at row 1.
                    int nowPosition = liveViewBeanList.size() - 1 - holder.getAdapterPosition();
                    liveViewBeanList.add(nowPosition + 1, liveViewBeanList.remove(nowPosition));
                    notifyDataSetChanged();
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
        // Such an element cannot be moved: both arrows are disabled and the third button is hidden
        // while still taking its layout space.
        if (liveViewBean.getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
            holder.iv_up_item.setOnClickListener(null);
            holder.iv_down_item.setOnClickListener(null);
            holder.iv_up_item.setImageResource(R.mipmap.icon_up_no);
            holder.iv_down_item.setImageResource(R.mipmap.icon_down_no);
            holder.iv_yea_item.setVisibility(View.INVISIBLE);
        }
        // Index of the element shown just below this row; for the bottom row it is -1 and the
        // check is skipped.
        int downnowPosition = liveViewBeanList.size() - 1 - position - 1;
        if (downnowPosition > -1 && downnowPosition < liveViewBeanList.size() && liveViewBeanList.get(downnowPosition).getViewType() == LiveViewUtil.LIVE_VIEWTYPE_SCBJ) {
            holder.iv_down_item.setImageResource(R.mipmap.icon_down_no);
            holder.iv_down_item.setOnClickListener(null);
        }
        // The third button's icon follows the element's ifHidden flag on every bind.
        if (liveViewBean.isIfHidden()) {
            holder.iv_yea_item.setImageResource(R.mipmap.icon_close_tag);
        } else {
            holder.iv_yea_item.setImageResource(R.mipmap.icon_open_tag);
        }
        holder.iv_yea_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the row position captured at bind time into the list index before
                // reporting it, e.g. row 0 of 3 reports index 2.
                int nowPosition = liveViewBeanList.size() - 1 - position;
                onItemClickTypeListener.onItemTypeClick(nowPosition);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveViewBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_item)
        RoundedImageView iv_live_item;
        @BindView(R.id.tv_name_item)
        TextView tv_name_item;
        @BindView(R.id.iv_up_item)
        ImageView iv_up_item;
        @BindView(R.id.iv_down_item)
        ImageView iv_down_item;
        @BindView(R.id.iv_yea_item)
        ImageView iv_yea_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
