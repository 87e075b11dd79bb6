/*
 * Shows PlatformVideoBean covers as a grid of fixed-height cards, each with a delete button. The
 * card height comes from the screen width and column count, using the same formula and 108:178
 * ratio as the home video grid. Tapping delete reports the card's position to the registered
 * onItemClickListener. The listener and the list are both set from outside, and setData does not
 * refresh the view.
 */
package com.nn.nnvideo.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.BaseLangUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.PlatformVideoBean;
import com.nn.nnvideo.util.GlideUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class PlatformVideoAdapter extends RecyclerView.Adapter<PlatformVideoAdapter.MyViewHolder> {

    /**
     * Must be set before any delete tap, because the click handler calls it without a null check.
     */
    private onItemClickListener onItemClickListener;
    private Activity context;
    private List<PlatformVideoBean> data;
    private int height;
    private int width;


    public PlatformVideoAdapter(Activity context, List<PlatformVideoBean> data, int col) {
        this.context = context;
        this.data = data;
        // With a 1080 px screen, a 30 px gap and col 3, this gives (1080 - 120) / 3 = 320, and
        // then a height of 527. col must be at least 1.
        width = (int) ((BaseLangUtil.getDisplayWidth(context) - context.getResources().getDimension(R.dimen.design_10dp) * (col + 1)) / col);
        height = (int) (width * 178 / 108.0);

    }

    public void setData(List<PlatformVideoBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(PlatformVideoAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PlatformVideoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_platform_video, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlatformVideoAdapter.MyViewHolder myViewHolder, final int position) {
        // The cast requires rl_all's parent in recy_platform_video to be a RelativeLayout.
        RelativeLayout.LayoutParams js = (RelativeLayout.LayoutParams) myViewHolder.rl_all.getLayoutParams();
            js.height = height;
        GlideUtil.displayImage(context, data.get(position).getCoverUrl(), myViewHolder.iv_videoimg_item);
        myViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind and always passes true, because only the
                // delete button has a listener.
                onItemClickListener.onItemClick(position, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_all)
        RelativeLayout rl_all;
        @BindView(R.id.iv_videoimg_item)
        RoundedImageView iv_videoimg_item;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * isClickDelete tells a delete tap apart from other taps; this adapter sends only delete taps.
     */
    public interface onItemClickListener {
        void onItemClick(int position, boolean isClickDelete);
    }

}
